/*
 * Pairs a market with a distance value, and compares instances by both the market and the
 * distance.
 */
package app.market

public class MarketWithDistance(public val market: Market,

                                public val distance: Double) {

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MarketWithDistance) return false

        if (market != other.market) return false
        // Uses compareTo rather than == so that NaN equals NaN and 0.0 differs from -0.0. This
        // matches Double.hashCode below.
        if (distance.compareTo(other.distance) != 0) return false

        return true
    }

    public override fun hashCode(): Int {
        var result = market.hashCode()
        result = 31 * result + distance.hashCode()
        return result
    }

    public override fun toString(): String {
        return "MarketWithDistance(market=$market, distance=$distance)"
    }
}
