/*
 * Value key for a category identified only by its uuid, with equality, hashing and text all
 * derived from that one string.
 */
package app.grocery

class CategoryUuid(val uuid: String) : Market {
    /**
     * Only another CategoryUuid can be equal, so other category types with the same uuid never
     * match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CategoryUuid) return false
        if (this.uuid != other.uuid) return false
        return true
    }

    override fun hashCode(): Int = uuid.hashCode()

    override fun toString(): String = StringBuilder("Category(uuid=").append(this.uuid).append(")").toString()
}
