/*
 * Re-invokes one of two raffle text composables, chosen by function, with a title, optional
 * subtext, a Long status and a modifier captured at construction. Function 0 passes subtext as
 * nullable. Every other value uses TitleBanner, which requires subtext, so the !! throws if it is
 * null.
 */
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.raffle.ui.RaffleComposables

class TextContentLambda(
    val text: String,
    val subtext: String?,
    val status: Long,
    val modifier: Modifier,
    val changed: Int,
    val function: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any {
        when (function) {
            0 -> {
                val composer = p1 as Composer
                p2 as Int
                // changed gains bit 0 before updateChangedFlags, so 0 becomes 1 and the call runs
                // rather than skips.
                val flags = updateChangedFlags(changed or 1)
                RaffleBannerComposables.drawTextLabel(
                    text,
                    subtext,
                    status,
                    modifier,
                    composer,
                    flags,
                )
                return Unit
            }

            else -> {
                val composer = p1 as Composer
                p2 as Int
                val subtitleText = subtext!!
                val flags = updateChangedFlags(changed or 1)
                RaffleComposables.TitleBanner(
                    text,
                    subtitleText,
                    status,
                    modifier,
                    composer,
                    flags,
                )
                return Unit
            }
        }
    }
}
