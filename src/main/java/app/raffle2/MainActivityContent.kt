/*
 * Builds MainActivity's Compose tree as three nested layers chosen by kind. Any kind other than 0
 * or 1 provides the activity's runConfig as LocalRunConfig and renders kind 1. Kind 1 wraps kind 0
 * in AppTheme. Kind 0 draws RaffleContent inside a RevealCanvas.
 */
package app.raffle2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import app.reveal.RevealCanvas
import app.reveal.SelectionState2
import de.tellanex.app.main.view.MainActivity
import locals.LocalRunConfig
import theme.AppTheme

class MainActivityContent(
    private val activity: MainActivity,
    private val kind: Int,
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                // remember keeps one SelectionState2 across recompositions, and the canvas and
                // RaffleContent share it.
                val selectionState = remember { SelectionState2() }
                RevealCanvas(selectionState) {
                    RaffleContent(activity.dynamicLinksHandler, activity.intentState, selectionState)
                }
            }

            1 -> {
                AppTheme(null) { MainActivityContent(activity, 0)() }
            }

            else -> {
                val runConfig = activity.runConfig
                CompositionLocalProvider(LocalRunConfig provides runConfig) {
                    MainActivityContent(activity, 1)()
                }
            }
        }
    }
}
