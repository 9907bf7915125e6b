/*
 * Pairs an image URL with a flag saying whether that image is selected.
 */
package app.catalog.model

data class Image(
    val url: String,
    val selected: Boolean
)
