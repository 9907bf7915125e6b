/*
 * Emits the view model's last known location, read through a fused location provider client built
 * from the view model's context.
 */
package app.ui.card

import com.google.android.gms.location.LocationServices
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.lastLocationFetch(viewModel: ListDetailViewModel) {
    emit(viewModel.analytics.getLastLocation(LocationServices.getFusedLocationProviderClient(viewModel.context)))
}
