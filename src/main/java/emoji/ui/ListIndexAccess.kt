/*
 * Reads the element at index whatever kind holds and always returns null; an index outside the
 * list makes list.get throw.
 */
package emoji.ui

class ListIndexAccess(val kind: Int, val list: List<*>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        if (kind != 0) {
            if (kind != 1) {
                list.get(index)
            } else {
                list.get(index)
            }
        } else {
            list.get(index)
        }
        return null
    }
}
