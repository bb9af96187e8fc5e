/*
 * Gives each session the two remote home interfaces used by the list pages. The constructor makes
 * a JNDI InitialContext, looks up "AgentBean" then "PropertyBean", and narrows each result to
 * AgentHome or PropertyHome. The results are stored in final fields that the getters return. Any
 * naming failure aborts session creation with a plain Exception carrying only the original
 * message.
 */
package braletec.realestate;

import com.webobjects.appserver.WOSession;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

import braletec.realestate.agent.AgentHome;
import braletec.realestate.property.PropertyHome;

public class Session extends WOSession {

    private final PropertyHome _propertyHome;
    private final AgentHome _agentHome;

    public Session() throws Exception
    {
        InitialContext ctx;

        try {
            ctx = new InitialContext();
        } catch (NamingException ne) {
            throw new Exception(
                "NamingException creating InitialContext: " +
                ne.getMessage());
        }

        // The agent lookup runs first; if it fails, the property lookup is never tried.
        try {
            Object obj = ctx.lookup("AgentBean");
            // Narrowing converts the looked-up object to the home type; a result of the wrong type
            // throws ClassCastException, which is not caught here and ends construction.
            _agentHome =
                (AgentHome) PortableRemoteObject.narrow(
                    obj,
                    agentHomeClass == null
                    ? (agentHomeClass = loadClass("braletec.realestate.agent.AgentHome"))
                    : agentHomeClass);
        } catch (NamingException ne) {
            throw new Exception(
                "NamingException looking up AgentHome: " +
                ne.getMessage());
        }

        try {
            Object obj = ctx.lookup("PropertyBean");
            _propertyHome =
                (PropertyHome) PortableRemoteObject.narrow(
                    obj,
                    propertyHomeClass == null
                    ? (propertyHomeClass = loadClass("braletec.realestate.property.PropertyHome"))
                    : propertyHomeClass);
        } catch (NamingException ne) {
            throw new Exception(
                "NamingException looking up PropertyHome: " +
                ne.getMessage());
        }

    }

    public AgentHome getAgentHome() throws Exception {
        return _agentHome;
    }

    public PropertyHome getPropertyHome() throws Exception {
        return _propertyHome;
    }

    /**
     * Class caches filled during the first session's lookups and reused by later sessions.
     */
    static Class agentHomeClass;
    static Class propertyHomeClass;

    static Class loadClass(String className) {
	    try {
	        return Class.forName(className);
	    } catch (ClassNotFoundException e) {
	        throw new NoClassDefFoundError(e.getMessage());
	    }
    }

}
