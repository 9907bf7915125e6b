/*
 * Provides three fixed composable bodies, picked by kind, for slots that pass a receiver, a
 * composer and change flags: a loading indicator, a drawable image and a padded text. The receiver
 * is never used. The companion holds one shared instance per kind.
 */
package app.itemsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.layout.ContentScope
import app.theme.Dimens
import app.ui.LoadingIndicator

class StateComposables(private val kind: Int) : (Any?, Composer, Int) -> Unit {

    override fun invoke(receiver: Any?, composer: Composer, changed: Int) {
        when (kind) {
            // Content of ContentLoadingLayout: a loading indicator
            0 -> {
                // Skips only when bit 4 is set, bit 0 is clear and the composer allows skipping.
                // For example, changed 16 gives 16 and may skip, while 17 gives 17 and always
                // draws.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    LoadingIndicator(null, null, 0.0f, composer, 0, 7)
                }
            }
            // Content of AnimatedVisibility: a drawable image
            1 -> {
                Image(painterResource(2131165338, composer, 0), null, null, null, null, 0.0f, null, composer, 48, 124)
            }
            // Content of Balloon: a padded text
            else -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The text takes its style from the bodyMedium entry of the current
                    // Typography, read through the composer.
                    val modifier = Modifier.padding(Dimens.contentPadding)
                    Text(
                        stringResource(2131755199, composer), modifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, (composer.consume(LocalTypography) as Typography).bodyMedium, composer, 0, 0,
                        65532,
                    )
                }
            }
        }
    }

    companion object {
        val Loading = StateComposables(0)
        val VisibleImage = StateComposables(1)
        val BalloonText = StateComposables(2)
    }
}
