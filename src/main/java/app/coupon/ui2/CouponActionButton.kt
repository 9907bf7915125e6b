/*
 * Draws a full-width coupon action button inside a box filled with backgroundColor, picking the
 * button's container color from the coupon state's ordinal. invoke either skips or rebuilds on
 * each pass, opens a box node, then hands the state, colors, a reused click handler and both texts
 * to BundleDecoder.showButton.
 */
package app.coupon.ui2

import app.ui3.LambdaDispatcher
import buttons.BundleDecoder
import model.CouponState
import app.theme.AppColors

class CouponActionButton(
    val backgroundColor: Long,
    val state: CouponState,
    val onActivateClick: () -> Unit,
    val onDeactivateClick: () -> Unit,
    val buttonText: String,
    val helperText: String
) : Function2<w0.p_2, Int, Unit> {
    override fun invoke(composer: w0.p_2, changed: Int) : Unit {
        // Skips only when the low two bits of changed equal 2 and composer.C() returns true;
        // changed = 0 or 1 always rebuilds.
        if ((changed and 3) == 2 && composer.C()) {
            composer.R()
        } else {
            val modifier = I0.m_2.a
            val background = androidx.compose.foundation.a_2.b(modifier, backgroundColor, P0.N_2.a)
            val fillWidth = androidx.compose.foundation.layout.d_2.a
            val boxModifier = androidx.compose.foundation.layout.a_2.m(background.h(fillWidth), 12f)

            // Box
            val boxPolicy = d0.q_2.e(I0.b_2.a, false)
            val keyHash = composer.P
            val locals = composer.o()
            val materialized = I0.a_2.d(boxModifier, composer)
            val nodeFactory = h1.i_2.b
            if (composer.a !is w0.f_2) {
                w0.e_2.N()
            }
            composer.c0()
            if (composer.O) {
                composer.n(nodeFactory)
            } else {
                composer.l0()
            }
            w0.e_2.a0(h1.i_2.f, boxPolicy, composer)
            w0.e_2.a0(h1.i_2.e, locals, composer)
            val setKeyHash = h1.i_2.i
            if (composer.O || composer.M() != keyHash) {
                K1.c_2.r(keyHash, composer, keyHash, setKeyHash)
            }
            w0.e_2.a0(h1.i_2.c, materialized, composer)

            val buttonModifier = androidx.compose.foundation.layout.b_2.a.a(modifier, I0.b_2.e).h(fillWidth)
            val couponState = state
            // Ordinals 1, 2, 4 and any later constant all get paletteColor7, and only 0 and 3
            // differ, so reordering CouponState's constants changes the colors.
            val containerColor = when (couponState.ordinal) {

                0 -> {AppColors.paletteColor5}

                1 -> {AppColors.paletteColor7}

                3 -> {AppColors.paletteColor16}

                4 -> {AppColors.paletteColor7}

                else -> {AppColors.paletteColor7}
            }
            val contentColor = P0.t_2.f

            // Remembered click handler, recreated when the state or callbacks change
            composer.Y(-1958816268)
            val stateChanged = composer.h(couponState)
            val activate = onActivateClick
            // Kotlin's Boolean or does not short-circuit, so composer.h runs on all three inputs
            // on every pass.
            val activateChanged = stateChanged or composer.h(activate)
            val deactivate = onDeactivateClick
            val inputsChanged = activateChanged or composer.h(deactivate)
            var onClick = composer.M()
            // The dispatcher is rebuilt when any input changed or the slot read back equals
            // w0.m_2.a, and it is stored with composer.i0 for reuse.
            if (inputsChanged || onClick == w0.m_2.a) {
                onClick = LambdaDispatcher(couponState, activate, deactivate, 15)
                composer.i0(onClick)
            }
            @Suppress("UNCHECKED_CAST")
            val clickHandler = onClick as () -> Unit
            composer.t(false)

            BundleDecoder.showButton(
                couponState,
                containerColor,
                contentColor,
                clickHandler,
                buttonModifier,
                buttonText,
                helperText,
                composer,
                384,
                0
            )
            // Pairs with composer.c0 above; the button call must stay between the two.
            composer.t(true)
        }
    }
}
