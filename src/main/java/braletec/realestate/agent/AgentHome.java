/*
 * Home interface for agents: create makes an agent under an id chosen by the caller, and the
 * finders return that agent or every agent.
 */
package braletec.realestate.agent;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;

public interface AgentHome extends EJBHome
{

    Agent create(Long id) throws CreateException, RemoteException;

    Agent findByPrimaryKey(Long id) throws FinderException, RemoteException;

    Collection findAll() throws FinderException, RemoteException;

}
