/*
 * Keeps the current customer id as observable LiveData, which callers can change only through
 * setCustomerId.
 */
package com.mineto.digital.msco.core.user

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.mineto.digital.msco.core.networking.APICallerProvider

open class UserProfileRepository {

    private val mutableUserId = MutableLiveData<String>()
    open val userId: LiveData<String>
        get() = mutableUserId

    open fun setCustomerId(customerId: String) {
        // The cache is cleared before the new value is set, so observers notified of the new id
        // find it already emptied.
        APICallerProvider.apiCaller.clearCache()
        mutableUserId.value = customerId
    }
}
