/*
 * Orders values by one of four rules picked by kind, with target holding each rule's context. The
 * rules are: rank first and then a provider's key comparator, surface container type, a chain of
 * key-extracting callbacks where the first difference wins, and a two-argument function whose
 * numeric result is used directly.
 */
package app.compare

import android.media.MediaCodec
import app.base.ItemWrapper
import common.ComparatorHolder
import common.PreviewBuilder
import comparison.ComparatorUtils
import functions.Function2
import functions.ValueCallback
import sorting.ComparisonUtil

class SwitchComparator(val target: Any?, val kind: Int) : Comparator<Any?> {
    override fun compare(
        a: Any?,
        b: Any?
    ): Int {
        when (kind) {
            0 -> {
                val effectiveA = a as SortableItem
                val effectiveB = b as SortableItem
                val state = target as ComparatorHolder
                // Items are compared by key through the provider's comparator only when their
                // ranks are equal.
                ComparisonUtil.compare(
                    ComparatorHolder.rankOf(effectiveA),
                    ComparatorHolder.rankOf(effectiveB)
                ).takeIf { it != 0 }?.let { categoryCompare ->
                    return categoryCompare
                }
                return (state.provider as SortKeyProvider)
                    .comparator()
                    .compare(
                        effectiveA.key,
                        effectiveB.key
                    )
            }
            1 -> {
                // Preview surfaces sort first, MediaCodec surfaces last.
                val left = (a as ItemWrapper).surface
                val right = (b as ItemWrapper).surface
                // The result is the difference of the two ranks. For example, a Preview surface
                // against a MediaCodec surface gives 0 − 2 = −2, and two surfaces of any other
                // type give 0.
                return when (left.containerClass) {
                    PreviewBuilder::class.java -> 0
                    MediaCodec::class.java -> 2
                    else -> 1
                } - when (right.containerClass) {
                    PreviewBuilder::class.java -> 0
                    MediaCodec::class.java -> 2
                    else -> 1
                }
            }
            2 -> {
                val pairs = target as Array<ValueCallback>
                // Each callback extracts a comparable key from both values. An empty array, or all
                // keys equal, returns 0.
                for (pair in pairs) {
                    val result = ComparatorUtils.compareNullable(
                        pair(a) as Comparable<Any?>,
                        pair(b) as Comparable<Any?>
                    )
                    if (result != 0) {
                        return result
                    }
                }
                return 0
            }
            else -> {
                val fx = target as Function2<Any?, Any?, Any?>
                // The function must return a Number, which toInt truncates.
                return (fx(a, b) as Number).toInt()
            }
        }
    }
}
