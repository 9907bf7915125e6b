/*
 * Immutable snapshot of a versioned value with a status and optional map data. Two snapshots are
 * equal only when version, status and data all match.
 */
package app.event2

class SharedState(
    val version: Int,
    val status: Status,
    val data: Map<String, Any?>?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SharedState) return false
        if (version != other.version) return false
        if (status != other.status) return false
        return data == other.data
    }

    override fun hashCode(): Int {
        var result = version
        result = 31 * result + status.hashCode()
        // Null data adds 0, so it hashes the same way as any data map whose own hash is 0.
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "SharedState(version=$version, status=$status, data=$data)"

    /**
     * Describes whether the value is set, waiting to be set, or absent.
     */
    enum class Status {
        SET,
        PENDING,
        NONE
    }
}
