package com.mineto.digital.msco.core.db.greendao;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Rows are keyed by a caller-supplied string id; name and productNumber are NOT NULL in the table.
 */
public class FallbackProduct implements Serializable {

    private String id;

    private String name;

    private String unit;

    /**
     * Boxed so a missing value stays null instead of turning into false.
     */
    private Boolean ageRestriction;

    private String theftProtectionDeviceString;

    private String productNumber;

    private String imageHash;

    /**
     * Filled lazily by getEans; null means not loaded yet, not that there are no EANs.
     */
    private List<EAN> eans;

    /**
     * Used for active entity operations.
     */
    private transient FallbackProductDao myDao;
    private transient DaoSession daoSession;

    public FallbackProduct(String id) {
        this.id = id;
    }

    public FallbackProduct(String id, String name, String unit, Boolean ageRestriction,
                           String theftProtectionDeviceString, String productNumber, String imageHash) {
        this.id = id;
        this.name = name;
        this.unit = unit;
        this.ageRestriction = ageRestriction;
        this.theftProtectionDeviceString = theftProtectionDeviceString;
        this.productNumber = productNumber;
        this.imageHash = imageHash;
    }

    public FallbackProduct() {
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnit() {
        return this.unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public Boolean getAgeRestriction() {
        return this.ageRestriction;
    }

    public void setAgeRestriction(Boolean ageRestriction) {
        this.ageRestriction = ageRestriction;
    }

    public String getTheftProtectionDeviceString() {
        return this.theftProtectionDeviceString;
    }

    public void setTheftProtectionDeviceString(String theftProtectionDeviceString) {
        this.theftProtectionDeviceString = theftProtectionDeviceString;
    }

    public String getProductNumber() {
        return this.productNumber;
    }

    public void setProductNumber(String productNumber) {
        this.productNumber = productNumber;
    }

    public String getImageHash() {
        return this.imageHash;
    }

    public void setImageHash(String imageHash) {
        this.imageHash = imageHash;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<EAN> getEans() {
        // The query runs outside the lock; if two threads race, the first stored list wins and the
        // other result is dropped.
        if (eans == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            EANDao targetDao = daoSession.getEANDao();
            // Loads EANs whose foreign key equals this id; a null id finds no rows.
            List<EAN> eansNew = targetDao._queryFallbackProduct_Eans(id);
            synchronized (this) {
                if (eans == null) {
                    eans = eansNew;
                }
            }
        }
        return eans;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetEans() {
        eans = null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity, and later DAO calls on it then throw.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getFallbackProductDao() : null;
    }

}
