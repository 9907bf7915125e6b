/*
 * Turns each incoming list of markets into distance-tagged entries measured from origin, keeps
 * those within maxDistance and forwards them nearest first to delegate, acting as a filtering
 * stage between a Flow of markets and a downstream collector.
 */
package app.geo

import app.market.Market
import app.market.MarketWithDistance
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class NearbyFilter(
    private val delegate: FlowCollector<List<MarketWithDistance>>,
    private val origin: LatLng,
    private val maxDistance: Double,
) : FlowCollector<List<Market>> {

    override suspend fun emit(value: List<Market>) {
        val allNearby = value.map { market ->
            val loc = market.location
            // One invalid location throws and aborts the whole batch, so delegate receives nothing
            // for that emission.
            if (!LatLng.isValid(loc.latitude, loc.longitude)) {
                throw IllegalArgumentException("Not a valid geo location: ${loc.latitude}, ${loc.longitude}")
            }
            val dist = haversineMeters(
                origin.latitude, origin.longitude,
                loc.latitude, loc.longitude
            )
            MarketWithDistance(market = market, distance = dist)
        }
        val filtered = allNearby
            .filter { it.distance <= maxDistance }
            .sortedBy { it.distance }
        delegate.emit(filtered)
    }

    companion object {
        private const val EARTH_DIAMETER_M = 1.27359893E7

        /**
         * Returns the distance in meters between two geo-points
         * using the Haversine formula.
         */
        fun haversineMeters(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
            val dLat = Math.toRadians(lat2 - lat1)
            val dLng = Math.toRadians(lng2 - lng1)
            val a = sin(dLat / 2).let { it * it } +
                cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) *
                sin(dLng / 2).let { it * it }
            // This c is half the central angle, so multiplying it by a diameter rather than a
            // radius supplies the usual factor of two. Identical points give a = 0, c = 0 and a
            // distance of 0.
            val c = atan2(sqrt(a), sqrt(1 - a))
            return EARTH_DIAMETER_M * c
        }
    }
}
