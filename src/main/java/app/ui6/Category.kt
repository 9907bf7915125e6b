/*
 * Holds one category's identifier, display title, color and image address as immutable values.
 */
package app.ui6

data class Category(
    val uuid: String,
    val title: String,
    val color: String,
    val imageUrl: String
)
