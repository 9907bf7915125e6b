/*
 * Wraps a Firestore timestamp as a comparable version, with ordering, equality and the string form
 * all following its seconds and nanos fields.
 */
package app.snapshot

import app.firebase.FirestoreTimestamp

class SnapshotVersion(@JvmField val timestamp: FirestoreTimestamp) : Comparable<SnapshotVersion> {
    companion object {
        @JvmField
        val NONE = SnapshotVersion(FirestoreTimestamp(0, 0L))
    }

    // Orders by seconds first, then by nanos.
    fun compareTimestamps(other: SnapshotVersion): Int {
        val timestamp = other.timestamp
        return compareValuesBy(this.timestamp, timestamp, { it.seconds }, { it.nanos })
    }

    override fun compareTo(other: SnapshotVersion): Int = compareTimestamps(other)

    /**
     * Equality follows the comparison, not the timestamp object's own equals.
     */
    override fun equals(other: Any?): Boolean = other === this || other is SnapshotVersion && compareTimestamps(other) == 0

    override fun hashCode(): Int = timestamp.hashCode()

    override fun toString() = "SnapshotVersion(seconds=${timestamp.seconds}, nanos=${timestamp.nanos})"
}
