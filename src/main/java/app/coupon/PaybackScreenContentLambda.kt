/*
 * Defers one of two composables that take the same Payback parameters, and kind picks which one. 0
 * selects VouchersSection and any other value selects PaybackContent. Invoking it forwards the
 * captured state, login flag, click handlers and modifier, along with the given Composer and the
 * captured flag words.
 */
package app.coupon

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import payback.PaybackContent

/**
 * kind is a val, so one instance renders the same composable on every invoke.
 */
class PaybackScreenContentLambda(
    val paybackState: PaybackState,
    val loggedIn: Boolean,
    val onLoginClick: () -> Unit,
    val onRegisterClick: () -> Unit,
    val onLogoutClick: () -> Unit,
    val onInfoClick: () -> Unit,
    val onEcouponsCardClick: () -> Unit,
    val onVouchersCardClick: () -> Unit,
    val onServicesCardClick: () -> Unit,
    val onPaybackAtPennyCardClick: () -> Unit,
    val modifier: Modifier,
    val changedBits: Int,
    val changedBits2: Int,
    val kind: Int
) : Function2<Composer, Int, Unit> {
    /**
     * p2 is never read, so the output depends only on the captured fields and p1.
     */
    override fun invoke(p1: Composer, p2: Int) {
        // For example, kind 1 or -1 both fall to PaybackContent, and only exactly 0 selects
        // VouchersSection.
        when (kind) {
            // Both branches build their flags the same way. changedBits gets bit 0 set through "or
            // 1", so 4 becomes 5, and then both words go through updateChangedFlags.
            0 -> VouchersSection(
                paybackState = paybackState,
                loggedIn = loggedIn,
                onLoginClick = onLoginClick,
                onRegisterClick = onRegisterClick,
                onLogoutClick = onLogoutClick,
                onInfoClick = onInfoClick,
                onEcouponsCardClick = onEcouponsCardClick,
                onVouchersCardClick = onVouchersCardClick,
                onServicesCardClick = onServicesCardClick,
                onPaybackAtPennyCardClick = onPaybackAtPennyCardClick,
                modifier = modifier,
                composer = p1,
                changed = updateChangedFlags(changedBits or 1),
                changed1 = updateChangedFlags(changedBits2)
            )
            else -> PaybackContent(
                paybackState = paybackState,
                loggedIn = loggedIn,
                onLoginClick = onLoginClick,
                onRegisterClick = onRegisterClick,
                onLogoutClick = onLogoutClick,
                onInfoClick = onInfoClick,
                onEcouponsCardClick = onEcouponsCardClick,
                onVouchersCardClick = onVouchersCardClick,
                onServicesCardClick = onServicesCardClick,
                onPaybackAtPennyCardClick = onPaybackAtPennyCardClick,
                modifier = modifier,
                composer = p1,
                changed = updateChangedFlags(changedBits or 1),
                changed1 = updateChangedFlags(changedBits2)
            )
        }
    }
}
