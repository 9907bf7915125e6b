/*
 * Orders values by one of six rules picked by kind, with source giving each rule its context. The
 * rules are: document snapshots by an orderBy list, shopping-list items by stored position or by
 * whether they match a query, toggle-group buttons, objects by an order comparator, and numbers by
 * their time-zone offset. Only the list constructor checks its input, and it rejects a list
 * without a key ordering.
 */
package app.compare

import app.compose.util.checkStateFormatted
import app.grocery.ShoppingListViewModel
import app.shoppinglist.ShoppingListProductSuggestionItem
import app.snapshot.DocumentSnapshot
import app.snapshot.FieldPath
import app.snapshot.ValueComparator
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import common.FormatUtils
import comparison.ComparatorUtils
import priority.OrderComparator
import strings.StringUtil
import timezone.TimeZoneHolder

class QueryComparator(val source: Any?, val kind: Int) : Comparator<Any?> {
    /**
     * A key ordering must appear somewhere in the list, so it is available as a tiebreak. The
     * primary constructor skips this check.
     */
    constructor(orderBys: List<RaffleNavigation>) : this(orderBys, 0) {
        var hasKeyOrdering = false
        for (ordering in orderBys) {
            if (ordering.field == FieldPath.KEY) {
                hasKeyOrdering = true
            }
        }
        if (!hasKeyOrdering) {
            throw IllegalArgumentException("QueryComparator needs to have a key ordering")
        }
    }

    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        0 -> {
            val docA = a as DocumentSnapshot
            val docB = b as DocumentSnapshot
            val orderBys = source as List<RaffleNavigation>
            var result = 0
            for (orderBy in orderBys) {
                // The first orderBy that gives a nonzero result decides, and later ones only break
                // ties. For example, a direction sign of -1 with keys comparing as 1 gives -1.
                result = if (orderBy.field == FieldPath.KEY) {
                    FormatUtils.directionSign(orderBy.direction) * docA.key.compareTo(docB.key)
                } else {
                    val valueA = docA.data.valueAt(orderBy.field)
                    val valueB = docB.data.valueAt(orderBy.field)
                    // A document that lacks an ordered field fails this state check instead of
                    // sorting.
                    checkStateFormatted(
                        valueA != null && valueB != null,
                        "Trying to compare documents on fields that don't exist."
                    )
                    FormatUtils.directionSign(orderBy.direction) * ValueComparator.compare(valueA, valueB)
                }
                if (result != 0) {
                    break
                }
            }
            result
        }
        1 -> {
            // Items without a stored position fall back to their own order.
            val itemA = a as ShoppingListProductSuggestionItem
            val itemB = b as ShoppingListProductSuggestionItem
            val viewModel = source as ShoppingListViewModel

            // A stored position in listLookup overrides the item's own order. For example, A
            // stored at 3 and B unstored with order 5 compares 3 against 5.
            ComparatorUtils.compareNullable(
                (viewModel.listLookup[itemA.uuid] ?: itemA.order) as Int,
                (viewModel.listLookup[itemB.uuid] ?: itemB.order) as Int
            )
        }
        2 -> {
            // Items matching the query sort first.
            val item = b as ShoppingListProductSuggestionItem
            val query = source as String
            // The match result for b is passed first, which reverses the natural Boolean order of
            // the two results.
            ComparatorUtils.compareNullable(
                StringUtil.matchesQuery(item.name.lowercase(), query.lowercase(), false),
                StringUtil.matchesQuery(
                    (a as ShoppingListProductSuggestionItem).name.lowercase(),
                    query.lowercase(),
                    false
                )
            )
        }
        3 -> {
            val buttonA = a as MaterialButton
            val buttonB = b as MaterialButton
            // Ties on h0 fall to isPressed, where false sorts before true, and then to each
            // button's child index in the group.
            var result = buttonA.h0 compareTo buttonB.h0
            if (result == 0) {
                result = buttonA.isPressed compareTo buttonB.isPressed
                if (result == 0) {
                    val group = source as MaterialButtonToggleGroup
                    result = group.indexOfChild(buttonA) compareTo group.indexOfChild(buttonB)
                }
            }
            result
        }
        4 -> {
            val comparator = source as OrderComparator
            val orderA = comparator.orderOf(a)
            val orderB = comparator.orderOf(b)
            // Equal orders are broken by class name, so objects of different classes do not
            // compare as equal. In this case a null argument throws from !!.
            if (orderA == orderB) {
                a!!.javaClass.name compareTo b!!.javaClass.name
            } else {
                orderA - orderB
            }
        }
        else -> {
            val provider = source as TimeZoneHolder
            // Each value is converted to Long, and the rule compares the offsets at those two
            // values, not the values themselves.
            val longValue = (a as Number).toLong()
            val offsetA = provider.offsetAt(longValue)
            val offsetB = provider.offsetAt((b as Number).toLong())
            ComparatorUtils.compareNullable(offsetA, offsetB)
        }
    }
}
