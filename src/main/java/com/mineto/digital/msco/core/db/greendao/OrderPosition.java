/*
 * Holds one order line as a persistent entity: price, tax, quantity, product and image fields,
 * plus orderId, the key of its owning Order. After a DAO attaches it through __setDaoSession,
 * getOrder loads the owning Order through the session's OrderDao and caches it together with the
 * key it was loaded for; setOrder sets both at once. update, refresh and delete delegate to the
 * attached DAO and throw DaoException if the entity is not attached. getMainImage turns the three
 * stored image URL strings into an ImageUris.
 */
package com.mineto.digital.msco.core.db.greendao;

import android.net.Uri;

import com.mineto.digital.msco.core.networking.image.ImageUris;

import java.io.Serializable;

import org.greenrobot.greendao.DaoException;

public class OrderPosition implements Serializable {

    private String id;
    /**
     * Boxed, unlike price, so it can be null; the primitive numeric fields default to zero.
     */
    private Double basePrice;
    private double price;
    private String imageHash;
    private String iconImageURL;
    private String thumbnailImageURL;
    private String detailImageURL;
    private boolean isSpecialOffer;
    private String productNumber;
    private int sortKey;
    private double taxPercentage;
    private int quantity;
    private String title;
    private double totalPrice;
    private String unityDescription;
    /**
     * Foreign key to Order.id; getOrder loads by it and setOrder overwrites it.
     */
    private String orderId;

    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient OrderPositionDao myDao;

    /**
     * Cached owning Order, valid for the key stored in order__resolvedKey.
     */
    private Order order;
    /**
     * Transient like the session fields, so a deserialized position has no cache and no DAO;
     * getOrder and the active methods throw until it is attached again.
     */
    private transient String order__resolvedKey;

    public OrderPosition() {
    }

    public OrderPosition(String id) {
        this.id = id;
    }

    public OrderPosition(String id, Double basePrice, double price, String imageHash, String iconImageURL, String thumbnailImageURL, String detailImageURL, boolean isSpecialOffer, String productNumber, int sortKey, double taxPercentage, int quantity, String title, double totalPrice, String unityDescription, String orderId) {
        this.id = id;
        this.basePrice = basePrice;
        this.price = price;
        this.imageHash = imageHash;
        this.iconImageURL = iconImageURL;
        this.thumbnailImageURL = thumbnailImageURL;
        this.detailImageURL = detailImageURL;
        this.isSpecialOffer = isSpecialOffer;
        this.productNumber = productNumber;
        this.sortKey = sortKey;
        this.taxPercentage = taxPercentage;
        this.quantity = quantity;
        this.title = title;
        this.totalPrice = totalPrice;
        this.unityDescription = unityDescription;
        this.orderId = orderId;
    }

    /**
     * Called by the DAO when this entity is attached.
     */
    public void __setDaoSession(DaoSession daoSession) {
        // A null session also clears myDao, which detaches the entity.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getOrderPositionDao() : null;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Double getBasePrice() {
        return basePrice;
    }

    public void setBasePrice(Double basePrice) {
        this.basePrice = basePrice;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getImageHash() {
        return imageHash;
    }

    public void setImageHash(String imageHash) {
        this.imageHash = imageHash;
    }

    public String getIconImageURL() {
        return iconImageURL;
    }

    public void setIconImageURL(String iconImageURL) {
        this.iconImageURL = iconImageURL;
    }

    public String getThumbnailImageURL() {
        return thumbnailImageURL;
    }

    public void setThumbnailImageURL(String thumbnailImageURL) {
        this.thumbnailImageURL = thumbnailImageURL;
    }

    public String getDetailImageURL() {
        return detailImageURL;
    }

    public void setDetailImageURL(String detailImageURL) {
        this.detailImageURL = detailImageURL;
    }

    public boolean getIsSpecialOffer() {
        return isSpecialOffer;
    }

    public void setIsSpecialOffer(boolean isSpecialOffer) {
        this.isSpecialOffer = isSpecialOffer;
    }

    public String getProductNumber() {
        return productNumber;
    }

    public void setProductNumber(String productNumber) {
        this.productNumber = productNumber;
    }

    public int getSortKey() {
        return sortKey;
    }

    public void setSortKey(int sortKey) {
        this.sortKey = sortKey;
    }

    public double getTaxPercentage() {
        return taxPercentage;
    }

    public void setTaxPercentage(double taxPercentage) {
        this.taxPercentage = taxPercentage;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getUnityDescription() {
        return unityDescription;
    }

    public void setUnityDescription(String unityDescription) {
        this.unityDescription = unityDescription;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public Order getOrder() {
        // Reading orderId once makes the load and the stored resolved key use the same value.
        String __key = this.orderId;
        if (order__resolvedKey == null || order__resolvedKey != __key) {
            // Throws before daoSession is dereferenced on a detached entity.
            __throwIfDetached();
            OrderDao targetDao = daoSession.getOrderDao();
            // load returns null when no Order has this id, and that null is cached like any other
            // result.
            Order orderNew = targetDao.load(__key);
            // Only the assignment is locked, so order and its key change together while the
            // database read stays outside the lock.
            synchronized (this) {
                order = orderNew;
                order__resolvedKey = __key;
            }
        }
        return order;
    }

    public void setOrder(Order order) {
        // A null order is rejected because orderId is required and this setter always copies the
        // id from the given order.
        if (order == null) {
            throw new DaoException("To-one property 'orderId' has not-null constraint; cannot set to-one to null");
        }

        synchronized (this) {
            this.order = order;
            // Copying the id and storing it as resolved lets the next getOrder return this same
            // object without a query.
            orderId = order.getId();
            order__resolvedKey = orderId;
        }
    }

    /**
     * Convenient call for internal use only.
     */
    private void __throwIfDetached() {
        // myDao is null until __setDaoSession runs with a non-null session.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

    /**
     * Writes all changes of this entity to the database.
     */
    public void update() {
        __throwIfDetached();
        // Writes every field of this row, matched by id, through the attached DAO.
        myDao.update(this);
    }

    /**
     * Refreshes this entity from the database.
     */
    public void refresh() {
        __throwIfDetached();
        // Overwrites this instance's fields with the row currently stored for its id.
        myDao.refresh(this);
    }

    /**
     * Deletes this entity from the database.
     */
    public void delete() {
        __throwIfDetached();
        myDao.delete(this);
    }

    /**
     * Convenient method to provide the main image of this order position as {@link ImageUris}
     */
    public ImageUris getMainImage() {
        // All three URLs must be present: if only iconImageURL is set, for example, the result is
        // null rather than a partial ImageUris.
        if (iconImageURL != null && thumbnailImageURL != null && detailImageURL != null) {
            return new ImageUris(Uri.parse(iconImageURL),
                    Uri.parse(thumbnailImageURL),
                    Uri.parse(detailImageURL));
        } else {
            return null;
        }
    }

}
