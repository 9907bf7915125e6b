/*
 * Stores six untyped values plus a modifier and a changed mask. On invoke it casts them to the
 * parameter types of the screen chosen by kind: 0 RaffleGameScreen, 1 NavItem, 2 AboutContent, 3
 * LoyaltyContent, 4 CouponList, and any other value RaffleContent. The order of the captured slots
 * is not the parameter order for every kind, so constructor arguments must be laid out the way
 * each branch reads them. A value of the wrong class makes its cast throw ClassCastException.
 */
package app.haptic

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.coupons.CouponsState
import app.game.RaffleGameScreen
import app.info.AboutContent
import app.loyalty.EmployeeCardState
import app.loyalty.LoyaltyContent
import app.auth4.LoyaltyState
import app.coupon.RaffleState
import app.model.Raffle
import app.prize.WonPrizeTemplate
import app.navigation.NavItem
import app.navigation.NavigationItem
import app.employee.PaybackState
import app.raffle.CouponList
import app.raffle.RaffleContent
import app.raffle.RaffleScreenState

// Recomposes one of several screens; the kind selects the screen and how the captured values map to its parameters.
class ScreenContentLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Function<*>,
    val modifier: Modifier,
    val sixth: Any?,
    val changed: Int,
    val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, unused: Int) {
        // Each branch passes updateChangedFlags(changed or 1) itself, so the forced bit is set
        // whichever screen runs.
        when (kind) {
            // Function generics are erased, so a cast such as Function0<Unit> checks only the
            // arity interface. A nullable cast like HapticFeedback? lets null through.
            0 -> RaffleGameScreen(
                first as Raffle,
                second as WonPrizeTemplate?,
                third as Function0<Unit>,
                fourth as Function0<Unit>,
                fifth as Function0<Unit>,
                modifier,
                sixth as HapticFeedback?,
                composer,
                updateChangedFlags(changed or 1),
            )
            // Here the first value is the receiver of NavItem rather than an argument. The third
            // value is cast to non-null Any, so a null third value throws.
            1 -> (first as d0.c0_2).NavItem(
                second as NavigationItem,
                third as Any,
                fourth as b3.y?,
                fifth as Function1<Any?, Unit>,
                modifier,
                sixth as (@Composable (Any?) -> Unit)?,
                composer,
                updateChangedFlags(changed or 1),
            )
            // The second value is passed after the fifth, so AboutContent's five callbacks come
            // from third, fourth, fifth, second and sixth in that order.
            2 -> AboutContent(
                first as String,
                third as Function0<Unit>,
                fourth as Function0<Unit>,
                fifth as Function0<Unit>,
                second as Function0<Unit>,
                sixth as Function0<Unit>,
                modifier,
                composer,
                updateChangedFlags(changed or 1),
            )
            3 -> LoyaltyContent(
                first as LoyaltyState,
                second as RaffleState,
                third as EmployeeCardState,
                fourth as PaybackState,
                fifth as Function1<Boolean, Unit>,
                sixth as Function1<Boolean, Unit>,
                modifier,
                composer,
                updateChangedFlags(changed or 1),
            )
            // The arguments come in the order first, second, fifth, sixth, third, fourth; fifth is
            // the only two-argument callback.
            4 -> CouponList(
                first as CouponsState,
                second as Function1<Any?, Unit>,
                fifth as Function2<Any?, Any?, Unit>,
                sixth as Function1<Any?, Unit>,
                third as Function0<Unit>,
                fourth as Function0<Unit>,
                modifier,
                composer,
                updateChangedFlags(changed or 1),
            )
            else -> RaffleContent(
                first as RaffleScreenState,
                third as Function0<Unit>,
                second as Function1<Any?, Unit>,
                fourth as Function0<Unit>,
                fifth as Function1<Any?, Unit>,
                sixth as Function3<Any?, Any?, Any?, Unit>,
                modifier,
                composer,
                updateChangedFlags(changed or 1),
            )
        }
    }
}
