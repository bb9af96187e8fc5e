/*
 * Remote interface of the agent entity bean: clients read the id and read or change the name,
 * extension and active flag, and any call may throw RemoteException.
 */
package braletec.realestate.agent;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface Agent extends EJBObject
{

    Long getId() throws RemoteException;

    String getName() throws RemoteException;
    void setName(String name) throws RemoteException;

    String getExt() throws RemoteException;
    void setExt(String ext) throws RemoteException;

    boolean getActive() throws RemoteException;
    void setActive(boolean active) throws RemoteException;

}
