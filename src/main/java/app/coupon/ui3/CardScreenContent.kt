/*
 * Captures the card number, points, membership flag, six click callbacks and a modifier, so that
 * ComposeHelpers.SettingsSection can later be run as a plain two-argument function with the
 * current composer.
 */
package app.coupon.ui3

import account.ComposeHelpers
import runtime.ComposeUtils
import runtime.Composer
import ui.Modifier

class CardScreenContent(
    @JvmField val cardNumber: String,
    @JvmField val points: String,
    @JvmField val isMember: Boolean,
    @JvmField val onLogoutClick: () -> Unit,
    @JvmField val onInfoClick: () -> Unit,
    @JvmField val onEcouponsCardClick: () -> Unit,
    @JvmField val onVouchersCardClick: () -> Unit,
    @JvmField val onServicesCardClick: () -> Unit,
    @JvmField val onPaybackInStoreCardClick: () -> Unit,
    @JvmField val modifier: Modifier,
    @JvmField val changed: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * The incoming int argument is ignored. The stored changed value, with its lowest bit forced
     * on by or 1, goes through updateChangedFlags instead.
     */
    override fun invoke(column: Composer, ign: Int) {
        ComposeHelpers.SettingsSection(
            cardNumber,
            points,
            isMember,
            onLogoutClick,
            onInfoClick,
            onEcouponsCardClick,
            onVouchersCardClick,
            onServicesCardClick,
            onPaybackInStoreCardClick,
            modifier,
            column,
            ComposeUtils.updateChangedFlags(changed or 1)
        )
    }
}
