package app.coupon.ui2

// kind 0 maps an index to block(items[index]); otherwise adds the value to items when block accepts it.
class ListFilterFunction(
    private val kind: Int,
    private val block: (Any?) -> Any?,
    private val items: MutableList<Any?>
) : (Any?) -> Any? {
    override fun invoke(obj: Any?): Any? {
        return when (kind) {
            0 -> {
                // Throws ClassCastException for a non-number and IndexOutOfBoundsException when
                // the index is outside items.
                val int = (obj as Number).toInt()
                block.invoke(items[int])
            }
            else -> {
                // block must return a Boolean here or the cast throws; duplicates are added again.
                if (block.invoke(obj) as Boolean) {
                    items.add(obj)
                    true
                } else false
            }
        }
    }
}
