/*
 * Declares offline product lookup and on-demand fallback data loading, plus a shared flag for
 * pausing that loading.
 */
package com.mineto.digital.msco.core.product

import com.mineto.digital.msco.core.db.greendao.FallbackProduct
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

interface OfflineProductCache {
    companion object {
        /**
         * Lives in the companion, so one pause setting is shared by every implementation that
         * reads it.
         */
        var fallbackPaused = false

        fun setLoadFallbackDataTaskPaused(paused: Boolean) {
            fallbackPaused = paused
        }
    }

    /**
     * The nullable result allows for no fallback product.
     */
    fun loadProduct(productIdentifier: ProductIdentifier): FallbackProduct?

    fun loadFallbackDataIfNeeded(
        force: Boolean = false,
        dispatcher: CoroutineDispatcher = Dispatchers.IO,
    )
}
