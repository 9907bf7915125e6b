/*
 * Converts between sp and dp by interpolating over two parallel tables, passed in opposite order
 * for each direction. Equality and hashing use the table contents.
 */
package app.fontscale

import scaling.Interpolation

class FontScaleConverter(val fromSpValues: FloatArray, val toDpValues: FloatArray) : ScaleConverter {

    init {
        // Tables must have the same nonzero length before either conversion can interpolate over
        // them.
        if (fromSpValues.size != toDpValues.size || fromSpValues.isEmpty()) {
            throw IllegalArgumentException("Array lengths must match and be nonzero")
        }
    }

    override fun toDp(sp: Float): Float = Interpolation.interpolate(sp, toDpValues, fromSpValues)

    override fun toSp(dp: Float): Float = Interpolation.interpolate(dp, fromSpValues, toDpValues)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (other !is FontScaleConverter) return false
        return fromSpValues.contentEquals(other.fromSpValues) && toDpValues.contentEquals(other.toDpValues)
    }

    /**
     * The hash mixes the contents of both arrays, so it agrees with the content-based equals.
     */
    override fun hashCode(): Int = 31 * fromSpValues.contentHashCode() + toDpValues.contentHashCode()

    override fun toString(): String =
        "FontScaleConverter{fromSpValues=${fromSpValues.contentToString()}, toDpValues=${toDpValues.contentToString()}}"
}
