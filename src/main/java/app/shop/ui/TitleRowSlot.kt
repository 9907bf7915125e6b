/*
 * Holds a card title's text, optional subtitle and label, and three colours, and on invocation
 * hands them to ProductCards.CardTitle, passing the captured changed value with its lowest bit set
 * and defaults as captured.
 */
package app.shop.ui

import cards.ProductCards

class TitleRowSlot(
    private val title: String,
    private val modifier: I0.p_2,
    private val subtitle: String?,
    private val label: String?,
    private val titleColor: Long,
    private val subtitleColor: Long,
    private val labelColor: Long,
    private val changed: Int,
    private val defaults: Int
) : Function2<w0.p_2, Int, Unit> {

    override fun invoke(composer: w0.p_2, flags: Int) {
        ProductCards.CardTitle(
            title,
            modifier,
            subtitle,
            label,
            titleColor,
            subtitleColor,
            labelColor,
            composer,
            w0.e_2.f0(changed or 1),
            defaults
        )
    }
}
