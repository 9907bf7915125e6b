/*
 * Holds one assignable Persistence instance, which defaults through mutableLazy to a new
 * Persistence.
 */
package com.mineto.digital.msco.core.support

import com.mineto.digital.msco.util.util.mutableLazy

object PersistenceProvider {
    @JvmStatic
    var instance: Persistence by mutableLazy { Persistence() }
}
