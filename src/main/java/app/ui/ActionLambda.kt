/*
 * Keeps the arguments of one of four composable calls in shared untyped slots and, when invoked
 * with a Composer, casts them back and repeats that call. Each constructor fixes kind and decides
 * what goes into first and second, and the matching branch in invoke undoes exactly that layout,
 * so the two must change together or the casts fail at runtime.
 */
package app.ui

import P0.l_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.buttons.ButtonComposables
import app.common.CommonComposables
import app.pager.PagerComposables
import app.prize.PromoTemplate
import ii.a_2

/**
 * Recomposition lambda shared by four composables, selected by [kind].
 *
 * For kind 2, [value] is the composable's own int argument and [flags]
 * holds the changed flags; otherwise [value] holds the changed flags and
 * [flags] the default-argument mask.
 */
class ActionLambda : Function2<Composer, Int, Unit> {
    val kind: Int
    val first: Any?
    val modifier: Modifier
    val second: Any?
    val value: Int
    val flags: Int

    constructor(value: Int, flags: Int, modifier: Modifier, title: String, text: String) {
        kind = 1
        first = title
        this.modifier = modifier
        second = text
        this.value = value
        this.flags = flags
    }

    /**
     * value is passed to imagePager as its leading int argument, so in this kind flags alone
     * carries the changed flags.
     */
    constructor(value: Int, images: a_2, onImageClick: Function2<*, *, *>, modifier: Modifier, flags: Int) {
        kind = 2
        this.value = value
        first = images
        second = onImageClick
        this.modifier = modifier
        this.flags = flags
    }

    constructor(template: PromoTemplate, onPlayButtonClick: () -> Unit, modifier: Modifier, value: Int, flags: Int) {
        kind = 0
        first = template
        second = onPlayButtonClick
        this.modifier = modifier
        this.value = value
        this.flags = flags
    }

    /**
     * style is stored in first and onClick in second, the reverse of their parameter order; the
     * last branch reads them back that way.
     */
    constructor(onClick: () -> Unit, modifier: Modifier, style: l_2, value: Int, flags: Int) {
        kind = 3
        second = onClick
        this.modifier = modifier
        first = style
        this.value = value
        this.flags = flags
    }

    /**
     * The incoming changedFlags is not read; each branch ORs 1 into the captured flags, setting
     * bit 0, which Compose treats as a forced recomposition: 4 becomes 5, while 5 stays 5.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changedFlags: Int) {
        when (kind) {
            0 -> {
                val template = first as PromoTemplate
                val onPlayButtonClick = second as () -> Unit
                RaffleBannerComposables.drawPlayableTemplate(
                  template, onPlayButtonClick, modifier, composer, updateChangedFlags(value or 1), flags
                )
            }
            1 -> {
                val title = first as String
                CommonComposables.titledText(
                  title, modifier, second as String?, composer, updateChangedFlags(value or 1), flags
                )
            }
            2 -> {
                val images = first as a_2
                val onImageClick = second as (Any?, Any?) -> Unit
                PagerComposables.imagePager(
                  value, images, onImageClick, modifier, composer, updateChangedFlags(flags or 1)
                )
            }
            else -> {
                // Only kind 3 reaches here, because the constructors set kind to 0, 1, 2 or 3 and
                // nothing else.
                val onClick = second as () -> Unit
                ButtonComposables.clickableButton(
                  onClick, modifier, first as l_2?, composer, updateChangedFlags(value or 1), flags
                )
            }
        }
    }
}
