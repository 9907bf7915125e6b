/*
 * Packs three different composable calls into one function type: kind 0 calls screenContent, kind
 * 1 calls renderCoupon and any other kind calls toggleSection. Each public constructor fixes the
 * kind and stores its own arguments in the shared generic fields, so a field such as list or extra
 * means something different for each kind. invoke casts those fields back to the types its
 * constructor took.
 */
package app.ui6

import coupon.Coupon
import couponui.renderCoupon
import hi.b_2
import app.prize.Style
import toggle.toggleSection
import w0.e_2

/**
 * Screen content lambda wrapper.
 */
class ScreenContentLambda private constructor(
    private val kind: Int,
    private val value: Any?,
    private val changedFlags: Int,
    private val onClose: () -> Unit,
    private val list: Any?,
    private val extra: Any?,
    private val extra2: Any?,
    private val modifier: I0.p_2?,
    private val flags: Int
) : (w0.p_2, Int) -> Unit {

    constructor(
        title: String?,
        sections: b_2,
        onCloseClick: () -> Unit,
        onCategoryClick: Function1<*, *>,
        onSectionClick: Function2<*, *, *>,
        modifier: I0.p_2?,
        changedFlags: Int,
        flags: Int
    ) : this(0, title, changedFlags, onCloseClick, sections, onCategoryClick, onSectionClick, modifier, flags)

    /**
     * Kind 1 stores index in changedFlags and the caller's changedFlags in flags, so invoke reads
     * them the other way round from kinds 0 and 2.
     */
    constructor(
        coupon: Coupon,
        index: Int,
        onCouponClick: () -> Unit,
        onIncludedInCodeClick: () -> Unit,
        onQuantityIncreaseClick: Function1<*, *>,
        onQuantityDecreaseClick: () -> Unit,
        modifier: I0.p_2?,
        changedFlags: Int
    ) : this(1, coupon, index, onCouponClick, onIncludedInCodeClick, onQuantityIncreaseClick, onQuantityDecreaseClick, modifier, changedFlags)

    /**
     * Here style ends up in extra and circularToggle in extra2.
     */
    constructor(
        title: String,
        items: b_2,
        style: Style,
        onCloseClick: () -> Unit,
        modifier: I0.p_2?,
        circularToggle: Int?,
        changedFlags: Int,
        flags: Int
    ) : this(2, title, changedFlags, onCloseClick, items, style, circularToggle, modifier, flags)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: w0.p_2, changed: Int) {
        when (kind) {
            0 -> {
                val sections = list as b_2
                val onCategoryClick = extra as (Any?) -> Unit
                val onSectionClick = extra2 as (Any?, Any?) -> Unit
                // For example, changedFlags 6 becomes 7 before reaching f0; every branch applies
                // the same OR with 0x1.
                val result = e_2.f0(changedFlags or 0x1)

                screenContent(
                    value as String?,
                    sections,
                    onClose,
                    onCategoryClick,
                    onSectionClick,
                    modifier,
                    composer,
                    result,
                    flags
                )
            }
            1 -> {
                val coupon = value as Coupon
                val onIncludedInCodeClick = list as () -> Unit
                val onQuantityIncreaseClick = extra as (Any?) -> Unit
                val onQuantityDecreaseClick = extra2 as () -> Unit
                // Here flags, which holds the caller's changedFlags for this kind, gets the 0x1
                // bit, and changedFlags, which holds the index, is passed through as the second
                // argument.
                val result = e_2.f0(flags or 0x1)

                renderCoupon(
                    coupon,
                    changedFlags,
                    onClose,
                    onIncludedInCodeClick,
                    onQuantityIncreaseClick,
                    onQuantityDecreaseClick,
                    modifier,
                    composer,
                    result
                )
            }
            else -> {
                val title = value as String
                val data = list as b_2
                val style = extra as Style
                val result = e_2.f0(changedFlags or 0x1)

                // extra2 is cast to Int? because circularToggle, stored there for this kind, may
                // be null.
                toggleSection(
                    title,
                    data,
                    style,
                    onClose,
                    modifier,
                    extra2 as Int?,
                    composer,
                    result,
                    flags
                )
            }
        }
    }
}
