/*
 * Draws a turnover mission's progress as a full-width accent bar above a "current / target"
 * caption. The amounts arrive as preformatted strings, and only fraction drives the bar.
 */
package app.amounts

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppColors

/** Progress of a turnover mission: the amount reached ([current]) against the goal's amount ([target]). */
@Composable
fun AmountProgress(current: String, target: String, fraction: Float, modifier: Modifier) {
    Column(modifier) {
        // The fraction is clamped to 0..1, so 1.3 draws a full bar and -0.2 an empty one, while
        // the caption still shows the raw amounts.
        LinearProgressIndicator(progress = { fraction.coerceIn(0f, 1f) }, modifier = Modifier.fillMaxWidth(), color = AppColors.accent)
        Text("$current / $target", color = AppColors.Primary, style = MaterialTheme.typography.bodySmall)
    }
}
