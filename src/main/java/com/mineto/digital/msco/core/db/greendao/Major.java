package com.mineto.digital.msco.core.db.greendao;

import java.io.Serializable;

import org.greenrobot.greendao.DaoException;

/**
 * Each row points to one Site through siteId, which the setter treats as required.
 */
public class Major implements Serializable {

    private String id;

    private String siteId;

    private Site site;

    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient MajorDao myDao;

    /**
     * Records which siteId the cached site was loaded for, so a changed siteId causes a reload.
     */
    private transient String site__resolvedKey;


    public Major(String id) {
        this.id = id;
    }

    public Major(String id, String siteId) {
        this.id = id;
        this.siteId = siteId;
    }

    public Major() {
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSiteId() {
        return this.siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public Site getSite() {
        String __key = this.siteId;
        // Compares references, not string content, so a siteId that is equal but a different
        // String object also reloads; the result is still correct.
        if (site__resolvedKey == null || site__resolvedKey != __key) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            SiteDao targetDao = daoSession.getSiteDao();
            // load returns null when no Site has this id, and the null result is cached for this
            // key.
            Site siteNew = targetDao.load(__key);
            synchronized (this) {
                site = siteNew;
                site__resolvedKey = __key;
            }
        }
        return site;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void setSite(Site site) {
        // Refuses null so siteId is never cleared through this setter.
        if (site == null) {
            throw new DaoException(
                    "To-one property 'siteId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.site = site;
            // Keeps siteId and the resolved key in step with the given Site, so getSite returns it
            // without a query.
            siteId = site.getId();
            site__resolvedKey = siteId;
        }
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
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getMajorDao() : null;
    }


}
