/*
 * Holds one reassignable UserProfileRepository, whose default comes from the mutableLazy delegate.
 */
package com.mineto.digital.msco.core.user

import com.mineto.digital.msco.util.util.mutableLazy

object UserProfileRepositoryProvider {

    @JvmStatic
    var repository: UserProfileRepository by mutableLazy { UserProfileRepository() }
}
