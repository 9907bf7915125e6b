/*
 * Defers one of two header composables. It stores the label, subtitle, size, modifier and flags,
 * plus a content slot whose type follows the variant. Each public constructor fixes the variant,
 * and so fixes the content type.
 */
package app.ui.lambda

import app.branding.LogoHeaderKt
import app.headers.HeaderKt
import app.modifier.Modifier
import app.runtime.Composer
import app.runtime.ComposerSupport

/**
 * 見出しコンポーザブルを再結合する composable lambda。
 * variant 0 はロゴ付きの見出し、variant 1 は画像付きの見出しを呼び出す。
 */
class HeaderLambda private constructor(
    val variant: Int,
    val label: String,
    val subtitle: String,
    val sizeValue: Long,
    val modifier: Modifier,
    val changedFlags: Int,
    val content: Any,
) : Function2<Composer, Int, Unit> {
    /**
     * Variant 0 stores content as a callback for the logo header.
     */
    constructor(content: () -> Unit, label: String, size: Long, modifier: Modifier, subtitle: String, changedFlags: Int)
        : this(0, label, subtitle, size, modifier, changedFlags, content)
    /**
     * Variant 1 stores content as a string for the image header.
     */
    constructor(label: String, subtitle: String, content: String, size: Long, modifier: Modifier, changedFlags: Int)
        : this(1, label, subtitle, size, modifier, changedFlags, content)

    override fun invoke(composer: Composer, force: Int) {
        val changed = ComposerSupport.updateChangedFlags(changedFlags or 1)
        // Any variant other than 0 takes the image-header branch, which casts content to String.
        when (variant) {
            0 -> LogoHeaderKt.LogoHeader(content as () -> Unit, label, sizeValue, modifier, subtitle, composer, changed)
            else -> HeaderKt.ImageHeader(label, subtitle, content as String, sizeValue, modifier, composer, changed)
        }
    }
}
