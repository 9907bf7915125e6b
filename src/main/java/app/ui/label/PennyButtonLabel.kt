/*
 * Draws a button label as an icon followed by text, both tinted with the given colour so the pair
 * changes colour together.
 */
package app.ui.label

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

/** The label of a coupon's activate/deactivate button: its icon, then its text, in [color]. */
@Composable
fun PennyButtonLabel(text: String, icon: Painter, color: Color, modifier: Modifier?) {
    // A null modifier falls back to the empty Modifier.
    Row(modifier ?: Modifier, verticalAlignment = Alignment.CenterVertically) {
        // The icon has no content description because the text beside it names the action; an 8.dp
        // gap separates them.
        Icon(icon, contentDescription = null, tint = color, modifier = Modifier.padding(end = 8.dp))
        Text(text, color = color)
    }
}
