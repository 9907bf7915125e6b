/*
 * Suggestion group that pairs a source with its items, where equality needs the same source and an
 * equal item list in the same order.
 */
package app.grocery

import kotlinx.collections.immutable.ImmutableList

class SuggestionData(val type: SuggestionSource, val items: ImmutableList<SuggestionItem>) : SuggestionGroup {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuggestionData) return false
        if (this.type != other.type) return false
        if (this.items != other.items) return false
        return true
    }

    /**
     * Hash is type*31 + items, so equal groups always hash the same.
     */
    override fun hashCode(): Int =
        this.items.hashCode() + this.type.hashCode() * 31

    override fun toString(): String =
        "Data(type=" + this.type + ", items=" + this.items + ")"
}
