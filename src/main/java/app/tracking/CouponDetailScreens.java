/*
 * A tracking page key for benefit detail, filed under coupons.
 */
package app.tracking;

public abstract class CouponDetailScreens {
    public static final PageKey benefitDetail = new PageKey("coupons", "benefit_detail");
}
