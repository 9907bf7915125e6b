/*
 * Holds one site's stored values together with a link to a DaoSession, which lets the site load
 * its majors lazily and delete, update or refresh itself. A Site is detached until __setDaoSession
 * gives it a session; myDao is taken from that session, and every session-backed call checks for
 * it first. The majors list is queried once by this site's id and then cached until resetMajors
 * clears it.
 */
package com.mineto.digital.msco.core.db.greendao;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Site entity with a to-many relation to its majors.
 */
public class Site implements Serializable {

    /**
     * getMajors uses this id for its query; changing it does not clear a majors list that is
     * already cached.
     */
    private String id;
    private String name;
    private String city;
    private String street;
    private String country;
    /**
     * The fields use boxed types, so each can hold null, which primitives cannot.
     */
    private Boolean navigationEnabled;
    private Boolean selfcheckoutEnabled;
    private Boolean cartLimitActive;
    private Integer cartLimit;
    private Double latitude;
    private Double longitude;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient SiteDao myDao;

    /**
     * A null value means the list has not been loaded yet or was reset.
     */
    private List<Major> majors;

    public Site() {
    }

    public Site(String id) {
        this.id = id;
    }

    public Site(String id, String name, String city, String street, String country, Boolean navigationEnabled, Boolean selfcheckoutEnabled, Boolean cartLimitActive, Integer cartLimit, Double latitude, Double longitude) {
        this.id = id;
        this.name = name;
        this.city = city;
        this.street = street;
        this.country = country;
        this.navigationEnabled = navigationEnabled;
        this.selfcheckoutEnabled = selfcheckoutEnabled;
        this.cartLimitActive = cartLimitActive;
        this.cartLimit = cartLimit;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Both fields are transient, so a deserialized Site comes back detached and needs this
        // call again before getMajors, delete, update or refresh. Passing null detaches the
        // entity.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getSiteDao() : null;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public Boolean getNavigationEnabled() {
        return navigationEnabled;
    }

    public void setNavigationEnabled(Boolean navigationEnabled) {
        this.navigationEnabled = navigationEnabled;
    }

    public Boolean getSelfcheckoutEnabled() {
        return selfcheckoutEnabled;
    }

    public void setSelfcheckoutEnabled(Boolean selfcheckoutEnabled) {
        this.selfcheckoutEnabled = selfcheckoutEnabled;
    }

    public Boolean getCartLimitActive() {
        return cartLimitActive;
    }

    public void setCartLimitActive(Boolean cartLimitActive) {
        this.cartLimitActive = cartLimitActive;
    }

    public Integer getCartLimit() {
        return cartLimit;
    }

    public void setCartLimit(Integer cartLimit) {
        this.cartLimit = cartLimit;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    /** To-many relationship, resolved on first access (and after reset). */
    public List<Major> getMajors() {
        if (majors == null) {
            // Throws DaoException when detached. It checks myDao, while the lookup below uses
            // daoSession; __setDaoSession sets the two together.
            __throwIfDetached();
            MajorDao targetDao = daoSession.getMajorDao();
            // The query runs outside the lock, so two threads racing here may both query the
            // database.
            List<Major> majorsNew = targetDao._querySite_Majors(id);
            synchronized (this) {
                // A list is stored only if no other thread stored one in the meantime, so the
                // first stored list is kept and later results are dropped.
                if (majors == null) {
                    majors = majorsNew;
                }
            }
        }
        return majors;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetMajors() {
        // The next getMajors call runs the query again; lists already returned to callers are left
        // as they are.
        majors = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Throws DaoException unless __setDaoSession has attached a session; update and refresh
        // below have the same precondition.
        __throwIfDetached();
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        __throwIfDetached();
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        __throwIfDetached();
        myDao.refresh(this);
    }

    private void __throwIfDetached() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

}
