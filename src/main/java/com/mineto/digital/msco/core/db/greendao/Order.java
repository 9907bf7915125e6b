package com.mineto.digital.msco.core.db.greendao;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "ORDERS".
 */
public class Order implements Serializable {

    private String id;
    private Date date;
    private String orderNr;
    private String paymentType;
    private double total;
    private String transactionId;
    private String siteAddress;
    private int earnedLoyaltyPoints;
    private boolean hasInvoice;

    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient OrderDao myDao;

    /**
     * Both lists stay null until first access, and again after a reset.
     */
    private List<OrderPosition> orderPositions;
    private List<OrderPromotion> orderPromotions;

    public Order() {
    }

    public Order(String id) {
        this.id = id;
    }

    public Order(String id, Date date, String orderNr, String paymentType, double total, String transactionId, String siteAddress, int earnedLoyaltyPoints, boolean hasInvoice) {
        this.id = id;
        this.date = date;
        this.orderNr = orderNr;
        this.paymentType = paymentType;
        this.total = total;
        this.transactionId = transactionId;
        this.siteAddress = siteAddress;
        this.earnedLoyaltyPoints = earnedLoyaltyPoints;
        this.hasInvoice = hasInvoice;
    }

    /**
     * Called by the DAO when this entity is attached.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session detaches the entity, so active operations and relation lookups throw
        // until it is attached again.
        myDao = daoSession != null ? daoSession.getOrderDao() : null;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getOrderNr() {
        return orderNr;
    }

    public void setOrderNr(String orderNr) {
        this.orderNr = orderNr;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getSiteAddress() {
        return siteAddress;
    }

    public void setSiteAddress(String siteAddress) {
        this.siteAddress = siteAddress;
    }

    public int getEarnedLoyaltyPoints() {
        return earnedLoyaltyPoints;
    }

    public void setEarnedLoyaltyPoints(int earnedLoyaltyPoints) {
        this.earnedLoyaltyPoints = earnedLoyaltyPoints;
    }

    public boolean getHasInvoice() {
        return hasInvoice;
    }

    public void setHasInvoice(boolean hasInvoice) {
        this.hasInvoice = hasInvoice;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     */
    public List<OrderPosition> getOrderPositions() {
        if (orderPositions == null) {
            __throwIfDetached();
            // The query runs outside the lock, so two threads may both query; only the first
            // result is stored and the other is discarded.
            List<OrderPosition> orderPositionsNew = daoSession.getOrderPositionDao()._queryOrder_OrderPositions(id);
            synchronized (this) {
                // Checked again under the lock so a list set by another thread is not overwritten.
                if (orderPositions == null) {
                    orderPositions = orderPositionsNew;
                }
            }
        }
        // Returns the cached list as is; later database changes only show up after
        // resetOrderPositions.
        return orderPositions;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetOrderPositions() {
        // Only clears the cache; nothing is queried until the next get call.
        orderPositions = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     */
    public List<OrderPromotion> getOrderPromotions() {
        if (orderPromotions == null) {
            __throwIfDetached();
            // Same lazy pattern as orderPositions: query outside the lock, keep the first stored
            // result.
            List<OrderPromotion> orderPromotionsNew = daoSession.getOrderPromotionDao()._queryOrder_OrderPromotions(id);
            synchronized (this) {
                if (orderPromotions == null) {
                    orderPromotions = orderPromotionsNew;
                }
            }
        }
        return orderPromotions;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetOrderPromotions() {
        orderPromotions = null;
    }

    /**
     * Convenient call for internal use only.
     */
    private void __throwIfDetached() {
        // Set only by __setDaoSession; an entity made with a constructor stays detached until the
        // DAO attaches it.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

    /**
     * Writes all changes of this entity to the database.
     */
    public void update() {
        __throwIfDetached();
        myDao.update(this);
    }

    /**
     * Refreshes this entity from the database.
     */
    public void refresh() {
        __throwIfDetached();
        myDao.refresh(this);
    }

    /**
     * Deletes this entity from the database.
     */
    public void delete() {
        __throwIfDetached();
        myDao.delete(this);
    }

}
