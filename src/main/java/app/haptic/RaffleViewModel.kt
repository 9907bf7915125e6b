package app.haptic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.RaffleAnalytics
import app.prize.Raffle
import app.prize.WonPrizeTemplate
import app.util2.ListMapper
import kotlin.random.Random
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import co.touchlab.kermit.Logger

class RaffleViewModel(
    val repository: ListMapper,
    val rafflePrizeShownEvents: SharedFlow<Unit>,
    val scope: CoroutineScope,
    val analytics: RaffleAnalytics
) : ViewModel() {
    lateinit var raffle: Raffle

    var selectedPrize: WonPrizeTemplate? = null

    val unlockPrizeJob by lazy { UnlockPrizeJob(this) }

    // Minimum spin count for the reels
    private val spinCount = MutableStateFlow(3)

    private val isVisible = MutableStateFlow(true)

    private val spinState = MutableStateFlow<ReelState>(Idle)

    private val headerState = MutableStateFlow(HeaderState.Undefined)

    /**
     * The random targets are drawn once per collection of the flow, and reading raffle here
     * requires it to be initialised before uiState is first collected.
     */
    val uiState = combine(
        flow { emit(randomIndices()) },
        spinCount,
        isVisible,
        spinState,
        headerState
    ) { targets, count, visible, spin, header ->
        FeedbackViewModel(visible, count, targets.first, targets.second, targets.third, visible, spin, header)
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        FeedbackViewModel(true, 3, 0, 0, 0, true, Idle, HeaderState.Undefined)
    )

    // Picks three prize indices that are not all the same
    fun randomIndices(): Triple<Int, Int, Int> {
        with(raffle) {
            val size = prizeTemplates.size
            var offsetState = 0
            var offsetPrevState = 0
            var offsetPrevPrevState = 0
            // Loops until at least one index differs from the others; a prize list with fewer
            // than two entries skips the loop.
            while (size > 1 && (offsetState == offsetPrevState) && (offsetPrevState == offsetPrevPrevState)) {
                offsetState = Random.nextInt(size)
                offsetPrevState = Random.nextInt(size)
                offsetPrevPrevState = Random.nextInt(size)
            }
            return Triple(offsetState, offsetPrevState, offsetPrevPrevState)
        }
    }

    /** Where the reels stop: the won prize's symbol on all three, or a mix for a loss. */
    var targets = Triple(0, 0, 0)

    /** Play: the reels spin to their targets, then the game ends in a win or a loss. */
    fun onPlayClick(onNavigateToWin: () -> Unit, onNavigateToLose: () -> Unit) {
        if (spinState.value != Idle) return
        val won = selectedPrize?.let { prize -> raffle.prizeTemplates.indexOfFirst { it.uuid == prize.templateId } }?.takeIf { it >= 0 }
        targets = if (won != null) Triple(won, won, won) else randomIndices()
        spinState.value = SpinningState(targets.third, spinCount.value, {}, { onSpinComplete(onNavigateToWin, onNavigateToLose) })
    }

    /** The reels stopped: a won prize is unlocked for the user, then its screen shows. */
    fun onSpinComplete(onNavigateToWin: () -> Unit, onNavigateToLose: () -> Unit) {
        viewModelScope.launch {
            if (selectedPrize == null) return@launch onNavigateToLose()
            val unlocked = runCatching { unlockPrizeJob() }.onFailure {
                if (it is CancellationException) throw it
                Logger.e("Could not unlock the raffle prize", it)
            }.isSuccess
            if (unlocked) onNavigateToWin() else spinState.value = Idle
        }
    }
}
