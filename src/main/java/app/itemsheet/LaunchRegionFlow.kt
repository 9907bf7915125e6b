/*
 * Runs ResolveRegionsFlow for this item and owner, adding nothing else.
 */
package app.itemsheet

class LaunchRegionFlow(private val owner: ProductDetailViewModel, private val item: Item) {
    suspend fun run() = with(owner) {
        ResolveRegionsFlow(owner, item).run()
    }
}
