/*
 * Market value keyed only by the search text, so equal text gives equal objects and hashes.
 */
package app.grocery

class SearchQueryText(val query: String) : Market {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A SearchQuery with the same text never counts as equal, because the class must match
        // exactly.
        if (other !is SearchQueryText) return false
        if (this.query != other.query) return false
        return true
    }

    override fun hashCode(): Int = query.hashCode()

    override fun toString(): String = StringBuilder("Search(query=").append(this.query).append(")").toString()
}
