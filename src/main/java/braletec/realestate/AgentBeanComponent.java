/*
 * Wraps one Agent bean for a page: initializeWithBean stores it, and every getter and setter here
 * reads or writes that bean. A page must therefore bind a bean before any accessor runs, or a
 * NullPointerException follows. The active flag is also offered as the strings "No" and "Yes" for
 * a choice list.
 */
package braletec.realestate;

import com.webobjects.appserver.WOComponent;
import com.webobjects.appserver.WOContext;
import com.webobjects.foundation.NSArray;

import braletec.realestate.agent.Agent;

public abstract class AgentBeanComponent extends WOComponent
{

    protected Agent _agent;

    public AgentBeanComponent(WOContext context) {
        super(context);
    }

    public void initializeWithBean(Agent agent) {
        _agent = agent;
    }

    public Long getAgentID() throws Exception {
        return _agent.getId();
    }

    public void setAgentID(Integer newAgentID) {
        // ignored; the ID cannot be changed
    }

    public String getAgentName() throws Exception {
        return _agent.getName();
    }

    public void setAgentName(String newAgentName) throws Exception {
        _agent.setName(newAgentName);
    }

    public String getAgentExtension() throws Exception {
        return _agent.getExt();
    }

    public void setAgentExtension(String newAgentExtension) throws Exception {
        _agent.setExt(newAgentExtension);
    }

    public boolean getAgentIsActive() throws Exception {
        return _agent.getActive();
    }

    public void setAgentIsActive(boolean isActive) throws Exception {
        _agent.setActive(isActive);
    }

    /**
     * Builds a new two-element array on each call, in the order No then Yes.
     */
    public NSArray getAgentActiveStateList() {
        return new NSArray(new Object[] {"No", "Yes"});
    }

    public String getAgentActiveState() throws Exception {
        return getAgentIsActive() ? "Yes" : "No";
    }

    /**
     * Only the exact string "Yes" makes the agent active; "yes", "No" or any other text clears the
     * flag, and null throws.
     */
    public void setAgentActiveState(String newAgentActiveState)
        throws Exception
    {
        setAgentIsActive(newAgentActiveState.equals("Yes"));
    }

}
