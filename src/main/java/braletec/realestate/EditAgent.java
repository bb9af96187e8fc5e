/*
 * Edit page for one agent: saving just returns to Main, since field edits already went to the bean
 * through the setters, while deleting removes the bean first.
 */
package braletec.realestate;

import com.webobjects.appserver.WOContext;

public class EditAgent extends AgentBeanComponent
{

    public EditAgent(WOContext context) {
        super(context);
    }

    public Main submitEdit() {
        return (Main) pageWithName("Main");
    }

    public Main submitDelete() throws Exception {
        Main main = (Main) pageWithName("Main");
        _agent.remove();
        return main;
    }

}
