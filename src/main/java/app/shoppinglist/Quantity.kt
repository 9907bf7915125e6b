/*
 * Holds an amount as a float together with its type and display suffix.
 */
package app.shoppinglist

data class Quantity(
    val value: Float,
    val type: String,
    val suffix: String,
)
