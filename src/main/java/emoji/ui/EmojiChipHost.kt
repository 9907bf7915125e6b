/*
 * Declares an abstract receiver for two outcomes, an error or an emoji2 MetadataRepo, with
 * companion helpers that share no state: a pill-shaped button styled from a ButtonTemplate, and a
 * three-way comparison of doubles that also orders NaN.
 */
package emoji.ui

import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.colors.parseColor
import app.prize.ButtonTemplate

abstract class EmojiChipHost {
    abstract fun onError(throwable: Throwable)

    abstract fun onResult(metadataRepo: androidx.emoji2.text.MetadataRepo)

    companion object {
        @Composable
        fun TemplateButton(template: ButtonTemplate, onClick: () -> Unit,
        modifier: Modifier, enabled: Boolean = true,
        textStyle: TextStyle = MaterialTheme.typography.bodyLarge) {
            val style = template.style
            // Colors missing from the template fall back to the theme.
            val containerColor = parseColor(style.color) ?: MaterialTheme.colorScheme.primary
            // Without a template font color, text takes the theme's contrasting color for
            // whichever container color was chosen, so a template background still gets readable
            // text.
            val contentColor = parseColor(style.fontColor) ?: contentColorFor(containerColor)
            Button(
                onClick = onClick,
                modifier = modifier.sizeIn(minWidth = 260.dp, minHeight = 50.dp),
                enabled = enabled,
                shape = CircleShape,
                colors = ButtonDefaults.buttonColors(containerColor = containerColor, contentColor = contentColor),
            ) {
                Text(text = template.title, style = textStyle)
            }
        }

        // Pairs without NaN are settled by the plain comparisons, and 0.0 against -0.0 gives 0;
        // NaN falls through: (NaN, 1.0) gives -1, (1.0, NaN) gives 1, two NaNs give 0.
        fun compareDoubles(double1: Double, double2: Double): Int {
            if (double1 < double2) {
                return -1
            }
            return if (double1 > double2) {
                1
            } else if (double1 == double2) {
                0
            } else if (!double2.isNaN()) {
                -1
            } else {
                if (!double1.isNaN()) 1 else 0
            }
        }
    }
}
