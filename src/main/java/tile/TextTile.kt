/*
 * Shows an upper-cased initial centred in a circular coloured tile.
 */
package tile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import style.TileStyle

/** Round tile that shows the first letter of [title] where no image is available. */
@Composable
fun TextTile(title: String, style: TileStyle, modifier: Modifier = Modifier) {
    // clip comes before background so that the colour is painted only inside the circle.
    Box(
        modifier = modifier.clip(CircleShape).background(style.background),
        contentAlignment = Alignment.Center,
    ) {
        // An empty title gives an empty tile, and "apple" gives "A". uppercase() ignores the
        // device locale.
        Text(text = title.take(1).uppercase(), style = style.text, color = style.content, textAlign = TextAlign.Center)
    }
}
