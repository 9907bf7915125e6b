/*
 * Holds a value, its optional description and three colours, and on invocation hands them to
 * ProductCards.ValueLabel, setting the lowest bit of the captured changed value and passing
 * defaults unchanged.
 */
package app.shop.ui

import cards.ProductCards

class TitleSlot(
    private val value: String,
    private val modifier: I0.p_2,
    private val description: String?,
    private val valueColor: Long,
    private val descriptionColor: Long,
    private val backgroundColor: Long,
    private val changed: Int,
    private val defaults: Int
) : Function2<w0.p_2, Int, Unit> {

    override fun invoke(composer: w0.p_2, flags: Int) {
        ProductCards.ValueLabel(
            value,
            modifier,
            description,
            valueColor,
            descriptionColor,
            backgroundColor,
            composer,
            w0.e_2.f0(changed or 1),
            defaults
        )
    }
}
