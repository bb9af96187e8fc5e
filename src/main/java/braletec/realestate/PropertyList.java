/*
 * Lists all properties and opens the edit page for a new or chosen one. The constructor loads
 * every property once through the session's PropertyHome, so the array does not change while the
 * page lives. addNewProperty and editProperty each build an EditProperty page and bind a Property
 * bean through initializeWithBean, which also sets a missing listing date. They then return that
 * page.
 */
package braletec.realestate;

import com.webobjects.appserver.WOContext;
import com.webobjects.appserver.WORequest;
import com.webobjects.foundation.NSArray;

import java.util.Collection;

import javax.rmi.PortableRemoteObject;

import braletec.realestate.property.Property;
import braletec.realestate.property.PropertyHome;

public class PropertyList extends PropertyBeanComponent
{

    private static final String EDIT_PROPERTY_COMPONENT =
        "braletec.realestate.EditProperty";

    protected NSArray _propertyList;

    public PropertyList(WOContext context) throws Exception {
        super(context);

        Session session = (Session) session();
        PropertyHome propertyHome = session.getPropertyHome();
        Collection allProperties = propertyHome.findAll();
        _propertyList = new NSArray(allProperties.toArray());
    }

    public int getNumProperties() {
        return _propertyList.count();
    }

    public EditProperty addNewProperty() throws Exception {
        EditProperty nextPage = (EditProperty)
            pageWithName(EDIT_PROPERTY_COMPONENT);

        Session session = (Session) session();
        PropertyHome propertyHome = session.getPropertyHome();
        // The new property is keyed by the current time in milliseconds and created through the
        // home before any field is edited.
        Property newProperty = propertyHome.create(new Long(System.currentTimeMillis()));

        nextPage.initializeWithBean(newProperty);
        return nextPage;
    }

    public EditProperty editProperty() throws Exception {
        EditProperty nextPage = (EditProperty)
            pageWithName(EDIT_PROPERTY_COMPONENT);

        WORequest request = context().request();
        // Parses the propertyID form field; a missing or non-numeric value throws
        // NumberFormatException.
        Long propertyID =
            Long.valueOf((String) request.formValueForKey("propertyID"));

        Session session = (Session) session();
        PropertyHome propertyHome = session.getPropertyHome();
        Property property = propertyHome.findByPrimaryKey(propertyID);

        nextPage.initializeWithBean(property);

        return nextPage;
    }

    public NSArray getPropertyList() {
        return _propertyList;
    }

    public void setCurrentProperty(Object newCurrentProperty) throws Exception {

        // Null leaves the currently bound property in place.
        if (newCurrentProperty == null) {
            return;
        }

        // Convert object to local type
        Property currentProperty = (Property)
            PortableRemoteObject.narrow(
                newCurrentProperty,
                propertyClass == null
                ? (propertyClass = loadClass("braletec.realestate.property.Property"))
                : propertyClass);

        // Rebinding also runs the listing-date default, so binding a property without a date gives
        // it the current time.
        initializeWithBean(currentProperty);
    }

    /**
     * Cached Property class, loaded on the first narrow and reused by later calls.
     */
    static Class propertyClass;

    static Class loadClass(String className) {
	    try {
	        return Class.forName(className);
	    } catch (ClassNotFoundException e) {
	        throw new NoClassDefFoundError(e.getMessage());
	    }
    }

}
