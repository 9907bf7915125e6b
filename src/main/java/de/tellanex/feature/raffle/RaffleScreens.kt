/*
 * The raffle flow as Compose screens: loading, welcome, slot machine, win and loss.
 * RaffleLoadingScreen starts the load for an id and passes the raffle to onLoaded once uiState
 * holds one. The other four screens draw inside RaffleStage, which paints the background, an
 * optional stage image that takes the spare height, and the screen's own content. In the slot
 * machine, each change of the wheel state rebuilds three reel states, and each Reel animates when
 * its own state changes. The three stop callbacks share one counter, which starts the feedback
 * sequence after the last reel stops.
 */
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
import android.os.Vibrator
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.platform.LocalContext
import app.haptic.Idle
import app.haptic.PatternPlayer
import app.haptic.PrizeLabelsContent
import app.haptic.ReelSpinnerState
import app.haptic.SequenceRunner
import app.haptic.SpinAnimationJob
import app.haptic.SymbolAtOffset
import app.haptic.VibrateAction
import app.haptic.reelRestOffset
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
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
import kotlinx.coroutines.launch
import raffle.ContentPaddingSlot
import raffle.loadRaffle
import raffle.retryLoad
import java.time.LocalDateTime

/** Loading: the raffle is found by its id; a failure is told in a snackbar. */
@Composable
internal fun RaffleLoadingScreen(raffleId: String, onLoaded: (Raffle) -> Unit, viewModel: raffle.RaffleViewModel) {
    // The current density goes to loadRaffle; keyed on raffleId, the load runs once per id and not
    // again on recomposition.
    val density = LocalDensity.current
    LaunchedEffect(raffleId) { viewModel.loadRaffle(raffleId, density) }
    val uiState by viewModel.uiState.collectAsState()
    // Keyed on the raffle itself, so onLoaded runs once for each newly loaded raffle and never
    // while it is still null.
    LaunchedEffect(uiState.raffle) { uiState.raffle?.let(onLoaded) }
    val snackbarHostState = remember { SnackbarHostState() }
    val message = stringResource(R.string.raffle_load_error)
    // Reruns whenever isError changes, in either direction, and hands retryLoad the message and a
    // new MutableState holding the uiState of that moment.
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
        // A null or empty url draws no image; otherwise weight(1f) gives the image whatever height
        // the content below leaves over.
        stage?.takeIf { it.isNotEmpty() }?.let {
            ImageScreens.RemoteImage(url = it, alignment = Alignment.TopCenter, modifier = Modifier.fillMaxWidth().weight(1f))
        }
        content()
    }
}

/**
 * A font colour that parseColor can't read gives null, and Unspecified then lets Text fall back to
 * its style's colour.
 */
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
 * The slot machine: three reels of the raffle's prizes. Play spins them (SpinAnimationJob) to the
 * view model's targets (the won prize three times, or a mix), left to right, each vibrating as it
 * lands; once all stand, the feedback sequence plays and the game ends in a win or a loss.
 */
