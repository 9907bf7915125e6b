/*
 * Tracking page keys for the coupons and checkout pages and the loyalty mission detail page.
 */
package app.tracking;

public abstract class CouponCheckoutScreens {
    public static final PageKey coupons = new PageKey("coupons", null);
    public static final PageKey checkout = new PageKey("checkout", null);
    public static final PageKey loyaltyMissionDetail = new PageKey("loyalty", "mission_detail");
}
