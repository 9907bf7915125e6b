/*
 * Exposes one shared, settable ProductRepository whose default instance the mutableLazy block
 * builds on Dispatchers.IO.
 */
package com.mineto.digital.msco.core.product

import com.mineto.digital.msco.util.util.mutableLazy
import kotlinx.coroutines.Dispatchers

object ProductRepositoryProvider {

    @JvmStatic
    var repository: ProductRepository by mutableLazy {
        ProductRepository(Dispatchers.IO)
    }
}
