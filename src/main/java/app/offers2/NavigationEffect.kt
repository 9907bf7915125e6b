/*
 * Turns the pending navigation event in UiState into one action. Internal links, market selections
 * and brochure selections go to the caller's callbacks. External links open in a custom tab whose
 * toolbar takes an app color. The effect restarts only when the navigation value changes, so an
 * equal data-class event set again does not fire a second time.
 */
package app.offers2

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import app.util.CrashLogger

@Composable
internal fun navigationEffect(
    viewModel: RaffleViewModel,
    context: Context,
    pendingEventState: MutableState<UiState>,
    onInternalLink: (Uri) -> Unit,
    onMarketSelected: (String?) -> Unit,
    onBrochureSelected: (String, String?) -> Unit
) {
    LaunchedEffect(pendingEventState.value.navigation) {
        when (val event = pendingEventState.value.navigation) {
            is LinkInternal -> onInternalLink(event.uri)
            is LinkExternal -> {
                val intColor = ContextCompat.getColor(context, R.color.t_r)
                CustomTabsIntent.Builder().also {
                    it.setDefaultColorSchemeParams(
                        CustomTabColorSchemeParams.Builder().setToolbarColor(intColor).build()
                    )
                }.build().also {
                    try {
                        // launchUrl can throw, for example when no app can handle the URI. The
                        // error is then logged and no navigation happens.
                        it.launchUrl(context, event.uri)
                    } catch (error: Exception) {
                        CrashLogger.log("Could not open Chrome custom tab for URL " + event.uri, error)
                    }
                }
            }
            is MarketSelection -> onMarketSelected(event.brochureId)
            is Brochure -> onBrochureSelected(event.region, event.brochureId)
            // A null event still reaches the reset of selectedId below.
            null -> Unit
        }
        // The event is consumed once handled.
        viewModel.selectedId.value = null
    }
}
