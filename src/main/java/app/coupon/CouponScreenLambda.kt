/*
 * Holds every argument of one PaybackSection call so that Compose can run the call again through
 * the (Composer, Int) function type when that part of the UI recomposes. The coupons, states,
 * flag, callbacks and modifier are handed back unchanged, together with the stored changed and
 * default bit masks. Nothing is kept between calls apart from the constructor values, so each
 * re-run repeats the original call with fresh composer and flag handling.
 */
package app.coupon

import Y.F0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.prize.RafflePrize
import coupon.Coupon
import kotlinx.collections.immutable.ImmutableList

/** Re-runs [PaybackSection] with the captured arguments when its composition restarts. */
class CouponScreenLambda(
    private val coupons: ImmutableList<CouponHolder>,
    private val scrollState: F0_2,
    private val paybackState: PaybackState,
    private val raffleState: RaffleState,
    private val isPaybackVouchersEnabled: Boolean,
    private val onCouponClick: (Coupon) -> Unit,
    private val onCouponQuantityIncreaseClick: (Coupon, CouponHolder) -> Unit,
    private val onCouponQuantityDecreaseClick: (String) -> Unit,
    private val onCouponInfoClick: () -> Unit,
    private val onPaybackLoginClick: () -> Unit,
    private val onPaybackRegisterClick: () -> Unit,
    private val onPaybackLogoutClick: () -> Unit,
    private val onPaybackInfoClick: () -> Unit,
    private val onPaybackEcouponsCardClick: () -> Unit,
    private val onPaybackVouchersCardClick: () -> Unit,
    private val onPaybackServicesCardClick: () -> Unit,
    private val onPaybackAtPennyCardClick: () -> Unit,
    private val onIncludedInCodeClick: () -> Unit,
    private val onIncludedInCodeRaffleClick: () -> Unit,
    private val onNavigateToRaffleRedeemGuide: (String) -> Unit,
    private val onBannerPlayButtonClick: (String) -> Unit,
    private val onPrizeClick: (RafflePrize) -> Unit,
    private val onPrizeShoppingListButtonCheckedChange: (RafflePrize, Boolean, String) -> Unit,
    private val modifier: Modifier,
    private val changed: Int,
    private val changed1: Int,
    private val changed2: Int,
    private val default: Int
) : (Composer, Int) -> Unit {

    /**
     * The force argument from Compose is not read here; forcing is signalled instead by setting
     * the lowest bit of the first changed mask below.
     */
    override fun invoke(composer: Composer, force: Int) {
        // Arguments follow PaybackSection's parameter order, then the composer, three changed
        // masks and the default mask, so reordering or dropping one would shift what each mask bit
        // refers to. Only the first mask gets the forcing bit: a stored changed of 0b0110 becomes
        // 0b0111 before updateChangedFlags adjusts it. changed1 and changed2 are only adjusted,
        // and default is passed as stored.
        PaybackSection(
            coupons,
            scrollState,
            paybackState,
            raffleState,
            isPaybackVouchersEnabled,
            onCouponClick,
            onCouponQuantityIncreaseClick,
            onCouponQuantityDecreaseClick,
            onCouponInfoClick,
            onPaybackLoginClick,
            onPaybackRegisterClick,
            onPaybackLogoutClick,
            onPaybackInfoClick,
            onPaybackEcouponsCardClick,
            onPaybackVouchersCardClick,
            onPaybackServicesCardClick,
            onPaybackAtPennyCardClick,
            onIncludedInCodeClick,
            onIncludedInCodeRaffleClick,
            onNavigateToRaffleRedeemGuide,
            onBannerPlayButtonClick,
            onPrizeClick,
            onPrizeShoppingListButtonCheckedChange,
            modifier,
            composer,
            updateChangedFlags(changed or 1),
            updateChangedFlags(changed1),
            updateChangedFlags(changed2),
            default
        )
    }
}
