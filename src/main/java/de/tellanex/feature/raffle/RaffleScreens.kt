package de.tellanex.feature.raffle

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.colors.parseColor
import app.haptic.Idle
import app.haptic.RaffleViewModel
import app.haptic.SpinningState
import app.prize.Raffle
import app.prize.WonPrizeTemplate
import app.raffle.ui2.ImageScreens
import app.raffle.ui2.applyPadding
import app.raffle7.LogoColumnLambda
import app.theme.AppDimens
import app.welsavel.WelsaVelContent
import de.tellanex.app.R
import emoji.ui.EmojiChipHost
import kotlinx.coroutines.delay
import raffle.ContentPaddingSlot
import raffle.loadRaffle
import raffle.retryLoad
import java.time.LocalDateTime

/** Loading: the raffle is found by its id; a failure is told in a snackbar. */
@Composable
internal fun RaffleLoadingScreen(raffleId: String, onLoaded: (Raffle) -> Unit, viewModel: raffle.RaffleViewModel) {
    val density = LocalDensity.current
    LaunchedEffect(raffleId) { viewModel.loadRaffle(raffleId, density) }
    val uiState by viewModel.uiState.collectAsState()
    LaunchedEffect(uiState.raffle) { uiState.raffle?.let(onLoaded) }
    val snackbarHostState = remember { SnackbarHostState() }
    val message = stringResource(R.string.raffle_load_error)
    LaunchedEffect(uiState.isError) { snackbarHostState.retryLoad(message, mutableStateOf(uiState)) }
    Scaffold(snackbarHost = { SnackbarHost(snackbarHostState) }, content = ContentPaddingSlot)
}

/** The raffle's page of its own: background, stage image, and the content below. */
@Composable
private fun RaffleStage(raffle: Raffle, stage: String?, content: @Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().applyPadding(raffle.style.backgroundColors).padding(bottom = AppDimens.contentPadding),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        stage?.takeIf { it.isNotEmpty() }?.let {
            ImageScreens.RemoteImage(url = it, alignment = Alignment.TopCenter, modifier = Modifier.fillMaxWidth().weight(1f))
        }
        content()
    }
}

private fun Raffle.textColor() = parseColor(style.fontColor) ?: Color.Unspecified

/** Welcome: the raffle's headline and legal note, and the button that starts the game. */
@Composable
internal fun RaffleWelcomeScreen(raffle: Raffle, onPlay: () -> Unit) {
    val welcome = raffle.welcomeTemplate
    RaffleStage(raffle, welcome.stage.url) {
        Text(welcome.headline, Modifier.padding(AppDimens.contentPadding), raffle.textColor(), textAlign = TextAlign.Center, style = MaterialTheme.typography.headlineSmall)
        welcome.legalDescription?.let {
            Text(it, Modifier.padding(horizontal = AppDimens.contentPadding), raffle.textColor(), textAlign = TextAlign.Center, style = MaterialTheme.typography.bodySmall)
        }
        EmojiChipHost.TemplateButton(welcome.button, onPlay, Modifier.padding(top = AppDimens.contentPadding))
    }
}

/**
 * The slot machine: three reels of the raffle's prizes. Play spins them to the view model's
 * targets (the won prize three times, or a mix), then the game ends in a win or a loss.
 */
@Composable
internal fun SlotMachineScreen(
    raffle: Raffle,
    wonPrize: WonPrizeTemplate?,
    onNavigateToWin: () -> Unit,
    onNavigateToLose: () -> Unit,
    viewModel: RaffleViewModel,
) {
    remember(viewModel) {
        viewModel.raffle = raffle
        viewModel.selectedPrize = wonPrize
    }
    val uiState by viewModel.uiState.collectAsState()
    var reels by remember { mutableStateOf<List<Int>?>(null) }
    val positions = reels ?: listOf(uiState.initialFirstSlotPosition, uiState.initialSecondSlotPosition, uiState.initialThirdSlotPosition)
    val spinning = uiState.wheelState as? SpinningState
    LaunchedEffect(spinning) {
        spinning ?: return@LaunchedEffect
        val size = raffle.prizeTemplates.size
        val targets = viewModel.targets.toList()
        var current = positions
        // The reels turn minSpinCount rounds together, then each lands on its target.
        repeat(spinning.minSpinCount * size) {
            delay(75)
            current = current.map { (it + 1) % size }
            reels = current
        }
        reels = targets
        spinning.onSpinSnap()
        spinning.onSpinComplete()
    }
    val game = raffle.gameEngineTemplate
    RaffleStage(raffle, game.stageBackground?.url) {
        ImageScreens.RemoteImage(url = game.logo.url, alignment = Alignment.Center, modifier = Modifier.size(160.dp, 80.dp))
        Row(
            modifier = Modifier.fillMaxWidth().padding(AppDimens.contentPadding),
            horizontalArrangement = Arrangement.spacedBy(AppDimens.spacingSmall),
        ) {
            positions.forEach { position ->
                Text(
                    raffle.prizeTemplates[position].title,
                    Modifier.weight(1f).padding(vertical = AppDimens.contentPadding),
                    raffle.textColor(),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleMedium,
                )
            }
        }
        EmojiChipHost.TemplateButton(
            game.button,
            { viewModel.onPlayClick(onNavigateToWin, onNavigateToLose) },
            Modifier.padding(top = AppDimens.contentPadding),
            enabled = uiState.wheelState == Idle,
        )
    }
}

/** Win: the prize won, and the button that closes the game. */
@Composable
internal fun RaffleWinScreen(raffle: Raffle, prize: WonPrizeTemplate?, onClose: () -> Unit) {
    val win = raffle.winTemplate
    RaffleStage(raffle, win.stageBackground.url) {
        prize?.let { WelsaVelContent(raffle.textColor(), it.title, it.subtitle)(this) }
        EmojiChipHost.TemplateButton(win.button, onClose, Modifier.padding(top = AppDimens.contentPadding))
    }
}

/** Lose: the loss texts (their expired variants once the raffle is over) and the prizes still to win. */
@Composable
internal fun RaffleLoseScreen(raffle: Raffle, onClose: () -> Unit) {
    val expired = raffle.validUntil.isBefore(LocalDateTime.now())
    val content = remember(raffle, expired) { LogoColumnLambda(expired, raffle, onClose) }
    RaffleStage(raffle, raffle.lossTemplate.stageBackground?.url) {
        ImageScreens.RemoteImage(url = raffle.lossTemplate.logo.url, alignment = Alignment.Center, modifier = Modifier.size(160.dp, 80.dp))
        content(this)
    }
}
