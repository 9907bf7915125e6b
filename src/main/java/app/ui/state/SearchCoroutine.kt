package app.ui.state

import kotlinx.coroutines.flow.firstOrNull

/**
 * A failed geocode and an empty query list both end in NoResults.
 */
suspend fun PostalSearchViewModel.search(postalCode: String) {
    val coords = repository.geocodePostalCode(context, postalCode)
    
    val queries = if (coords != null) {
        val (lat, lng) = coords
        // Fixed search radius passed to buildGeoQueries.
        val radius = 50000.0
        // Only the first emission is read; an empty flow counts as no results.
        api.buildGeoQueries(lat, lng, radius).firstOrNull() ?: emptyList()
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
