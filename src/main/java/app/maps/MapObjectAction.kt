/*
 * Runs a map extension action with its argument when the node is inserted, and runs it again with
 * null when the node is removed or cleared.
 */
package app.maps

import com.google.android.gms.maps.GoogleMap

class MapObjectAction(
    private val map: GoogleMap,
    private val action: GoogleMap.(Any?) -> Unit,
    private val argument: Any?,
) : HeaderState {

    override fun onInsert() {
        action(map, argument)
    }

    override fun onRemove() {
        action(map, null)
    }

    override fun onClear() {
        action(map, null)
    }
}
