/*
 * Global, reassignable factory for scanner info views; DefaultScannerInfoViewFactory unless
 * replaced.
 */
package com.mineto.digital.msco.util.scanner

import com.mineto.digital.msco.util.util.mutableLazy

object ScannerInfoViewFactoryProvider {

    @JvmStatic
    var factory: ScannerInfoViewFactory by mutableLazy {
        DefaultScannerInfoViewFactory()
    }

}
