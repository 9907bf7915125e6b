/*
 * Suggestion source keyed only by the search text, so two searches for the same text are equal.
 */
package app.grocery

class SearchQuery(val query: String) : SuggestionSource {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A SearchQueryText with identical text is not equal here, even though both print the same
        // way.
        if (other !is SearchQuery) return false
        if (this.query != other.query) return false
        return true
    }

    override fun hashCode(): Int = query.hashCode()

    override fun toString(): String = StringBuilder("Search(query=").append(this.query).append(")").toString()
}
