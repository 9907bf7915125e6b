/*
 * Stores the full argument list of an authentication-aware product card and, when invoked with a
 * composer, replays it in the same order into ProductCards.AuthProductCard, so the card can be
 * produced later from one captured object.
 */
package app.shop.ui

import auth.AuthUiState
import cards.ProductCards

class AuthSlot(
    private val authUiState: AuthUiState,
    private val title: String,
    private val price: String?,
    private val originalPrice: String?,
    private val discountLabel: String?,
    private val unitPrice: String?,
    private val imageUrl: String,
    private val quantity: Int,
    private val onClick: Function0<Unit>,
    private val onLoginClick: Function0<Unit>,
    private val onQuantityIncreaseClick: Function1<Any?, Unit>,
    private val onQuantityDecreaseClick: Function0<Unit>,
    private val modifier: I0.p_2,
    private val footerText: String?,
    private val captionText: String?,
    private val changed: Int,
    private val changed1: Int
) : Function2<w0.p_2, Int, Unit> {

    override fun invoke(composer: w0.p_2, flags: Int) {
        // The two changed values are treated differently: only the first gets its lowest bit set
        // (a stored 2 becomes 3), while changed1 goes to w0.e_2.f0 as stored.
        ProductCards.AuthProductCard(
            authUiState,
            title,
            price,
            originalPrice,
            discountLabel,
            unitPrice,
            imageUrl,
            quantity,
            onClick,
            onLoginClick,
            onQuantityIncreaseClick,
            onQuantityDecreaseClick,
            modifier,
            footerText,
            captionText,
            composer,
            w0.e_2.f0(changed or 1),
            w0.e_2.f0(changed1)
        )
    }
}
