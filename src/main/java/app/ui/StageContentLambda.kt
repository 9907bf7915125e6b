/*
 * Re-invokes one of three composables that each take two strings and a modifier, chosen by
 * function, using values captured at construction; invoke receives the composer and an Int. Branch
 * 0 passes both strings through as nullable. Branch 1 and the else branch assert both with !!, so
 * a null there throws NullPointerException when invoke runs.
 */
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.coupon.ui2.MissionPanels
import app.raffle.ui.RaffleComposables

class StageContentLambda(
    val changed: Int,
    val function: Int,
    val modifier: Modifier,
    val text: String?,
    val secondaryText: String?,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        p2 as Int
        // Function 2 and any other value reach MissionPanels.LabeledValueRow.
        when (function) {
            0 -> {
                // Bit 0 is set on the captured flags so the re-invoked composable runs rather than
                // skips.
                val flags = updateChangedFlags(changed or 1)
                RaffleBannerComposables.drawTitleRow(
                    text,
                    secondaryText,
                    modifier,
                    composer,
                    flags,
                )
                return Unit
            }

            1 -> {
                val stageBackgroundUrl = text!!
                val heroImageUrl = secondaryText!!
                val flags = updateChangedFlags(changed or 1)
                RaffleComposables.StageHeader(
                    stageBackgroundUrl,
                    heroImageUrl,
                    modifier,
                    composer,
                    flags,
                )
                return Unit
            }

            else -> {
                val progress = text!!
                val currentGoalThreshold = secondaryText!!
                val flags = updateChangedFlags(changed or 1)
                MissionPanels.LabeledValueRow(
                    progress,
                    currentGoalThreshold,
                    modifier,
                    composer,
                    flags,
                )
                return Unit
            }
        }
    }
}
