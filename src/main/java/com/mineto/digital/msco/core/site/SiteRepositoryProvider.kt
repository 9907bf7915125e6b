/*
 * Holds one shared, reassignable SiteRepository created through a mutableLazy delegate.
 */
package com.mineto.digital.msco.core.site

import com.mineto.digital.msco.util.util.mutableLazy

object SiteRepositoryProvider {

    @JvmStatic
    var repository: SiteRepository by mutableLazy { SiteRepository() }
}
