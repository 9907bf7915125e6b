/*
 * Captures one cart item's text, prices, quantity callbacks and colours, and on each invocation
 * hands them to one of three ProductCards layouts, chosen by the variant number fixed at
 * construction. Every layout receives the same arguments in the same order, so one slot class
 * serves card, row and tile cart items.
 */
package app.shop.ui

import cards.ProductCards

class CartItemSlot(
    private val title: String,
    private val price: String,
    private val imageUrl: String,
    private val quantity: Int,
    private val onClick: Function0<Unit>,
    private val onQuantityIncreaseClick: Function1<Any?, Unit>,
    private val onQuantityDecreaseClick: Function0<Unit>,
    private val modifier: I0.p_2,
    private val titleColor: Long,
    private val priceColor: Long,
    private val backgroundColor: Long,
    private val accentColor: Long,
    private val basePrice: String?,
    private val unitPrice: String?,
    private val badgeText: String?,
    private val changed: Int,
    private val changed1: Int,
    private val defaults: Int,
    private val variant: Int
) : Function2<w0.p_2, Int, Unit> {

    override fun invoke(composer: w0.p_2, flags: Int) {
        // Variant 0 selects CartItemCard and 1 selects CartItemRow; any other number, such as 2 or
        // -1, falls through to CartItemTile, so an out-of-range variant still produces a tile
        // rather than failing.
        when (variant) {
            // In each branch changed gets its lowest bit set (8 becomes 9) while changed1 and
            // defaults pass through as captured; a change to one branch's argument list needs the
            // same change in the other two.
            0 -> ProductCards.CartItemCard(
                title,
                price,
                imageUrl,
                quantity,
                onClick,
                onQuantityIncreaseClick,
                onQuantityDecreaseClick,
                modifier,
                titleColor,
                priceColor,
                backgroundColor,
                accentColor,
                basePrice,
                unitPrice,
                badgeText,
                composer,
                w0.e_2.f0(changed or 1),
                w0.e_2.f0(changed1),
                defaults
            )
            1 -> ProductCards.CartItemRow(
                title,
                price,
                imageUrl,
                quantity,
                onClick,
                onQuantityIncreaseClick,
                onQuantityDecreaseClick,
                modifier,
                titleColor,
                priceColor,
                backgroundColor,
                accentColor,
                basePrice,
                unitPrice,
                badgeText,
                composer,
                w0.e_2.f0(changed or 1),
                w0.e_2.f0(changed1),
                defaults
            )
            else -> ProductCards.CartItemTile(
                title,
                price,
                imageUrl,
                quantity,
                onClick,
                onQuantityIncreaseClick,
                onQuantityDecreaseClick,
                modifier,
                titleColor,
                priceColor,
                backgroundColor,
                accentColor,
                basePrice,
                unitPrice,
                badgeText,
                composer,
                w0.e_2.f0(changed or 1),
                w0.e_2.f0(changed1),
                defaults
            )
        }
    }
}
