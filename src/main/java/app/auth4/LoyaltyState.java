/*
 * Immutable value holding loyalty counters (coupons activated and total, loyalty offers total,
 * article collectors activated and total) plus whether a revenue collector exists. equals,
 * hashCode and toString all cover the same six fields, so two states built from equal values
 * compare and hash as equal.
 */
package app.auth4;

import app.hashing.IntHashCombiner;

public final class LoyaltyState {
    public final int articleCollectorActivatedCount;
    public final int articleCollectorTotalCount;
    public final int couponActivatedCount;
    public final int couponTotalCount;
    public final boolean hasRevenueCollector;
    public final int loyaltyOfferTotalCount;

    /**
     * No range checks are made: negative counts, or activated counts above their totals, are
     * stored as given.
     */
    public LoyaltyState(boolean hasRevenueCollector, int couponActivatedCount, int couponTotalCount, int loyaltyOfferTotalCount, int articleCollectorActivatedCount, int articleCollectorTotalCount) {
        this.hasRevenueCollector = hasRevenueCollector;
        this.couponActivatedCount = couponActivatedCount;
        this.couponTotalCount = couponTotalCount;
        this.loyaltyOfferTotalCount = loyaltyOfferTotalCount;
        this.articleCollectorActivatedCount = articleCollectorActivatedCount;
        this.articleCollectorTotalCount = articleCollectorTotalCount;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The class is final, so the instanceof test admits only LoyaltyState itself; null fails
        // it and returns false.
        if (!(obj instanceof LoyaltyState)) {
            return false;
        }
        LoyaltyState loyaltyState = (LoyaltyState) obj;
        if (this.hasRevenueCollector != loyaltyState.hasRevenueCollector) {
            return false;
        }
        if (this.couponActivatedCount != loyaltyState.couponActivatedCount) {
            return false;
        }
        if (this.couponTotalCount != loyaltyState.couponTotalCount) {
            return false;
        }
        if (this.loyaltyOfferTotalCount != loyaltyState.loyaltyOfferTotalCount) {
            return false;
        }
        if (this.articleCollectorActivatedCount != loyaltyState.articleCollectorActivatedCount) {
            return false;
        }
        return this.articleCollectorTotalCount == loyaltyState.articleCollectorTotalCount;
    }

    public final int hashCode() {
        // Starts from Boolean.hashCode(hasRevenueCollector) * 31 and folds in
        // couponActivatedCount, couponTotalCount, loyaltyOfferTotalCount and
        // articleCollectorActivatedCount one at a time through IntHashCombiner.combine with factor
        // 31. It then adds articleCollectorTotalCount without multiplying it.
        return Integer.hashCode(this.articleCollectorTotalCount) + IntHashCombiner.combine(this.articleCollectorActivatedCount, IntHashCombiner.combine(this.loyaltyOfferTotalCount, IntHashCombiner.combine(this.couponTotalCount, IntHashCombiner.combine(this.couponActivatedCount, Boolean.hashCode(this.hasRevenueCollector) * 31, 31), 31), 31), 31);
    }

    public final String toString() {
        // Fields appear in constructor order, for example LoyaltyState(hasRevenueCollector=false,
        // couponActivatedCount=0, ...) for the all-zero state.
        return "LoyaltyState(hasRevenueCollector=" + this.hasRevenueCollector + ", couponActivatedCount=" + this.couponActivatedCount + ", couponTotalCount=" + this.couponTotalCount + ", loyaltyOfferTotalCount=" + this.loyaltyOfferTotalCount + ", articleCollectorActivatedCount=" + this.articleCollectorActivatedCount + ", articleCollectorTotalCount=" + this.articleCollectorTotalCount + ")";
    }
}
