/*
 * Wraps one pager jump as a suspend block taking a coroutine scope, so it fits wherever such a
 * block is expected.
 */
package app.itemsheet

import app.pager.BasePagerState
import app.pager.ItemPagerState
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block that moves [pagerState] to [pageIndex].
 */
internal class PagerScrollEffect(
    private val pagerState: ItemPagerState,
    private val pageIndex: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The scope argument plays no part; the jump goes through BasePagerState's static
        // scrollToPage with the stored index.
        BasePagerState.scrollToPage(pagerState, pageIndex)
    }
}
