/*
 * Remote interface of the property entity bean: clients read the id and read or change the
 * address, listing date and asking price, which is a float.
 */
package braletec.realestate.property;

import java.rmi.RemoteException;
import java.util.Date;

import javax.ejb.EJBObject;

public interface Property extends EJBObject
{

    Long getId() throws RemoteException;

    String getAddress() throws RemoteException;
    void setAddress(String address) throws RemoteException;

    Date getListingDate() throws RemoteException;
    void setListingDate(Date listingDate) throws RemoteException;

    float getAskingPrice() throws RemoteException;
    void setAskingPrice(float askingPrice) throws RemoteException;

}
