/*
 * Click callback that, whatever its kind, hands the wrapped hero's offer to the given onClick
 * function.
 */
package app.offers2

import app.offers.Offer

class HeroClickAction(
    private val onClick: (Offer) -> Unit, private val hero: HeroOffer, private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> onClick(hero.offer)
            else -> onClick(hero.offer)
        }
    }
}
