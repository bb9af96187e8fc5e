/*
 * Entity bean for properties with container-managed persistence: the container implements the
 * abstract accessors as stored fields. Create sets only the id, so address, date and price stay
 * unset until their setters run.
 */
package braletec.realestate.property;

import java.util.Date;

import javax.ejb.EntityBean;
import javax.ejb.EntityContext;

public abstract class PropertyBean implements EntityBean
{

    public abstract Long getId();
    public abstract void setId(Long id);

    public abstract String getAddress();
    public abstract void setAddress(String address);

    public abstract Date getListingDate();
    public abstract void setListingDate(Date listingDate);

    public abstract float getAskingPrice();
    public abstract void setAskingPrice(float askingPrice);

    /**
     * Returns null, as EJB 2 container-managed beans do; the container takes the primary key from
     * the id field.
     */
    public Long ejbCreate(Long id) {
        setId(id);
        return null;
    }

    public void ejbPostCreate(Long id) {}
    public void setEntityContext(EntityContext context) {}
    public void unsetEntityContext() {}
    public void ejbActivate() {}
    public void ejbPassivate() {}
    public void ejbLoad() {}
    public void ejbStore() {}
    public void ejbRemove() {}

}
