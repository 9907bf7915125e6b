/*
 * Stores the settings screen's callbacks, its enabled and dark flags and its modifier, and passes
 * them unchanged to DispatchersFactory.SettingsScreen whenever it is invoked with a composer.
 */
package app.loyalty2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import screens.DispatchersFactory

class SettingsScreenContent(
    private val onSettingsClick: () -> Unit,
    private val onInformationClick: () -> Unit,
    private val onAccountClick: () -> Unit,
    private val onDeveloperSettingsClick: () -> Unit,
    private val enabled: Boolean,
    private val isDark: Boolean,
    private val modifier: Modifier,
    private val changed: Int,
) : (Composer, Int) -> Unit {

    /**
     * The Int argument is ignored; changed gets its lowest bit set, so 4 becomes 5, before
     * updateChangedFlags converts it.
     */
    override fun invoke(composer: Composer, unused: Int) {

        DispatchersFactory.SettingsScreen(
            onSettingsClick = onSettingsClick,
            onInformationClick = onInformationClick,
            onAccountClick = onAccountClick,
            onDeveloperSettingsClick = onDeveloperSettingsClick,
            enabled = enabled,
            isDark = isDark,
            modifier = modifier,
            composer = composer,
            changed = updateChangedFlags(changed or 1)
        )
    }
}
