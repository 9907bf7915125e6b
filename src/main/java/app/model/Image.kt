/*
 * Wraps one image URL string; the data class gives equality, hashCode and copy by that value.
 */
package app.model

data class Image(
    val imageUrl: String
)
