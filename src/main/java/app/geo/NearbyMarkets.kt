/*
 * Streams the markets near a point as a cold flow. Each collector opens its own Firestore snapshot
 * listener, which is removed when collection stops.
 */
package app.geo

import app.market.MarketWithDistance
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.snapshots
import de.tellanex.core.data.market.android.FirestoreMarket
import de.tellanex.core.data.market.android.FirestoreMarketMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The nearby-market query of the market search and result list: the `markets` collection, each
 * snapshot mapped and narrowed by [NearbyFilter] to the markets within the radius, nearest first.
 */
class NearbyMarkets(
    private val firestore: FirebaseFirestore,
    private val mapper: FirestoreMarketMapper,
) {
    fun observe(origin: LatLng, radius: Double): Flow<List<MarketWithDistance>> = flow {
        // Every snapshot holds the whole collection, so all documents are remapped and filtered
        // again each time. NearbyFilter receives this collector, so it emits into the returned
        // flow.
        firestore.collection("markets").snapshots().collect { snapshot ->
            NearbyFilter(this, origin, radius)
                .emit(snapshot.documents.map { mapper.toMarket(it.toObject(FirestoreMarket::class.java)!!) })
        }
    }
}
