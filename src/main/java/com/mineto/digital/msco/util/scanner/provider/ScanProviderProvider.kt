/*
 * Holds the shared ScanProvider, which is an MlKitProvider created on first read unless another is
 * assigned.
 */
package com.mineto.digital.msco.util.scanner.provider

import com.mineto.digital.msco.util.util.mutableLazy

object ScanProviderProvider {

    @JvmStatic
    var instance: ScanProvider by mutableLazy { MlKitProvider() }
}
