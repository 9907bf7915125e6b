/*
 * Fills the bounds the caller gives with a coloured circle and centred text; a square modifier
 * keeps it round.
 */
package app.placeholder

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** Stands in for an item's image: [text] (its initials) on a [color] circle. */
@Composable
fun ItemPlaceholder(text: String, color: Color, modifier: Modifier = Modifier) {
    // The circle is drawn within the box's bounds, so a box that is not square shows an ellipse.
    Box(modifier.fillMaxSize().background(color, CircleShape), contentAlignment = Alignment.Center) {
        Text(text, style = MaterialTheme.typography.titleLarge)
    }
}
