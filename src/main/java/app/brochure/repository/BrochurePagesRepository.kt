/*
 * Streams brochure data live from Firestore snapshot listeners: the list of brochures, and for one
 * brochure a region whose pages each update their items on their own. Every page document gets its
 * own items listener from observePage, which is handed to BrochureRegionsLoader. transformLatest
 * and flatMapLatest cancel the previous inner work whenever the brochure document or the chosen
 * region changes. Collecting a flow starts its listeners and cancelling the collection removes
 * them. observeDefaultRegion takes the alphabetically first region flagged true in
 * regionsAvailable and emits nothing while no region is flagged true.
 */
package app.brochure.repository

import app.brochure.Brochure
import app.brochure.BrochureRegion
import app.brochure.BrochureRegionPage
import app.continuation.BrochureMapper
import app.continuation.BrochureRegionsLoader
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.ktx.toObject
import com.google.firebase.firestore.snapshots
import de.tellanex.core.brochure.android.BrochureItemMapper
import de.tellanex.core.brochure.android.FirestoreBrochureItem
import de.tellanex.core.brochure.android.FirestoreBrochureRegionPage
import di.ServiceContainer
import java.time.Instant
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.transformLatest

/**
 * The brochures (Firestore `brochures`, visible ones in their order) and a brochure's pages with
 * their items for one region (`brochures-regions`, `brochures-regions-pages(-items)`).
 */
@OptIn(ExperimentalCoroutinesApi::class)
class BrochurePagesRepository internal constructor(
    private val firestore: FirebaseFirestore,
    private val dependencies: ServiceContainer,
    private val itemMapper: BrochureItemMapper,
) {
    /** The brochures not yet past, in their order: the current one, then the coming one. */
    fun observeBrochures(): Flow<List<Brochure>> =
        firestore.collection("brochures").orderBy("visibleFrom", Query.Direction.ASCENDING).snapshots()
            .map { snapshot ->
                val now = Instant.now()
                // now is read once per snapshot, so a brochure past visibleUntil drops out only
                // when Firestore next sends an update. Sorting by order replaces the query's
                // visibleFrom order, and sortedBy is stable, so brochures with equal order keep
                // their visibleFrom sequence.
                BrochureMapper(dependencies).map(snapshot)
                    .filter { it.visibleUntil.isAfter(now) }
                    .sortedBy { it.order }
            }

    /** The pages of one brochure for a region; the overview shows them as one list. */
    fun observeBrochures(brochureId: String, regionId: String): Flow<List<BrochureRegion?>> =
        observeRegion(brochureId, regionId).map { listOf(it) }

    /**
     * Each new snapshot of the brochure document cancels the loader's run for the previous
     * snapshot and starts over with the same regionId and observePage.
     */
    fun observeRegion(brochureId: String, regionId: String): Flow<BrochureRegion> =
        firestore.collection("brochures").document(brochureId).snapshots()
            .transformLatest(BrochureRegionsLoader(regionId, ::observePage, dependencies)::invoke)

    /** Without a region, the first region (by name) the brochure is available in. */
    fun observeDefaultRegion(brochureId: String): Flow<BrochureRegion> =
        firestore.collection("brochures").document(brochureId).snapshots()
            .mapNotNull { document ->
                @Suppress("UNCHECKED_CAST")
                val regions = document.get("regionsAvailable") as Map<String, Boolean>?
                regions.orEmpty().filterValues { it }.keys.sorted().firstOrNull()
            }
            .flatMapLatest { regionId -> observeRegion(brochureId, regionId) }

    /**
     * Emits one page with its items again on every change to its items subcollection.
     */
    private fun observePage(page: DocumentSnapshot): Flow<BrochureRegionPage> {
        // A document that yields no object is read as a default FirestoreBrochureRegionPage, so
        // the page still emits.
        val stored = page.toObject<FirestoreBrochureRegionPage>() ?: FirestoreBrochureRegionPage()
        // Items are ordered by their order field, and documents that map to null are dropped
        // before itemMapper converts the rest.
        return page.reference.collection("brochures-regions-pages-items").orderBy("order").snapshots()
            .map { snapshot ->
                val items = snapshot.documents.mapNotNull { it.toObject<FirestoreBrochureItem>() }.map(itemMapper::toBrochureItem)
                // Page orders start at 1, page indices at 0.
                BrochureRegionPage(stored.order - 1, stored.image.url, items)
            }
    }
}
