/*
 * Holds every argument of one article card and, when invoked with a composer, passes them in order
 * to android.support.v4.media.session.a_2.b, together with that composer and a changed value
 * derived from the one captured here.
 */
package app.shop.ui

class ArticleCardSlot(
    private val title: String,
    private val subtitle: String,
    private val imageUrl: String,
    private val backgroundImageUrl: String?,
    private val onClick: Function0<Unit>,
    private val modifier: I0.p_2,
    private val titleColor: Long,
    private val subtitleColor: Long,
    private val onDismissClick: Function0<Unit>?,
    private val changed: Int
) : Function2<w0.p_2, Int, Unit> {

    override fun invoke(composer: w0.p_2, flags: Int) {
        val title = this.title
        val subtitle = this.subtitle
        val imageUrl = this.imageUrl
        val onClick = this.onClick
        // Only the stored changed value feeds this, with its lowest bit forced on: a stored 4
        // becomes 5 and a stored 5 stays 5 before w0.e_2.f0 receives it.
        val changedFlags = w0.e_2.f0(changed or 1)
        val subtitleColor = this.subtitleColor
        val onDismissClick = this.onDismissClick
        android.support.v4.media.session.a_2.b(
            title,
            subtitle,
            imageUrl,
            backgroundImageUrl,
            onClick,
            modifier,
            titleColor,
            subtitleColor,
            onDismissClick,
            composer,
            changedFlags
        )
    }
}
