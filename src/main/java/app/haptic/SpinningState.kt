/*
 * Reel state while spinning: the stop position, the minimum fast steps, and callbacks
 * SpinAnimationJob invokes.
 */
package app.haptic

data class SpinningState(
    val targetPosition: Int,
    val minSpinCount: Int,
    val onSpinSnap: () -> Unit,
    val onSpinComplete: () -> Unit
) : ReelState {
    override fun toString(): String =
        "Spinning(targetPosition=$targetPosition, minSpinCount=$minSpinCount, onSpinSnap=$onSpinSnap, onSpinComplete=$onSpinComplete)"
}
