package braletec.realestate;

import com.webobjects.appserver.WOContext;

public class EditProperty extends PropertyBeanComponent
{

    public EditProperty(WOContext context) {
        super(context);
    }

    public Main submitEdit() {
        Main main = (Main) pageWithName("Main");
        return main;
    }

    public Main submitDelete() throws Exception {
        // Removal runs first, so a failure here throws before the Main page is created.
        _property.remove();

        Main main = (Main) pageWithName("Main");
        return main;
    }

}
