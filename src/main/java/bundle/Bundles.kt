/*
 * create always returns an empty read-only map, carrying no entries.
 */
package bundle

/** Tracking data of an action. */
object Bundles {
    fun create(): Map<String, Any?> = emptyMap()
}
