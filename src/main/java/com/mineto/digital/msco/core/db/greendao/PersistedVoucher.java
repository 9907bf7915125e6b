/*
 * Holds one voucher as a plain mutable bean: an id, display texts, three image URLs plus a
 * thumbnail field, a validity window, an optional loyalty-point cost and a source. Values come in
 * through the constructors or setters with no validation, so every field may be null.
 * requiredLoyaltyPoints is a boxed Integer, so a missing cost is null rather than 0. The Date
 * fields are stored and returned by reference, not copied, so changing a Date passed in or
 * obtained from a getter changes the voucher itself.
 */
package com.mineto.digital.msco.core.db.greendao;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable with no transient fields, so every field below, including both Dates, is written
 * when an instance is serialized.
 */
public class PersistedVoucher implements Serializable {
    /**
     * Nothing here enforces that the id is set or unique; it stays null after the no-argument
     * constructor.
     */
    private String id;

    /**
     * Internal name of the voucher
     */
    private String name;

    /**
     * Text above the voucher thumbnail image
     */
    private String subtitle;

    /**
     * Thumbnail image URL
     */
    private String thumbnail;

    /**
     * Start of the voucher's validity
     */
    private Date validFrom;

    /**
     * End of the voucher's validity
     */
    private Date validUntil;

    /**
     * Text with further instructions on voucher usage
     */
    private String conditions;

    /**
     * Headline text with short description of voucher
     */
    private String detailsTitle;

    /**
     * Description of the voucher
     */
    private String detailsDescription;

    /**
     * Headline text describing information in "Fineprint"
     */
    private String fineprintTitle;

    /**
     * Detailed explanation in the small print
     */
    private String fineprintDescription;

    /**
     * Number of loyalty points required for the voucher
     */
    private Integer requiredLoyaltyPoints;

    /**
     * Icon image URL
     */
    private String iconImageUrl;

    /**
     * Set independently of thumbnail; neither value is derived from the other.
     */
    private String thumbnailImageUrl;

    private String detailImageUrl;

    /**
     * Source of the voucher
     */
    private String source;

    /**
     * Leaves every field null.
     */
    public PersistedVoucher() {
        super();
    }

    /**
     * Sets only id; all other fields stay null until their setters run.
     */
    public PersistedVoucher(final String id) {
        this.id = id;
    }

    /**
     * Arguments are assigned in declared order and most are Strings, so swapping two String
     * arguments still compiles but stores the values in the wrong fields.
     */
    public PersistedVoucher(final String id, final String name, final String subtitle, final String thumbnail, final Date validFrom, final Date validUntil, final String conditions, final String detailsTitle, final String detailsDescription, final String fineprintTitle, final String fineprintDescription, final Integer requiredLoyaltyPoints, final String iconImageUrl, final String thumbnailImageUrl, final String detailImageUrl, final String source) {
        super();
        this.id = id;
        this.name = name;
        this.subtitle = subtitle;
        this.thumbnail = thumbnail;
        // Both Dates are kept as the caller's objects, not copies.
        this.validFrom = validFrom;
        this.validUntil = validUntil;
        this.conditions = conditions;
        this.detailsTitle = detailsTitle;
        this.detailsDescription = detailsDescription;
        this.fineprintTitle = fineprintTitle;
        this.fineprintDescription = fineprintDescription;
        // A null argument stays null here; it is not turned into 0.
        this.requiredLoyaltyPoints = requiredLoyaltyPoints;
        this.iconImageUrl = iconImageUrl;
        this.thumbnailImageUrl = thumbnailImageUrl;
        this.detailImageUrl = detailImageUrl;
        this.source = source;
    }

    public String getConditions() {
        return conditions;
    }

    public String getDetailImageUrl() {
        return detailImageUrl;
    }

    public String getDetailsDescription() {
        return detailsDescription;
    }

    public String getDetailsTitle() {
        return detailsTitle;
    }

    public String getFineprintDescription() {
        return fineprintDescription;
    }

    public String getFineprintTitle() {
        return fineprintTitle;
    }

    public String getIconImageUrl() {
        return iconImageUrl;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * May return null; unboxing the result straight into an int throws NullPointerException.
     */
    public Integer getRequiredLoyaltyPoints() {
        return requiredLoyaltyPoints;
    }

    public String getSource() {
        return source;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getThumbnailImageUrl() {
        return thumbnailImageUrl;
    }

    /**
     * Returns the stored Date itself, so mutating it alters this voucher.
     */
    public Date getValidFrom() {
        return validFrom;
    }

    public Date getValidUntil() {
        return validUntil;
    }

    public void setConditions(final String conditions) {
        this.conditions = conditions;
    }

    public void setDetailImageUrl(final String detailImageUrl) {
        this.detailImageUrl = detailImageUrl;
    }

    public void setDetailsDescription(final String detailsDescription) {
        this.detailsDescription = detailsDescription;
    }

    public void setDetailsTitle(final String detailsTitle) {
        this.detailsTitle = detailsTitle;
    }

    public void setFineprintDescription(final String fineprintDescription) {
        this.fineprintDescription = fineprintDescription;
    }

    public void setFineprintTitle(final String fineprintTitle) {
        this.fineprintTitle = fineprintTitle;
    }

    public void setIconImageUrl(final String iconImageUrl) {
        this.iconImageUrl = iconImageUrl;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setRequiredLoyaltyPoints(final Integer requiredLoyaltyPoints) {
        this.requiredLoyaltyPoints = requiredLoyaltyPoints;
    }

    public void setSource(final String source) {
        this.source = source;
    }

    public void setSubtitle(final String subtitle) {
        this.subtitle = subtitle;
    }

    public void setThumbnail(final String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setThumbnailImageUrl(final String thumbnailImageUrl) {
        this.thumbnailImageUrl = thumbnailImageUrl;
    }

    /**
     * No check keeps validFrom before validUntil; either end may be null or they may be in any
     * order.
     */
    public void setValidFrom(final Date validFrom) {
        this.validFrom = validFrom;
    }

    public void setValidUntil(final Date validUntil) {
        this.validUntil = validUntil;
    }
}
