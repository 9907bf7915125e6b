package app.continuation

import app.brochure.BrochureRegionPage
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.snapshots
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

public class RegionPagesLoader(private val transform: (DocumentSnapshot) -> Flow<BrochureRegionPage>) {
    /**
     * Emits the full ordered page list again whenever the page collection or any single page flow
     * changes.
     */
    public suspend fun load(
        c: FlowCollector<List<BrochureRegionPage>>,
        document: DocumentSnapshot
    ) {
        val pagesFlow = document
            .reference
            .collection("brochures-regions-pages")
            .orderBy("order")
            .snapshots()
            .transformLatest { snapshot ->
                // Each page document yields its own flow; the latest values of all of them are emitted together
                val pageFlows = snapshot.documents.map { pageDocument -> transform(pageDocument) }
                // combine waits until every page flow has emitted once before the first list
                // appears; with no pages it would emit nothing, so the empty list is sent itself.
                if (pageFlows.isEmpty()) emit(emptyList()) else emitAll(combine(pageFlows) { pages -> pages.toList() })
            }
        c.emitAll(pagesFlow)
    }
}
