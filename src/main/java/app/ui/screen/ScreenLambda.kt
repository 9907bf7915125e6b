/*
 * Captures the arguments of one of six screen or dialog composables and calls that composable
 * again when the composer invokes it. Each constructor writes a fixed kind and spreads its
 * parameters over the same generic slots: first through fifth, action, secondAction and modifier.
 * The order differs from one constructor to the next. invoke casts every slot back to the type its
 * target expects, so a constructor and its branch must change together. Moving a value to another
 * slot makes a cast fail or passes the wrong argument.
 */
package app.ui.screen

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.account.AccountScreen
import app.account.AccountScreenState
import app.benefits.BenefitsScreen
import app.benefits.BenefitsViewModel
import app.components.CouponRewardDialog
import app.coupon.CouponDetailScreen
import app.coupon.CouponDetailViewModel
import app.info.HeaderStyle
import app.info.InfoBottomSheet
import app.info.InfoSectionItems
import app.prize.Raffle
import app.prize.RafflePrize
import app.raffle2.RaffleUiState
import app.rafflescreen.RaffleScreen
import app.transition.ElementVisibilityScope
import app.transition.SharedElementScope
import app.util2.CouponReward

/**
 * Recompose lambda that calls one of several screen composables again, chosen by [kind],
 * with the values captured by the matching constructor.
 */
class ScreenLambda : (Composer, Int) -> Unit {
    /**
     * The constructors set 0 through 5, and kind 5 or any other value takes the else branch to
     * CouponDetailScreen.
     */
    private val kind: Int
    private val first: Any?
    private val second: Any?
    private val third: Any?
    private val action: Function<*>
    /**
     * Holds a function in kinds 0 to 4 but a SharedElementScope in kind 5, which is why it is
     * typed Any? and not as a function like action.
     */
    private val secondAction: Any?
    private val fourth: Any?
    private val fifth: Any?
    private val modifier: Modifier?
    private val `$changed`: Int
    private val `$default`: Int

    /**
     * Raffle variant, kind 1. The slots follow the parameter order, with the four callbacks in
     * action, secondAction, fourth and fifth.
     */
    constructor(
        raffle: Raffle, prize: RafflePrize?, uiState: RaffleUiState, onPlayClick: () -> Unit,
        onSpinComplete: () -> Unit, onNavigateToWin: () -> Unit, onNavigateToLose: () -> Unit,
        modifier: Modifier?, changed: Int, default: Int
    ) {
        kind = 1
        first = raffle
        second = prize
        third = uiState
        action = onPlayClick
        secondAction = onSpinComplete
        fourth = onNavigateToWin
        fifth = onNavigateToLose
        this.modifier = modifier
        `$changed` = changed
        `$default` = default
    }

    /**
     * Casts to function types such as () -> Unit are checked at runtime only against the function
     * interface, not its parameter types, hence the suppression.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Every branch ignores the changed argument of invoke. It sets bit 0 of the flags
                // saved at construction and passes them through updateChangedFlags.
                val `$changed` = updateChangedFlags(this.`$changed` or 1)
                // The three labels sit in second to fourth but are passed after the reward from
                // fifth, matching how the kind 0 constructor filled them.
                CouponRewardDialog(
                    first as String, action as () -> Unit, secondAction as () -> Unit, modifier,
                    fifth as CouponReward?, second as String?, third as String?, fourth as String?, composer,
                    `$changed`, `$default`
                )
            }
            1 -> {
                val `$changed` = updateChangedFlags(this.`$changed` or 1)
                RaffleScreen(
                    first as Raffle, second as RafflePrize?, third as RaffleUiState, action as () -> Unit,
                    secondAction as () -> Unit, fourth as () -> Unit, fifth as () -> Unit, modifier, composer,
                    `$changed`, `$default`
                )
            }
            2 -> {
                val `$changed` = updateChangedFlags(this.`$changed` or 1)
                // second is cast to Function1 with star projections, so its argument type is not
                // checked here.
                AccountScreen(
                    first as AccountScreenState, second as Function1<*, *>, action as () -> Unit,
                    secondAction as () -> Unit, third as () -> Unit, fourth as () -> Unit, fifth as () -> Unit,
                    modifier, composer, `$changed`, `$default`
                )
            }
            3 -> {
                val `$changed` = updateChangedFlags(this.`$changed` or 1)
                // Kind 3 stores the items in second and the title in first, so the first argument
                // comes from second. A null title leaves first null, while second is always set.
                InfoBottomSheet(
                    second as InfoSectionItems, action as () -> Unit, modifier, third as Modifier?,
                    first as String?, fourth as HeaderStyle?, secondAction as Function2<*, *, *>?,
                    fifth as Function1<*, *>, composer, `$changed`, `$default`
                )
            }
            4 -> {
                val `$changed` = updateChangedFlags(this.`$changed` or 1)
                // Kind 4 keeps its callbacks in second, third, fourth, action and secondAction,
                // and the nullable view model in fifth, which is passed after modifier.
                BenefitsScreen(
                    first as PaddingValues, second as Function1<*, *>, third as Function1<*, *>,
                    fourth as Function1<*, *>, action as Function1<*, *>, secondAction as Function1<*, *>,
                    modifier, fifth as BenefitsViewModel?, composer, `$changed`, `$default`
                )
            }
            else -> {
                val `$changed` = updateChangedFlags(this.`$changed` or 1)
                // secondAction and fifth hold the two nullable scopes here, matching the kind 5
                // constructor.
                CouponDetailScreen(
                    first as CouponDetailViewModel, second as Function3<*, *, *, *>, third as Function2<*, *, *>,
                    action as () -> Unit, modifier, fourth as Function3<*, *, *, *>?,
                    secondAction as SharedElementScope?, fifth as ElementVisibilityScope?, composer,
                    `$changed`, `$default`
                )
            }
        }
    }

    /**
     * Account variant, kind 2. The auth result handler goes to second, and the five click
     * callbacks fill action, secondAction, third, fourth and fifth in order.
     */
    constructor(
        uiState: AccountScreenState, onAuthRequestResult: Function1<*, *>, onBeforeSignIn: () -> Unit,
        onSignOutClick: () -> Unit, onConfirmErrorDialog: () -> Unit, onAccountManagementClick: () -> Unit,
        onScanEmployeeCardClick: () -> Unit, modifier: Modifier?, changed: Int, default: Int
    ) {
        kind = 2
        first = uiState
        second = onAuthRequestResult
        action = onBeforeSignIn
        secondAction = onSignOutClick
        third = onConfirmErrorDialog
        fourth = onAccountManagementClick
        fifth = onScanEmployeeCardClick
        this.modifier = modifier
        `$changed` = changed
        `$default` = default
    }

