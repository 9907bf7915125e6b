/*
 * Small building blocks for mission cards: a row of white label chips for the header image, and a
 * grey box that stands in for an image that is not loaded.
 */
package app.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.theme.AppColors

/** The labels over a mission card's header image. */
@Composable
fun MissionLabels(labels: List<String>, modifier: Modifier) {
    // Labels keep the order of the list and are spaced 4 dp apart; an empty list draws an empty
    // row.
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        labels.forEach {
            // Each chip's background comes before its padding, so the white fill also covers the 6
            // by 2 dp padding around the text.
            Text(
                it,
                Modifier.background(Color.White, RoundedCornerShape(4.dp)).padding(horizontal = 6.dp, vertical = 2.dp),
                color = AppColors.Primary,
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}

/** A grey area in place of an image that is not loaded (previews). */
@Composable
fun PlaceholderImage(modifier: Modifier, contentScale: ContentScale = ContentScale.Fit) {
    // The box has no content, so its size comes entirely from modifier, and a modifier without a
    // size gives a box that takes no space.
    Box(modifier.background(AppColors.overlay))
}
