/*
 * Captures a product card's arguments and, when invoked with a composer, forwards them to
 * ProductCards.ProductCard with the captured changed value's lowest bit set and defaults
 * unchanged.
 */
package app.shop.ui

import cards.ProductCards

class SlotContent(
    private val title: String,
    private val imageUrl: String,
    private val onClick: Function0<Unit>,
    discountPills: E0.i_2,
    bottomContent: E0.i_2,
    private val modifier: I0.p_2,
    private val barColor: Long,
    private val actionIconUrl: String?,
    private val actionIconDescription: String?,
    private val actionIcon: Function2<w0.p_2, Int, Unit>?,
    private val changed: Int,
    private val defaults: Int
) : Function2<w0.p_2, Int, Unit> {

    /**
     * discountPills and bottomContent are kept under wider declared types and cast back to E0.i_2
     * at the call; only the constructor's E0.i_2 values fill them, so the casts get those same
     * objects.
     */
    private val discountPills: Function2<*, *, *> = discountPills
    private val bottomContent: Vh.h = bottomContent

    override fun invoke(composer: w0.p_2, flags: Int) {
        ProductCards.ProductCard(
            title,
            imageUrl,
            onClick,
            discountPills as E0.i_2,
            bottomContent as E0.i_2,
            modifier,
            barColor,
            actionIconUrl,
            actionIconDescription,
            actionIcon,
            composer,
            w0.e_2.f0(changed or 1),
            defaults
        )
    }
}
