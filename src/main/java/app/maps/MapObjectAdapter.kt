/*
 * Applies a Compose node tree of HeaderState items onto a GoogleMap. The composition inserts,
 * removes and moves nodes, and each node's own callbacks create or drop its map objects. The items
 * list keeps the nodes in order and also serves as the lookup table for the click, info-window and
 * info-window adapter callbacks, which route map events back to the owning node. The listeners are
 * registered once, at construction, so each event is matched against whatever the list holds when
 * it arrives.
 */
package app.maps

import androidx.compose.runtime.AbstractApplier
import app.infowindow.MarkerInfoWindowAdapter
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.Marker

class MapObjectAdapter(
    val map: GoogleMap,
    val mapView: MapView,
    val mapClickListeners: MapClickListeners,
) : AbstractApplier<HeaderState>(MapRoot) {
    /**
     * Children of the root in composition order. Lookups compare a map object only against item 0
     * of a layer's items or a marker node's markers, so only that first object is routed back to
     * the node.
     */
    private val items = mutableListOf<HeaderState>()

    init {
        // The owning layer's onInvisibleClick runs only when the shape's isClickable is false. For
        // a clickable shape, this listener does nothing.
        map.setOnCircleClickListener { circle ->
            items.find { it is CircleCoverageLayer && it.items[0] == circle }
                ?.takeIf { !circle.isClickable }
                ?.let { (it as CircleCoverageLayer).onInvisibleClick() }
        }
        map.setOnGroundOverlayClickListener { groundOverlay ->
            items.find { it is GroundOverlayCoverageLayer && it.items[0] == groundOverlay }
                ?.takeIf { !groundOverlay.isClickable }
                ?.let { (it as GroundOverlayCoverageLayer).onInvisibleClick() }
        }
        map.setOnPolygonClickListener { polygon ->
            items.find { it is PolygonCoverageLayer && it.items[0] == polygon }
                ?.takeIf { !polygon.isClickable }
                ?.let { (it as PolygonCoverageLayer).onInvisibleClick() }
        }
        map.setOnPolylineClickListener { polyline ->
            items.find { it is PolylineCoverageLayer && it.items[0] == polyline }
                ?.takeIf { !polyline.isClickable }
                ?.let { (it as PolylineCoverageLayer).onInvisibleClick() }
        }
        // Returning true consumes the click, so the map skips its default marker behaviour. The
        // listener returns false when no marker node matches or when its info window is already
        // shown, which leaves the click to the map.
        map.setOnMarkerClickListener { marker ->
            items.mapNotNull { it as? MarkerApi }
                .find { it.markerDataApi.markers[0] == marker }
                ?.takeUnless { marker.isInfoWindowShown }
                ?.let { mapClickListeners.onMarkerClick(it); true }
                ?: false
        }
        map.setOnInfoWindowClickListener { marker ->
            items.mapNotNull { it as? MarkerApi }
                .find { it.markerDataApi.markers[0] == marker }
                ?.let { mapClickListeners.onInfoWindowClick(it) }
        }
        map.setOnInfoWindowLongClickListener { marker ->
            items.mapNotNull { it as? MarkerApi }
                .find { it.markerDataApi.markers[0] == marker }
                ?.let { mapClickListeners.onInfoWindowLongClick(it) }
        }
        map.setOnInfoWindowCloseListener { marker ->
            items.mapNotNull { it as? MarkerApi }
                .find { it.markerDataApi.markers[0] == marker }
                ?.let { mapClickListeners.onInfoWindowClose(it) }
        }
        // Drag events pass the raw Marker straight through, with no node lookup.
        map.setOnMarkerDragListener(object : GoogleMap.OnMarkerDragListener {
            override fun onMarkerDragStart(marker: Marker) {
                mapClickListeners.onMarkerDragStart(marker)
            }

            override fun onMarkerDrag(marker: Marker) {
                mapClickListeners.onMarkerDrag(marker)
            }

            override fun onMarkerDragEnd(marker: Marker) {
                mapClickListeners.onMarkerDragEnd(marker)
            }
        })
        // The adapter resolves the node that belongs to a marker when its info window is drawn
        map.setInfoWindowAdapter(
            MarkerInfoWindowAdapter(mapView) { marker ->
                items.mapNotNull { it as? MarkerApi }
                    .find { it.markerDataApi.markers[0] == marker }
            }
        )
    }

    /**
     * Nodes are attached bottom-up only: the instance is placed at its position and then gets
     * onInsert. insertTopDown stays empty so that no node is added twice.
     */
    override fun insertBottomUp(position: Int, instance: HeaderState) {
        items.add(position, instance)
        instance.onInsert()
    }

    /**
     * Every removed node gets onRemove while position still indexes it, before the list shrinks.
     * For example, position 2 and count 3 call onRemove on items 2, 3 and 4, then clear subList(2,
     * 5).
     */
    override fun remove(position: Int, count: Int) {
        for (p in 0 until count) {
            items[position + p].onRemove()
        }
        if (count == 1) {
            items.removeAt(position)
        } else {
            items.subList(position, count + position).clear()
        }
    }

    /**
     * Uses AbstractApplier's list helper. No map object is touched, so a move changes only the
     * order in which the listeners search the nodes.
     */
    override fun move(fromPos: Int, toPos: Int, count: Int) = items.move(fromPos, toPos, count)

    override fun insertTopDown(position: Int, instance: HeaderState) {}

    /**
     * map.clear drops the map's objects first. Each node then gets onClear, and the list is
     * emptied last.
     */
    override fun onClear() {
        map.clear()
        items.forEach { it.onClear() }
        items.clear()
    }
}
