/*
 * Provides the body of an animated-visibility block. Kind 0 shows a progress indicator, and any
 * other kind shows the result of i() on content as 24sp text.
 */
package ui.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import app.widgets.CircularProgressIndicator

/**
 * content must be a Modifier for kind 0 and a w0.a0_2 otherwise, or the cast throws. endPadding
 * serves as the indicator's stroke width in the first case and as end padding in the text case.
 */
class VisibilityContent(
    val kind: Int,
    val endPadding: Dp,
    val content: Any
) {
    @Composable fun AnimatedVisibilityScope.content() {
        when (kind) {
            0 -> CircularProgressIndicator(modifier = content as Modifier, strokeWidth = endPadding)
            else -> Text(
                text = (content as w0.a0_2).i().toString(),
                modifier = Modifier.padding(end = endPadding),
                color = Color.f,
                fontSize = 24.sp,
                fontWeight = FontWeight.Y,
                style = MaterialTheme.typography.b
            )
        }
    }
}
