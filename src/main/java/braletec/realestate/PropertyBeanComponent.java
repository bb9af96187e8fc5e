/*
 * Wraps one Property bean for a page, translating between the bean's types and the form's: dates
 * pass as NSTimestamp and a missing price becomes zero. initializeWithBean must run first, since
 * every accessor reads the stored bean.
 */
package braletec.realestate;

import com.webobjects.appserver.WOComponent;
import com.webobjects.appserver.WOContext;
import com.webobjects.foundation.NSTimestamp;

import java.util.Date;

import braletec.realestate.property.Property;

public abstract class PropertyBeanComponent extends WOComponent
{

    protected Property _property;

    public PropertyBeanComponent(WOContext context) {
        super(context);
    }

    /**
     * Rejects null, then fills in the current time when the bean has no listing date, so a new
     * property shows today's date on its first edit page.
     */
    public void initializeWithBean(Property property) throws Exception {
        if (property == null) throw new IllegalArgumentException();
        _property = property;
        if (getPropertyListingDate() == null) {
            setPropertyListingDate(new NSTimestamp(System.currentTimeMillis()));
        }
    }

    public Long getPropertyID() throws Exception {
        return _property.getId();
    }

    public void setPropertyID(Integer newPropertyID) {
        // ignored; the ID cannot be changed
    }

    public String getPropertyAddress() throws Exception {
        return _property.getAddress();
    }

    public void setPropertyAddress(String newPropertyAddress) throws Exception {
        _property.setAddress(newPropertyAddress);
    }

    /**
     * Wraps the bean's date in a new NSTimestamp of the same instant; no date gives null, which
     * initializeWithBean treats as unset.
     */
    public NSTimestamp getPropertyListingDate() throws Exception {
        Date listingDate = _property.getListingDate();
        if (listingDate != null) {
            return new NSTimestamp(listingDate);
        } else {
            return null;
        }
    }

    public void setPropertyListingDate(NSTimestamp newListingDate) throws Exception {
        // Only the millisecond value is kept; an empty field stores no date, and the next bind
        // gives the property the current time.
        java.sql.Date newDate = newListingDate == null ? null : new java.sql.Date(newListingDate.getTime());
        _property.setListingDate(newDate);
    }

    public float getPropertyAskingPrice() throws Exception {
        return _property.getAskingPrice();
    }

    public void setPropertyAskingPrice(Float newAskingPrice) throws Exception {
        // An empty price field arrives as null and is stored as 0.0 rather than left unchanged.
        if (newAskingPrice==null) newAskingPrice = new Float(0);
        _property.setAskingPrice(newAskingPrice);
    }

}