    /**
     * Benefits variant, kind 4. The padding in first is required, while viewModel may be null.
     */
    constructor(
        navContentPadding: PaddingValues, onCouponClick: Function1<*, *>, onMissionClick: Function1<*, *>,
        onNavigateToRaffle: Function1<*, *>, onNavigateToPrizeDetail: Function1<*, *>,
        onNavigateToRaffleRedeemGuide: Function1<*, *>, modifier: Modifier?, viewModel: BenefitsViewModel?,
        changed: Int, default: Int
    ) {
        kind = 4
        first = navContentPadding
        second = onCouponClick
        third = onMissionClick
        fourth = onNavigateToRaffle
        action = onNavigateToPrizeDetail
        secondAction = onNavigateToRaffleRedeemGuide
        this.modifier = modifier
        fifth = viewModel
        `$changed` = changed
        `$default` = default
    }

    /**
     * Info sheet variant, kind 3. Here third carries a separate content modifier next to the main
     * modifier field.
     */
    constructor(
        infoSectionItems: InfoSectionItems, onCloseClick: () -> Unit, modifier: Modifier?,
        contentModifier: Modifier?, title: String?, header: HeaderStyle?, headerContent: Function2<*, *, *>?,
        content: Function1<*, *>, changed: Int, default: Int
    ) {
        kind = 3
        second = infoSectionItems
        action = onCloseClick
        this.modifier = modifier
        third = contentModifier
        first = title
        fourth = header
        secondAction = headerContent
        fifth = content
        `$changed` = changed
        `$default` = default
    }

    /**
     * Coupon reward dialog variant, kind 0. Only the confirm text and the two callbacks are
     * required, and the reward and the three labels may be null.
     */
    constructor(
        confirmText: String, onConfirm: () -> Unit, onDismiss: () -> Unit, modifier: Modifier?,
        reward: CouponReward?, perProductLabel: String?, minSubtotal: String?, windowLabel: String?,
        changed: Int, default: Int
    ) {
        kind = 0
        first = confirmText
        action = onConfirm
        secondAction = onDismiss
        this.modifier = modifier
        fifth = reward
        second = perProductLabel
        third = minSubtotal
        fourth = windowLabel
        `$changed` = changed
        `$default` = default
    }

    /**
     * Coupon detail variant, kind 5. Its branch is the else case, so this constructor is the one
     * that relies on the fallback.
     */
    constructor(
        viewModel: CouponDetailViewModel, discountContent: Function3<*, *, *, *>, onImageClick: Function2<*, *, *>,
        onCloseClick: () -> Unit, modifier: Modifier?, overlayContent: Function3<*, *, *, *>?,
        sharedElementScope: SharedElementScope?, visibilityScope: ElementVisibilityScope?,
        changed: Int, default: Int
    ) {
        kind = 5
        first = viewModel
        second = discountContent
        third = onImageClick
        action = onCloseClick
        this.modifier = modifier
        fourth = overlayContent
        secondAction = sharedElementScope
        fifth = visibilityScope
        `$changed` = changed
        `$default` = default
    }
}
