/*
 * Holds every argument of one CardComponents.ImageCard call, so each invoke repeats it with the
 * given composer and the stored changed value with its lowest bit set.
 */
package app.ui.badge

import app.raffle.ui2.CardComponents

class InfoCard(
    private val number: String,
    private val title: String,
    private val subtitle: String,
    private val image: String,
    private val modifier: I0.p_2,
    private val color: Long,
    private val badgeIcon: Int?,
    private val changed: Int,
) : Function2<w0.p_2, Int, Unit> {
    override fun invoke(composer: w0.p_2, n: Int) {
        CardComponents.ImageCard(number, title, subtitle, image, modifier, color, badgeIcon, composer, w0.e_2.f0(changed or 1))
    }
}
