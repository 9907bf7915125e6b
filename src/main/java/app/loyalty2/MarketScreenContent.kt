/*
 * Holds every argument of DispatchersFactory.MarketScreen and replays them into it each time it is
 * invoked with a composer, so the same screen can be composed again from this object. All values
 * are fixed at construction, so showing a different market, scroll state or set of callbacks needs
 * a new instance.
 */
package app.loyalty2

import Y.F0_2
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import screens.DispatchersFactory

class MarketScreenContent(
    private val navContentPadding: PaddingValues,
    private val scrollState: F0_2,
    private val market: MarketSelection,
    private val enabled: Boolean,
    private val isDark: Boolean,
    private val onBrochureClick: (Any?) -> Unit,
    private val onMarketSearchClick: () -> Unit,
    private val onMarketDetailClick: (Any?) -> Unit,
    private val onNavigateToMarketClick: (Any?, Any?) -> Unit,
    private val onSettingsClick: () -> Unit,
    private val onInformationClick: () -> Unit,
    private val onAccountClick: () -> Unit,
    private val onDeveloperSettingsClick: () -> Unit,
    private val modifier: Modifier,
    private val changed: Int,
    private val changed1: Int,
): (Composer, Int) -> Unit {

    /**
     * The Int argument is ignored, and the flag words captured at construction are used instead.
     */
    override fun invoke(composer: Composer, unused: Int) {

        // Only the first flag word gets its lowest bit set before updateChangedFlags, so changed 6
        // becomes 7, while changed1 is converted as given.
        DispatchersFactory.MarketScreen(
            navContentPadding = navContentPadding,
            scrollState = scrollState,
            market = market,
            enabled = enabled,
            isDark = isDark,
            onBrochureClick = onBrochureClick,
            onMarketSearchClick = onMarketSearchClick,
            onMarketDetailClick = onMarketDetailClick,
            onNavigateToMarketClick = onNavigateToMarketClick,
            onSettingsClick = onSettingsClick,
            onInformationClick = onInformationClick,
            onAccountClick = onAccountClick,
            onDeveloperSettingsClick = onDeveloperSettingsClick,
            modifier = modifier,
            composer = composer,
            changed = updateChangedFlags(changed or 1),
            changed1 = updateChangedFlags(changed1)
        )
    }
}
