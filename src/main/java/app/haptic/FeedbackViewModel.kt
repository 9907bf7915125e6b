/*
 * Immutable UI state holding the loading flag, attempts left, the three slots' starting positions,
 * the play-button flag, the reel and header states and an optional vibration config.
 */
package app.haptic

data class FeedbackViewModel(
    val isLoading: Boolean,

    val remainingAttempts: Int,

    val initialFirstSlotPosition: Int,

    val initialSecondSlotPosition: Int,

    val initialThirdSlotPosition: Int,

    val playButtonEnabled: Boolean,

    val wheelState: ReelState,

    val playState: HeaderState,

    // The feedback SequenceRunner plays once the reels have stopped.
    val vibration: VibrationConfig? = VibrationConfig(),
) {

    /**
     * The output is labelled UiState and leaves out vibration.
     */
    override fun toString(): String {
        return "UiState(isLoading=" + isLoading + ", remainingAttempts=" + remainingAttempts +
                ", initialFirstSlotPosition=" + initialFirstSlotPosition +
                ", initialSecondSlotPosition=" + initialSecondSlotPosition +
                ", initialThirdSlotPosition=" + initialThirdSlotPosition +
                ", playButtonEnabled=" + playButtonEnabled +
                ", wheelState=" + wheelState + ", playState=" + playState + ")"
    }
}
