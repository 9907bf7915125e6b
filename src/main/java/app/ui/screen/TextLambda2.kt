/*
 * Renders one of five small text-based composables chosen by kind, all built from the single text
 * value. invoke receives an optional content argument, the Composer and a changed-flags number.
 * Most branches skip when the flags show no change and the composer can skip; kind 2 instead works
 * as a text-field decoration box.
 */
package app.ui.screen

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toUpperCase
import app.R
import app.core.ImageCard
import app.theme.AppColors
import app.theme.AppDimens
import app.theme.LocalTypography

class TextLambda2(
    private val text: String,
    private val kind: Int
) : Function3<Any?, Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as Composer
        var changed = (p3 as Number).toInt()
        when (kind) {
            // Masking with 0x11 keeps bits 0 and 4. For example, flags 16 or 18 both give 16 and
            // allow a skip, while flags 17 give 17 and force the Text to be emitted.
            0 -> if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                Text(
                    text = text.toUpperCase(Locale.current),
                    style = LocalTypography.current.labelLarge
                )
            }

            1 -> if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                Text(
                    text = text,
                    modifier = Modifier.padding(AppDimens.small)
                )
            }

            2 -> {
                // Decoration box: shows a hint while the field is empty, then the field itself
                val innerTextField = p1 as (Any?, Any?) -> Any?
                if ((changed and 6) == 0) {
                    // When the caller left the two bits for innerTextField unset, they are filled
                    // in here: 4 if the lambda instance changed, 2 if not.
                    changed = changed or if (composer.changedInstance(innerTextField)) 4 else 2
                }
                // For example, flags 16 with an unchanged field become 18, and 18 masked with 0x13
                // is 18, so the body is skipped when possible. Otherwise innerTextField receives
                // only bits 1 to 3, for example 18 and 0xe = 2.
                if ((changed and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-54995076)
                    // The hint shows only while the text is empty; the group around it is opened
                    // and closed on both paths, so slot positions stay the same.
                    if (text.isEmpty()) {
                        Text(
                            text = stringResource(R.string.text_editor_empty_hint),
                            style = LocalTypography.current.bodyMedium.copy(
                                color = AppColors.paletteColor6.copy(alpha = 0.5f)
                            )
                        )
                    }
                    composer.endReplaceGroup()
                    innerTextField(composer, changed and 0xe)
                }
            }

            3 -> if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                Text(
                    text = text,
                    style = LocalTypography.current.labelLarge
                )
                Icon(
                    painter = painterResource(2131165511),
                    contentDescription = null,
                    modifier = Modifier.padding(start = AppDimens.large)
                )
            }

            else -> if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                ImageCard.show(
                    text,
                    androidx.compose.foundation.layout.d_2.j(Modifier, 100).padding(AppDimens.small),
                    null,
                    null,
                    null,
                    composer,
                    48,
                    56
                )
            }
        }
        return Unit
    }
}
