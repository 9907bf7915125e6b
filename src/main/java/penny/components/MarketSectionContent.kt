/*
 * Holds a market section's position, texts, opening state, four click callbacks and modifier. On
 * invocation it forwards them unchanged, in the same order, to MarketSection, so callers can pass
 * the instance around as an argument-free composable.
 */
package penny.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import opening.OpeningState

class MarketSectionContent(
    private val latitude: Double,
    private val longitude: Double,
    private val title: String,
    private val subtitle: String,
    private val openingState: OpeningState,
    private val onBrochureClick: () -> Unit,
    private val onMarketSearchClick: () -> Unit,
    private val onMarketDetailClick: () -> Unit,
    private val onNavigateToMarketClick: () -> Unit,
    private val modifier: Modifier,
) {
    @Composable
    operator fun invoke() {
        MarketSection(latitude, longitude, title, subtitle, openingState, onBrochureClick, onMarketSearchClick, onMarketDetailClick, onNavigateToMarketClick, modifier )
    }
}
