/*
 * Category key made of uuid and name, where equality needs both fields to match.
 */
package app.grocery

class NamedCategory(val uuid: String, val name: String) : SuggestionSource {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NamedCategory) return false
        if (this.uuid != other.uuid) return false
        if (this.name != other.name) return false
        return true
    }

    /**
     * Example: uuid hash 2 and name hash 5 give 2*31+5 = 67.
     */
    override fun hashCode(): Int =
        this.name.hashCode() + this.uuid.hashCode() * 31

    override fun toString(): String =
        "Category(uuid=" + this.uuid + ", name=" + this.name + ")"
}
