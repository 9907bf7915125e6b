/*
 * Draws a bar and an "x / y" label for article-count progress.
 */
package app.progress

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppColors

/** Progress of an article-count mission: [current] of [target] articles. */
@Composable
fun CountProgress(current: Int, target: Int, modifier: Modifier) {
    Column(modifier) {
        // The bar is clamped to 0..1 and is empty when target is 0 or less; for example, 7 of 5
        // shows a full bar.
        LinearProgressIndicator(
            progress = { if (target > 0) (current.toFloat() / target).coerceIn(0f, 1f) else 0f },
            modifier = Modifier.fillMaxWidth(),
            color = AppColors.accent,
        )
        // The label shows the raw numbers unclamped, so 7 of 5 still reads "7 / 5".
        Text("$current / $target", color = AppColors.Primary, style = MaterialTheme.typography.bodySmall)
    }
}
