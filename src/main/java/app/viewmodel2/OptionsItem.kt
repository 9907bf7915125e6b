/*
 * Pairs a drawable resource id, a title and a click handler for one option row.
 */
package app.viewmodel2

data class OptionsItem(val drawable: Int, val title: String, val onClick: () -> Unit)
