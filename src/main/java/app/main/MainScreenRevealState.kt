/*
 * Wraps the shared RevealState for the Benefits tab. The section modifier stores each section's
 * on-screen bounds in RevealState.bounds under its kind, and every reveal call looks the kind up
 * there before asking RevealState to highlight it.
 */
package app.main

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import app.reveal.RevealState
import benefits.BenefitCodeKind

/**
 * The coach marks of the classic Benefits tab, shown by the main screen's reveal overlay: each
 * section registers under its BenefitCodeKind once laid out, and is revealed only while registered.
 */
class MainScreenRevealState(private val revealState: RevealState) {
    /** The sections laid out so far, by key. */
    val revealedSections: Map<Any, Rect> get() = revealState.bounds

    /**
     * Runs after every layout pass, replacing the earlier bounds with the current root
     * coordinates.
     */
    fun Modifier.section(key: BenefitCodeKind): Modifier = onGloballyPositioned { revealState.bounds[key] = it.boundsInRoot() }

    suspend fun revealCoupons() = reveal(BenefitCodeKind.BenefitCodeCoupons)

    suspend fun revealPayback() = reveal(BenefitCodeKind.BenefitCodePayback)

    suspend fun revealVouchers() = reveal(BenefitCodeKind.BenefitCodePaybackVoucher)

    suspend fun revealRaffle() = reveal(BenefitCodeKind.BenefitCodeRaffle)

    private suspend fun reveal(key: BenefitCodeKind) {
        // A key that was never laid out returns without suspending.
        if (key in revealState.bounds) revealState.reveal(key)
    }
}
