/*
 * Runs one postal-code search for the view model: it geocodes the code, takes the first batch of
 * nearby markets, and sets searchState to Success or NoResults.
 */
package app.ui.state

import app.geo.LatLng
import kotlinx.coroutines.flow.firstOrNull

suspend fun PostalSearchViewModel.search(postalCode: String) {
    val coords = repository.geocodePostalCode(context, postalCode)
    
    val queries = if (coords != null) {
        val (lat, lng) = coords
        // Fixed search radius of the nearby query.
        val radius = 50000.0
        // A flow that ends without emitting gives an empty list, so a failed geocode or an empty
        // result both end in NoResults.
        api.observe(LatLng(lat, lng), radius).firstOrNull() ?: emptyList()
    } else {
        emptyList()
    }

    val hasResults = queries.isNotEmpty()

    // Ergebnis in den State schreiben
    searchState.value = if (hasResults) {
        Success(postalCode)
    } else {
        NoResults
    }
}
