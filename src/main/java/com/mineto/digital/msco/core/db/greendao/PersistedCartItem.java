/*
 * Mutable bean for one PERSISTED_CART_ITEM row: a product's text id, name and number, the code it
 * was scanned with, its quantity limits and three image URLs. It holds no logic. Every field is
 * set through the sixteen-argument constructor or through setters and read back through getters.
 * Nothing here checks values against each other, so a quantity above maxQuantity or a null name is
 * stored as given, and callers must keep such rules.
 */
package com.mineto.digital.msco.core.db.greendao;

/**
 * Entity mapped to table "PERSISTED_CART_ITEM".
 */
public class PersistedCartItem {

    private String id;
    private String name;
    private String productNumber;
    private String unit;
    /**
     * Boxed Boolean, so the restriction can be unknown (null) as well as true or false.
     */
    private Boolean ageRestriction;
    /**
     * Kept as plain text; the class neither parses nor validates it.
     */
    private String theftProtectionDeviceString;
    private String scannedCodeValue;
    private String scannedCodeType;
    private String cartSource;
    /**
     * Primitive ints default to 0 after the no-argument constructor.
     */
    private int quantity;
    private int maxQuantity;
    /**
     * Unlike ageRestriction, these two flags are primitive, so an unset value reads as false, not
     * null.
     */
    private boolean canManuallyIncreaseQuantity;
    private boolean cacheable;
    /**
     * The three image URLs are independent, and each may be null.
     */
    private String iconImageURL;
    private String thumbnailImageURL;
    private String detailImageURL;

    /**
     * Leaves every String and ageRestriction null, the ints at 0 and the flags false until setters
     * fill them.
     */
    public PersistedCartItem() {
    }

    /**
     * All sixteen arguments are positional and eleven of them are Strings, so swapping two, such
     * as scannedCodeValue and scannedCodeType, still compiles and silently stores them in the
     * wrong fields.
     */
    public PersistedCartItem(String id, String name, String productNumber, String unit, Boolean ageRestriction, String theftProtectionDeviceString, String scannedCodeValue, String scannedCodeType, String cartSource, int quantity, int maxQuantity, boolean canManuallyIncreaseQuantity, boolean cacheable, String iconImageURL, String thumbnailImageURL, String detailImageURL) {
        this.id = id;
        this.name = name;
        this.productNumber = productNumber;
        this.unit = unit;
        this.ageRestriction = ageRestriction;
        this.theftProtectionDeviceString = theftProtectionDeviceString;
        this.scannedCodeValue = scannedCodeValue;
        this.scannedCodeType = scannedCodeType;
        this.cartSource = cartSource;
        this.quantity = quantity;
        this.maxQuantity = maxQuantity;
        this.canManuallyIncreaseQuantity = canManuallyIncreaseQuantity;
        this.cacheable = cacheable;
        this.iconImageURL = iconImageURL;
        this.thumbnailImageURL = thumbnailImageURL;
        this.detailImageURL = detailImageURL;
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

    public String getProductNumber() {
        return this.productNumber;
    }

    public void setProductNumber(String productNumber) {
        this.productNumber = productNumber;
    }

    public String getUnit() {
        return this.unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * May return null; assigning it to a primitive boolean unboxes it and throws
     * NullPointerException in that case.
     */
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

    public String getScannedCodeValue() {
        return this.scannedCodeValue;
    }

    public void setScannedCodeValue(String scannedCodeValue) {
        this.scannedCodeValue = scannedCodeValue;
    }

    public String getScannedCodeType() {
        return this.scannedCodeType;
    }

    public void setScannedCodeType(String scannedCodeType) {
        this.scannedCodeType = scannedCodeType;
    }

    public String getCartSource() {
        return this.cartSource;
    }

    public void setCartSource(String cartSource) {
        this.cartSource = cartSource;
    }

    public int getQuantity() {
        return this.quantity;
    }

    /**
     * Accepts any int, including zero or negatives.
     */
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getMaxQuantity() {
        return this.maxQuantity;
    }

    public void setMaxQuantity(int maxQuantity) {
        this.maxQuantity = maxQuantity;
    }

    public boolean getCanManuallyIncreaseQuantity() {
        return this.canManuallyIncreaseQuantity;
    }

    public void setCanManuallyIncreaseQuantity(boolean canManuallyIncreaseQuantity) {
        this.canManuallyIncreaseQuantity = canManuallyIncreaseQuantity;
    }

    public boolean getCacheable() {
        return this.cacheable;
    }

    public void setCacheable(boolean cacheable) {
        this.cacheable = cacheable;
    }

    public String getIconImageURL() {
        return this.iconImageURL;
    }

    public void setIconImageURL(String iconImageURL) {
        this.iconImageURL = iconImageURL;
    }

    public String getThumbnailImageURL() {
        return this.thumbnailImageURL;
    }

    public void setThumbnailImageURL(String thumbnailImageURL) {
        this.thumbnailImageURL = thumbnailImageURL;
    }

    public String getDetailImageURL() {
        return this.detailImageURL;
    }

    public void setDetailImageURL(String detailImageURL) {
        this.detailImageURL = detailImageURL;
    }
}
