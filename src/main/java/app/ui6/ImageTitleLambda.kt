/*
 * Stores the arguments of one ImageTitle call so it can be run again as a (composer, Int)
 * function, passing on every value except changedFlags as it was stored.
 */
package app.ui6

import w0.e_2

/**
 * Image title lambda wrapper.
 */
class ImageTitleLambda(
    private val imageUrl: String,
    private val title: String,
    private val backgroundColor: String,
    private val onClick: () -> Unit,
    private val modifier: I0.p_2?,
    private val size: Float,
    private val changedFlags: Int,
    private val flags: Int
) : (w0.p_2, Int) -> Unit {

    override fun invoke(composer: w0.p_2, changed: Int) {
        // Sets the lowest bit before the call, so changedFlags 6 gives 7, and 7 stays 7.
        val result = e_2.f0(changedFlags or 0x1)

        ImageTitle(
            imageUrl,
            title,
            backgroundColor,
            onClick,
            modifier,
            size,
            composer,
            result,
            flags
        )
    }
}
