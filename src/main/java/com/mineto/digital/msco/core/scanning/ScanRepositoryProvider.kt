/*
 * Holds one shared ScanRepository, built by the mutableLazy initializer and reassignable.
 */
package com.mineto.digital.msco.core.scanning

import com.mineto.digital.msco.util.util.mutableLazy

object ScanRepositoryProvider {
    /**
     * Java callers get static getter and setter methods.
     */
    @JvmStatic
    var repository: ScanRepository by mutableLazy { ScanRepository() }
}
