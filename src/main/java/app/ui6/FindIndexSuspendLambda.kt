package app.ui6

import f0.y
import hi.b_2
import ni.F_2

/**
 * Scrolls the list to the section that holds the item with the given id.
 */
object FindIndexSuspendLambda {

    suspend fun F_2.invoke(
        id: String?,
        listState: y,
        data: b_2
    ) {
        // A null id leaves the scroll position unchanged.
        if (id == null) return

        // Each section takes one row for itself followed by one row per item;
        // every item id maps to the row index of its section.
        val pairs = ArrayList<Pair<Any?, Int>>()
        var index = 0
        var sectionStart = 0
        // Example: section A with two items and B with one gives A at row 0, its items at rows 1
        // and 2, and B at row 3; A's items map to 0 and B's item to 3.
        for (section in data) {
            pairs.addAll((section as Section).items.map { item ->
                index++
                item.id to sectionStart
            })
            // Skips the header row of the next section, so sectionStart lands on that header.
            sectionStart = index + 1
            index = sectionStart
        }

        // If an id occurs more than once, the last section holding it wins.
        val idMap = pairs.toMap()
        // An id in no section leaves the scroll position unchanged.
        val targetIndex = idMap[id] ?: return

        y.j(listState, targetIndex)
    }
}
