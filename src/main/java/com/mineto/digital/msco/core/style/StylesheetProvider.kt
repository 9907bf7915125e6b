/*
 * Holds one process-wide, assignable Stylesheet, initialised through mutableLazy with a default
 * instance.
 */
package com.mineto.digital.msco.core.style

import com.mineto.digital.msco.util.util.mutableLazy

object StylesheetProvider {
    var stylesheet by mutableLazy {
        Stylesheet()
    }
}
