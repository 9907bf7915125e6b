/*
 * Search result that carries the postal code for which nearby markets were found.
 */
package app.ui.state

data class Success(
    val postalCode: String
) : SearchState
