/*
 * Shows one won prize from the view model: an error first, then a loaded Prize, otherwise a
 * spinner. The content draws a vertical gradient from the prize style's two colours and sets all
 * text in the style's font colour. It falls back to defaults when a colour string does not parse.
 */
package app.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.prize3.Prize
import app.prize3.PrizeViewModel
import app.theme.AppDimens
import de.tellanex.app.R
import java.time.format.DateTimeFormatter

/** PrizeDetail route: a won prize with its code and validity, on its raffle's colours. */
@Composable
fun PrizeDetailScreen(navController: NavController, viewModel: PrizeViewModel = hiltViewModel()) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    DetailScaffold(navController) {
        val prize = uiState.prizeState
        // isError is checked first, so an error wins even when a prize is already held.
        when {
            uiState.isError -> Text(stringResource(R.string.prize_not_found), Modifier.padding(AppDimens.contentPadding))
            // The is check smart-casts prizeState; any value that is not a Prize, null included,
            // shows the spinner.
            prize is Prize -> PrizeDetailContent(prize)
            else -> CircularProgressIndicator()
        }
    }
}

/**
 * parseColor throws IllegalArgumentException on a string it cannot read; runCatching turns that,
 * or any other failure, into null, so "abc" gives null.
 */
private fun String.toColor() = runCatching { Color(android.graphics.Color.parseColor(this)) }.getOrNull()

@Composable
private fun PrizeDetailContent(item: Prize) {
    val colors = item.style.backgroundColors
    // The gradient needs both colours: if either fails to parse, the whole background is
    // transparent rather than using the other one.
    val start = colors.startColor.toColor()
    val end = colors.endColor.toColor()
    // An unreadable font colour falls back to the theme's onSurface.
    val text = item.style.fontColor.toColor() ?: MaterialTheme.colorScheme.onSurface
    val prize = item.prize
    Column(
        Modifier.fillMaxSize()
            .background(Brush.verticalGradient(if (start != null && end != null) listOf(start, end) else listOf(Color.Transparent, Color.Transparent)))
            .verticalScroll(rememberScrollState()).padding(AppDimens.contentPadding),
        verticalArrangement = Arrangement.spacedBy(AppDimens.sectionSpacing),
    ) {
        Text(prize.title, style = MaterialTheme.typography.headlineSmall, color = text)
        Text(prize.subtitle, style = MaterialTheme.typography.bodyLarge, color = text)
        prize.description?.let { Text(it, color = text) }
        Text(stringResource(R.string.prize_code, prize.code), style = MaterialTheme.typography.titleMedium, color = text)
        // A fixed day.month.four-digit-year pattern, independent of the device locale.
        Text(stringResource(R.string.prize_valid_until, prize.validUntil.format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))), color = text)
        // The trademark line only appears when the prize has one.
        item.trademark?.let { Text(it, style = MaterialTheme.typography.bodySmall, color = text) }
    }
}
