/*
 * Cache key made of a string plus a map of extras, with value equality and Parcelable support.
 * writeToParcel writes the key, then the number of extras, then each name and value in turn. The
 * CREATOR comes from ParcelCreator(9).
 */
package app.memory

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreator

class CacheKey(val key: String, val extras: Map<String, String>) : Parcelable {

    constructor(key: String) : this(key, emptyMap())

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        // The count goes before the pairs so a reader knows how many name and value strings
        // follow.
        dest.writeInt(extras.size)
        for ((name, value) in extras) {
            dest.writeString(name)
            dest.writeString(value)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is CacheKey && key == other.key && extras == other.extras
    }

    /**
     * Both fields feed the hash, so keys that are equal under equals always hash alike.
     */
    override fun hashCode(): Int = key.hashCode() * 31 + extras.hashCode()

    override fun toString(): String = "Key(key=$key, extras=$extras)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CacheKey> = ParcelCreator(9)
    }
}
