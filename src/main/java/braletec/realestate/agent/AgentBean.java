/*
 * Entity bean for agents with container-managed persistence: the container implements the abstract
 * accessors as stored fields. Create sets only the id, so name, extension and active stay unset
 * until their setters run.
 */
package braletec.realestate.agent;

import javax.ejb.EntityBean;
import javax.ejb.EntityContext;

public abstract class AgentBean implements EntityBean
{

    public abstract Long getId();
    public abstract void setId(Long id);

    public abstract String getName();
    public abstract void setName(String name);

    public abstract String getExt();
    public abstract void setExt(String ext);

    public abstract boolean getActive();
    public abstract void setActive(boolean active);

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
