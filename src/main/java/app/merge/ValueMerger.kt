/*
 * Combines a parent value and a child value into one result, and is used as a two-argument
 * function. Maps are merged by mergeMaps when both key sets pass isStringKeySet; otherwise the
 * child map is returned.
 */
package app.merge

public class ValueMerger(public val appendMode: Boolean) : (Any?, Any?) -> Any? {

    override fun invoke(parent: Any?, child: Any?): Any? = when {

        parent is Map<*, *> && child is Map<*, *> -> {
            var merged: Map<*, *>? = child
            if (parent.keys.isStringKeySet() && child.keys.isStringKeySet()) {
                try {
                    merged = mergeMaps(appendMode, parent, child)
                } catch (e: Exception) {
                    // the child map is kept when merging fails
                }
            }
            merged
        }

        // Only in append mode: parent elements come first, then child elements. For any other
        // pair, append mode keeps the parent and the other mode keeps the child.
        appendMode && parent is Collection<*> && child is Collection<*> -> {
            MergedList<Any?>().apply {
                addAll(parent)
                addAll(child)
            }
        }

        else -> if (appendMode) parent else child
    }
}
