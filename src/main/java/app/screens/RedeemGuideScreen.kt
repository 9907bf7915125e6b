/*
 * Shows the raffle flow's current value as a redeem guide once it is a RaffleSection, and a
 * centred loading content for anything else. Colours are parsed as on the prize screen: a gradient
 * only when both colours parse, and a theme colour when the font colour fails. The steps come from
 * RaffleListContent, a function on the list scope that is called inside the LazyColumn.
 */
package app.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import raffles.LoadingContent
import raffles.RaffleListContent
import raffles.RaffleSection
import raffles.RaffleViewModel

/** RedeemGuide route: the raffle's redeem guide, its numbered steps on the guide's colours, closed by its button. */
@Composable
fun RedeemGuideScreen(navController: NavController, viewModel: RaffleViewModel = hiltViewModel()) {
    val state by viewModel.raffleFlow.collectAsStateWithLifecycle()
    when (val guide = state) {
        is RaffleSection -> {
            // listOfNotNull drops colours that failed to parse; the size check below turns a
            // single failure into a transparent background.
            val colors = listOfNotNull(guide.style.backgroundColors.startColor.toColor(), guide.style.backgroundColors.endColor.toColor())
            val text = guide.style.fontColor.toColor() ?: MaterialTheme.colorScheme.onSurface
            LazyColumn(Modifier.fillMaxSize().background(Brush.verticalGradient(colors.takeIf { it.size == 2 } ?: listOf(Color.Transparent, Color.Transparent)))) {
                // The guide's button pops this route.
                RaffleListContent(guide.items, { navController.popBackStack() }, text, guide.title, null).invoke(this)
            }
        }
        else -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { LoadingContent.invoke(null, null, null) }
    }
}

/**
 * Private top-level functions are visible only in their file, so this and the prize screen's copy
 * do not clash in the shared package.
 */
private fun String.toColor() = runCatching { Color(android.graphics.Color.parseColor(this)) }.getOrNull()
