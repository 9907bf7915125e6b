/*
 * Observes a LiveData of Resource once it has settled: the caller's observer gets the first value
 * whose status is neither LOADING nor UNDETERMINED.
 */
package com.mineto.digital.msco.core.support.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.mineto.digital.msco.util.resource.Resource
import com.mineto.digital.msco.util.resource.ResourceStatus

fun <T> LiveData<Resource<T>>.observeUntilStateIsNotLoading(lifecycleOwner: LifecycleOwner, observer: Observer<Resource<T>>) {
    // An anonymous object is used so that the observer can remove itself
    this.observe(lifecycleOwner, object : Observer<Resource<T>> {
        override fun onChanged(value: Resource<T>) {
            if (value.status != ResourceStatus.LOADING && value.status != ResourceStatus.UNDETERMINED) {
                // Removing itself before forwarding means the caller's observer receives at most
                // one settled value.
                this@observeUntilStateIsNotLoading.removeObserver(this)
                observer.onChanged(value)
            }
        }
    })
}
