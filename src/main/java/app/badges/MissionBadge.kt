/*
 * Draws a mission card's reward as white label text on an accent-coloured chip with rounded
 * corners.
 */
package app.badges

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.AppColors

/** The badge at a mission card's top end (its reward). */
@Composable
fun MissionBadge(text: String, modifier: Modifier) {
    // The background comes before the padding in the modifier chain, so the chip's colour also
    // covers the 6 by 2 dp padding around the text.
    Text(
        text,
        modifier.background(AppColors.accent, RoundedCornerShape(4.dp)).padding(horizontal = 6.dp, vertical = 2.dp),
        color = Color.White,
        style = MaterialTheme.typography.labelMedium,
    )
}
