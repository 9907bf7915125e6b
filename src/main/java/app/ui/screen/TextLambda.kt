/*
 * Holds a text, a modifier and composer flags, and calls one of five text composables again when
 * invoked. Kinds 0 to 4 choose HeadlineText, BodyText, LabelText, CaptionText or PercentageBadge.
 */
package app.ui.screen

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.badges.PercentageBadge
import app.captions.CaptionText
import app.components.BodyText
import app.components.HeadlineText
import app.labels.LabelText

/**
 * Recompose lambda for the single-text composables; [kind] chooses which one is called again.
 */
class TextLambda(
    private val text: String,
    private val modifier: Modifier?,
    private val `$changed`: Int,
    private val `$default`: Int,
    private val kind: Int
) : (Composer, Int) -> Unit {
    /**
     * kind is passed in from outside, so any value other than 0 to 3, such as 7 or -1, renders the
     * percentage badge.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Each branch uses the flags saved at construction with bit 0 set and ignores the
                // changed argument of invoke.
                val `$changed` = updateChangedFlags(this.`$changed` or 1)
                HeadlineText(text, modifier, composer, `$changed`, `$default`)
            }
            1 -> {
                val `$changed` = updateChangedFlags(this.`$changed` or 1)
                BodyText(text, modifier, composer, `$changed`, `$default`)
            }
            2 -> {
                val `$changed` = updateChangedFlags(this.`$changed` or 1)
                LabelText(text, modifier, composer, `$changed`, `$default`)
            }
            3 -> {
                val `$changed` = updateChangedFlags(this.`$changed` or 1)
                CaptionText(text, modifier, composer, `$changed`, `$default`)
            }
            else -> {
                // Here the text holds the percentage to show.
                val `$changed` = updateChangedFlags(this.`$changed` or 1)
                PercentageBadge(text, modifier, composer, `$changed`, `$default`)
            }
        }
    }
}
