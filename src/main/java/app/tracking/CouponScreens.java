/*
 * Tracking page keys for coupons, benefits, benefit detail, checkout and payback, each with a null
 * second part. The benefit detail key here uses a different first part from the one in
 * CouponDetailScreens.
 */
package app.tracking;

public abstract class CouponScreens {
    public static final PageKey coupons = new PageKey("coupons", null);
    public static final PageKey benefits = new PageKey("benefits", null);
    public static final PageKey benefitDetail = new PageKey("benefit_detail", null);
    public static final PageKey checkout = new PageKey("checkout", null);
    public static final PageKey payback = new PageKey("payback", null);
}