@Composable
internal fun SlotMachineScreen(
    raffle: Raffle,
    wonPrize: WonPrizeTemplate?,
    onNavigateToWin: () -> Unit,
    onNavigateToLose: () -> Unit,
    viewModel: RaffleViewModel,
) {
    // Keyed on the view model, so raffle and selectedPrize are set once per view model, during the
    // first composition and before uiState is collected below.
    remember(viewModel) {
        viewModel.raffle = raffle
        viewModel.selectedPrize = wonPrize
    }
    val uiState by viewModel.uiState.collectAsState()
    // One symbol per prize template, its hero image url, in template order; reel positions index
    // into this list.
    val symbols = remember(raffle) { raffle.prizeTemplates.map { it.heroImage.url }.toImmutableList() }
    val context = LocalContext.current
    val vibrator = remember(context) { context.getSystemService(Vibrator::class.java)!! }
    val players = remember { List(3) { PatternPlayer() } }
    val scope = rememberCoroutineScope()
    val spinning = uiState.wheelState as? SpinningState
    // Rebuilt on each new spinning state: a spin gives three fresh reel states with the stop
    // counter back at zero, and anything else gives three Idle reels.
    val reels = remember(spinning) {
        var stopped = 0
        // A copy of the view model's targets taken at rebuild time; reels 0, 1 and 2 take their
        // target by index.
        val targets = viewModel.targets.toList()
        List(3) { reel ->
            val state = spinning?.let {
                // Each reel gets the minimum spin count plus its index, so a minimum of 3 gives
                // the reels 3, 4 and 5, each with a VibrateAction for its own index.
                SpinningState(targets[reel], it.minSpinCount + reel, VibrateAction(vibrator, reel)) {
                    stopped += 1
                    // Only the third stop launches SequenceRunner, in the remembered scope so it
                    // runs past this composition, with the uiState captured when the reels were
                    // built.
                    if (stopped == 3) scope.launch { SequenceRunner(uiState, it.onSpinComplete, players[0], vibrator, players[1], players[2]).run() }
                }
            } ?: Idle
            // Each reel state sits in its own MutableState; Reel restarts its animation when
            // spinner.spinState.value changes.
            ReelSpinnerState(mutableStateOf(state))
        }
    }
    val positions = listOf(uiState.initialFirstSlotPosition, uiState.initialSecondSlotPosition, uiState.initialThirdSlotPosition)
    val game = raffle.gameEngineTemplate
    RaffleStage(raffle, game.stageBackground?.url) {
        ImageScreens.RemoteImage(url = game.logo.url, alignment = Alignment.Center, modifier = Modifier.size(160.dp, 80.dp))
        Row(
            modifier = Modifier.fillMaxWidth().padding(AppDimens.contentPadding),
            horizontalArrangement = Arrangement.spacedBy(AppDimens.spacingSmall),
        ) {
            // weight(1f) splits the row's width, less the spacing, equally between the three
            // reels.
            reels.forEachIndexed { reel, spinner -> Reel(symbols, positions[reel], spinner, Modifier.weight(1f)) }
        }
        EmojiChipHost.TemplateButton(
            game.button,
            { viewModel.onPlayClick(onNavigateToWin, onNavigateToLose) },
            Modifier.padding(top = AppDimens.contentPadding),
            enabled = uiState.wheelState == Idle,
        )
    }
}

/** One reel: three of its symbols in the window, the one in the middle at [initialPosition] until [spinner] spins it. */
@Composable
private fun Reel(symbols: ImmutableList<String>, initialPosition: Int, spinner: ReelSpinnerState, modifier: Modifier) {
    val symbolSize = 64.dp
    val spacing = AppDimens.spacingSmall
    // Starts at the rest offset for this symbol size and spacing and is kept across
    // recompositions; no new Animatable is made per spin.
    val offset = remember { Animatable(reelRestOffset(symbolSize, spacing)) }
    // Reset to initialPosition only when that argument changes; the same state goes both to the
    // labels and to SpinAnimationJob.
    val position = remember(initialPosition) { mutableIntStateOf(initialPosition) }
    // The column's four symbols stand at these offsets from the reel's position (PrizeLabelsContent).
    val labels = remember(position, symbols) { listOf(-2, -1, 0, 1).map { derivedStateOf(SymbolAtOffset(it, position, symbols)) } }
    // A new spin state cancels the running job and starts another, which shares offset and
    // position with the labels above.
    LaunchedEffect(spinner.spinState.value) { SpinAnimationJob(spinner, offset, symbolSize, spacing, symbols, position)() }
    Box(modifier.clipToBounds(), contentAlignment = Alignment.Center) {
        PrizeLabelsContent(symbolSize, spacing, offset, labels[0], labels[1], labels[2], labels[3])
    }
}

/** Win: the prize won, and the button that closes the game. */
@Composable
internal fun RaffleWinScreen(raffle: Raffle, prize: WonPrizeTemplate?, onClose: () -> Unit) {
    val win = raffle.winTemplate
    RaffleStage(raffle, win.stageBackground.url) {
        // Without a prize, only the close button shows.
        prize?.let { WelsaVelContent(raffle.textColor(), it.title, it.subtitle)(this) }
        EmojiChipHost.TemplateButton(win.button, onClose, Modifier.padding(top = AppDimens.contentPadding))
    }
}

/** Lose: the loss texts (their expired variants once the raffle is over) and the prizes still to win. */
@Composable
internal fun RaffleLoseScreen(raffle: Raffle, onClose: () -> Unit) {
    // Checked against the device clock at each composition; a raffle whose validUntil equals now
    // still counts as running, because isBefore is strict.
    val expired = raffle.validUntil.isBefore(LocalDateTime.now())
    val content = remember(raffle, expired) { LogoColumnLambda(expired, raffle, onClose) }
    RaffleStage(raffle, raffle.lossTemplate.stageBackground?.url) {
        ImageScreens.RemoteImage(url = raffle.lossTemplate.logo.url, alignment = Alignment.Center, modifier = Modifier.size(160.dp, 80.dp))
        content(this)
    }
}
