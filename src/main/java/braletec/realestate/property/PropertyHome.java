/*
 * Home interface for properties: create makes a property under an id chosen by the caller, and the
 * finders return that property or every property.
 */
package braletec.realestate.property;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;

public interface PropertyHome extends EJBHome
{

    Property create(Long id) throws CreateException, RemoteException;

    Property findByPrimaryKey(Long id) throws FinderException, RemoteException;

    Collection findAll() throws FinderException, RemoteException;

}
