/*
 * Immutable UI snapshot holding a suggestion group, a quantity list and a review-request flag,
 * with equality and hashing over all three fields.
 */
package app.grocery

import kotlinx.collections.immutable.ImmutableList

class SuggestionsUiState(val suggestions: SuggestionGroup, val quantities: ImmutableList<Any?>, val requestReview: Boolean) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuggestionsUiState) return false
        if (this.suggestions != other.suggestions) return false
        if (this.quantities != other.quantities) return false
        if (this.requestReview != other.requestReview) return false
        return true
    }

    /**
     * Example: suggestions hash 1, quantities hash 2 and false give (1*31+2)*31+1237 = 2260.
     */
    override fun hashCode(): Int =
        this.requestReview.hashCode() + (this.quantities.hashCode() + this.suggestions.hashCode() * 31) * 31

    override fun toString(): String =
        StringBuilder("UiState(suggestions=").append(this.suggestions).append(", quantities=").append(this.quantities)
            .append(", requestReview=").append(this.requestReview).append(")").toString()
}
