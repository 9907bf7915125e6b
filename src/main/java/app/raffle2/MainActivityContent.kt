package app.raffle2

import androidx.compose.runtime.Composer
import app.itemsheet.ScreenLambda
import app.reveal.SelectionState2
import de.tellanex.app.main.view.MainActivity
import locals.LocalRunConfig
import theme.AppTheme

/**
 * kind 2 provides the run config, kind 1 applies the theme, kind 0 builds the screen, each
 * wrapping the next.
 */
class MainActivityContent(
    private val activity: MainActivity,
    private val kind: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        when (kind) {
            0 -> {
                // Skips recomposition only when the change bits report no change and skipping is
                // allowed.
                if ((p2 and 3) == 2 && p1.skipping) {
                    p1.skipToGroupEnd()
                } else {
                    p1.startReplaceGroup(895034565)
                    p1.startReplaceGroup(921335647)
                    // The selection state is created on first composition and then reused from the
                    // slot table, so selection survives recomposition.
                    var remembered = p1.rememberedValue()
                    if (remembered == Composer.Empty) {
                        remembered = SelectionState2()
                        p1.updateRememberedValue(remembered)
                    }
                    val selectionState = remembered as SelectionState2
                    p1.endReplaceGroup()
                    p1.endReplaceGroup()
                    q7.b_2.o(
                        selectionState,
                        null,
                        null,
                        E0.j_2.c(471965559, ScreenLambda(2, activity, selectionState), p1),
                        p1,
                        3072
                    )
                }
            }

            1 -> {
                if ((p2 and 3) == 2 && p1.skipping) {
                    p1.skipToGroupEnd()
                } else {
                    AppTheme(null, E0.j_2.c(-197258078, MainActivityContent(activity, 0), p1), p1, 48)
                }
            }

            else -> {
                if ((p2 and 3) == 2 && p1.skipping) {
                    p1.skipToGroupEnd()
                } else {
                    // Read at composition time, so LocalRunConfig reflects whatever runConfig
                    // holds when this runs.
                    val runConfig = activity.runConfig
                    w0.e_2.a(
                        LocalRunConfig provides C6.f_2.R(runConfig),
                        E0.j_2.c(986786860, MainActivityContent(activity, 1), p1),
                        p1,
                        56
                    )
                }
            }
        }
    }
}
