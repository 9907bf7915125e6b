package com.mineto.digital.msco.core.product

import androidx.lifecycle.Observer

import com.mineto.digital.msco.core.ApplicationLifecycleProvider
import com.mineto.digital.msco.core.networking.network.ConnectivityRepositoryProvider
import com.mineto.digital.msco.core.networking.network.NetworkStatus
import com.mineto.digital.msco.util.scanner.ScannedCode

/**
 * Responsible for executing API requests to fetch product data for a given [ProductIdentifier] from the API.
 * Use [call] if the product is not yet loaded from the API (neither error nor success)
 */
interface ProductRepositoryApiClient {

    fun call(identifier: ProductIdentifier, code: ScannedCode?)
}

/**
 * Check for network state to wait with firing.
 */
fun waitUntilConnected(action: () -> Unit) {
    // The action runs on the first connected status, then the observer removes itself, so it runs
    // at most once per registration.
    val observer = object : Observer<NetworkStatus> {
        override fun onChanged(value: NetworkStatus) {
            if (!value.connected) {
                return
            }
            action.invoke()
            ConnectivityRepositoryProvider.instance.networkStatus.removeObserver(this)
        }
    }
    // Bound to the application lifecycle owner, so nothing is delivered while that owner is
    // inactive.
    ConnectivityRepositoryProvider.instance.networkStatus.observe(
        ApplicationLifecycleProvider.lifecycleOwner, observer
    )
}
