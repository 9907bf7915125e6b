/*
 * Holds one reassignable VersionRepository, whose default comes from the mutableLazy delegate.
 */
package com.mineto.digital.msco.core.version

import com.mineto.digital.msco.util.util.mutableLazy

object VersionRepositoryProvider {

    @JvmStatic
    var repository: VersionRepository by mutableLazy { VersionRepository() }
}
