package app.itemsheet

import app.prize.Raffle
import app.shoppinglist.ShoppingListProductSuggestionCategory
import app.brochure.BrochureRegion
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector whose behaviour is selected by [kind]:
 *  - 0: (BrochureRegion) emit Pair(key, region)
 *  - 1: (list of raffles) emit the raffles that have no regions or whose regions
 *       contain [key] with its `_...` suffix removed
 *  - else: (list of suggestion categories) emit the first one whose uuid equals
 *       [key], or null
 */
class RegionFilter(
    val upstream: FlowCollector<Any?>,
    val key: String?,
    val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // The cast fails with ClassCastException if upstream sends anything but a
                // BrochureRegion for kind 0.
                val region = value as BrochureRegion
                upstream.emit(Pair(key, region))
            }
            1 -> {
                val raffles = value as List<Raffle>
                // Strips everything from the first underscore onward, e.g. "abc_12_x" becomes
                // "abc"; a null key matches only region-free raffles.
                val brochureId = key?.replace(Regex("_.+$"), "")
                // Raffles with no regions always pass; otherwise the stripped key must appear in
                // their region list.
                val filtered = raffles.filter { r ->
                    r.regions.isEmpty() || (brochureId != null && r.regions.contains(brochureId))
                }
                upstream.emit(filtered)
            }
            else -> {
                val items = value as List<ShoppingListProductSuggestionCategory>
                // Emits null when no category uuid equals key, including when key is null and no
                // uuid is null.
                val matched = items.find { it.uuid == key }
                upstream.emit(matched)
            }
        }
    }
}
