/*
 * Edit page for one property: submitting returns to Main, and deleting removes the bound bean
 * before building the Main page.
 */
package braletec.realestate;

import com.webobjects.appserver.WOContext;

public class EditProperty extends PropertyBeanComponent
{

    public EditProperty(WOContext context) {
        super(context);
    }

    public Main submitEdit() {
        return (Main) pageWithName("Main");
    }

    public Main submitDelete() throws Exception {
        _property.remove();

        return (Main) pageWithName("Main");
    }

}
