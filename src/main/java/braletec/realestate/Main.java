/*
 * Start page component with no state or actions of its own.
 */
package braletec.realestate;

import com.webobjects.appserver.WOComponent;
import com.webobjects.appserver.WOContext;

public class Main extends WOComponent {

    public Main(WOContext context) throws Exception {
        super(context);
    }

}
