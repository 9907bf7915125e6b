/*
 * Wraps a map of tags; EMPTY is one shared instance with no entries.
 */
package settings

data class Tags(
    val tags: Map<String, Any?>,
) {
    companion object {
        val EMPTY = Tags(emptyMap())
    }
}
