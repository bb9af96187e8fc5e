/*
 * Lists all agents and opens the edit page for a new or chosen one. The constructor loads every
 * agent once through the session's AgentHome, so the list is a snapshot taken when the page is
 * made. Both actions build an EditAgent page, bind it to an Agent bean, and return it as the next
 * page.
 */
package braletec.realestate;

import com.webobjects.appserver.WOContext;
import com.webobjects.appserver.WORequest;
import com.webobjects.foundation.NSArray;

import java.util.Collection;

import javax.rmi.PortableRemoteObject;

import braletec.realestate.agent.Agent;
import braletec.realestate.agent.AgentHome;

public class AgentList extends AgentBeanComponent
{

    private static final String EDIT_AGENT_COMPONENT =
        "braletec.realestate.EditAgent";

    protected NSArray _agentList;

    public AgentList(WOContext context) throws Exception {
        super(context);

        Session session = (Session) session();
        AgentHome agentHome = session.getAgentHome();
        Collection allAgents = agentHome.findAll();
        _agentList = new NSArray(allAgents.toArray());
    }

    public int getNumAgents() {
        return _agentList.count();
    }

    /**
     * Creates a new agent keyed by the current time in milliseconds, then hands it to the edit
     * page.
     */
    public EditAgent addNewAgent() throws Exception {
        EditAgent nextPage = (EditAgent)
            pageWithName(EDIT_AGENT_COMPONENT);

        Session session = (Session) session();
        AgentHome agentHome = session.getAgentHome();
        Agent newAgent = agentHome.create(new Long(System.currentTimeMillis()));

        nextPage.initializeWithBean(newAgent);
        return nextPage;
    }

    public EditAgent editAgent() throws Exception {
        EditAgent nextPage = (EditAgent)
            pageWithName(EDIT_AGENT_COMPONENT);

        WORequest request = context().request();
        // The ID comes as text from the agentID form field; a missing or non-numeric value makes
        // Long.valueOf throw NumberFormatException before any lookup.
        Long pk =
            Long.valueOf((String) request.formValueForKey("agentID"));

        Session session = (Session) session();
        AgentHome agentHome = session.getAgentHome();
        Agent theAgent = agentHome.findByPrimaryKey(pk);

        nextPage.initializeWithBean(theAgent);

        return nextPage;
    }

    public NSArray getAgentList() {
        return _agentList;
    }

    public void setCurrentAgent(Object newCurrentAgent) throws Exception {

        // Null leaves the previously bound agent in place.
        if (newCurrentAgent == null) {
            return;
        }

        // Convert object to local type
        Agent currentAgent = (Agent)
            PortableRemoteObject.narrow(
                newCurrentAgent,
                agentClass == null
                ? (agentClass = loadClass("braletec.realestate.agent.Agent"))
                : agentClass);

        initializeWithBean(currentAgent);
    }

    /**
     * Cached result of loadClass for the Agent type, filled on the first narrow; it is
     * unsynchronized, so concurrent first calls may each load it and get the same class.
     */
    static Class agentClass;

    /**
     * A missing class becomes an error, so callers need no checked handler.
     */
    static Class loadClass(String className) {
	    try {
	        return Class.forName(className);
	    } catch (ClassNotFoundException e) {
	        throw new NoClassDefFoundError(e.getMessage());
	    }
    }

}
