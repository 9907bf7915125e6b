/*
 * Emits the result of geocoding the postal code through the view model's preferences and context.
 */
package app.ui.card

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.postalCodeResolver(viewModel: ListDetailViewModel, postalCode: String) {
    emit(viewModel.preferences.geocodePostalCode(viewModel.context, postalCode))
}
