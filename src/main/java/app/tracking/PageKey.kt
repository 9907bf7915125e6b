/*
 * Identifies a tracked page by channel and optional hierarchy, joined into one prefixed,
 * colon-separated key string.
 */
package app.tracking

data class PageKey(
    val channel: String,
    val hierarchy: String?
) {
    val key = if (hierarchy != null) {
        "shop-app:$channel:$hierarchy"
    } else {
        "shop-app:$channel"
    }

    override fun toString(): String = "Page(channel=$channel, hierarchy=$hierarchy)"
}
