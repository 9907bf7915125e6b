/*
 * Mutable bean for one EAN table row, filled by EANDao: id is the text primary key, and
 * fallbackProductId, a NOT NULL column, names the fallback product the barcode belongs to.
 */
package com.mineto.digital.msco.core.db.greendao;

/**
 * Entity mapped to table "EAN". One barcode of a fallback product.
 */
public class EAN {

    private String id;
    private String fallbackProductId;

    public EAN() {
    }

    public EAN(String id, String fallbackProductId) {
        this.id = id;
        this.fallbackProductId = fallbackProductId;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFallbackProductId() {
        return this.fallbackProductId;
    }

    public void setFallbackProductId(String fallbackProductId) {
        this.fallbackProductId = fallbackProductId;
    }
}
