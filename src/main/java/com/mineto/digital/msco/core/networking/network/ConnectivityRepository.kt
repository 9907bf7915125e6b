/*
 * Tracks whether the app can reach the network and exposes it as LiveData of NetworkStatus. A
 * default-network callback is registered when the app lifecycle resumes and unregistered when it
 * pauses. While registered, it updates the status on availability, capability and link changes,
 * and marks it disconnected when the network is lost. While the status says offline, a version
 * check on the main scope must succeed before the status flips back to connected.
 */
package com.mineto.digital.msco.core.networking.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import com.mineto.digital.msco.core.ApplicationLifecycleProvider
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.version.VersionRepositoryProvider
import com.mineto.digital.msco.util.Success
import com.mineto.digital.msco.util.util.AppInfo
import com.mineto.digital.msco.util.util.ContextProvider
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

class ConnectivityRepository {

    private val connectivityManager =
        ContextProvider.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * Holds the launched version checks so that a network loss can cancel them.
     */
    private val coroutineScope = MainScope()

    internal val mNetworkStatus = MutableLiveData<NetworkStatus>()

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {

        private fun postNetworkStatusIfOnline(networkCapabilities: NetworkCapabilities?) {
            // Null capabilities, or any transport other than Wi-Fi, count as cellular.
            val networkType = if (networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true) {
                NetworkType.WIFI
            } else {
                NetworkType.CELLULAR
            }

            // Posts only when the transport type changes, and keeps the current connected flag.
            // That flag reads as true before any value exists, so the first callback posts
            // connected with its type.
            if (networkType != mNetworkStatus.value?.networkType) {
                mNetworkStatus.postValue(NetworkStatus(connected = isConnected(), networkType))
            }

            // Each callback that arrives while marked offline launches another check, so several
            // checks can run at once.
            if (!isConnected()) {
                val appInfo = AppInfo.get(ContextProvider.context)
                // A successful version check shows the backend is reachable again.
                coroutineScope.launch {
                    val result = VersionRepositoryProvider.repository.checkAppVersion(
                        ContextProvider.context.getString(R.string.app_name),
                        appInfo.buildNumber,
                        appInfo.osVersion,
                        appInfo.platform,
                        appInfo.appVersion
                    )
                    if (result is Success) {
                        mNetworkStatus.postValue(NetworkStatus(connected = true, networkType))
                        coroutineContext.cancelChildren()
                    }
                }
            }
        }

        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            postNetworkStatusIfOnline(networkCapabilities)
        }

        override fun onAvailable(network: Network) {
            postNetworkStatusIfOnline(connectivityManager.getNetworkCapabilities(network))
        }

        override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
            postNetworkStatusIfOnline(connectivityManager.getNetworkCapabilities(network))
        }

        override fun onLost(network: Network) {
            // Cancelling pending checks stops a late Success from marking the lost network as
            // connected.
            coroutineScope.coroutineContext.cancelChildren()
            // No type is posted here, so the next callback's type differs from null and is posted
            // again.
            mNetworkStatus.postValue(NetworkStatus(connected = false))
        }
    }

    init {
        ApplicationLifecycleProvider.lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    connectivityManager.registerDefaultNetworkCallback(networkCallback)
                }
                Lifecycle.Event.ON_PAUSE -> {
                    connectivityManager.unregisterNetworkCallback(networkCallback)
                }
                else -> {
                }
            }
        })
    }

    /**
     * Each read wraps the status anew, so observers receive a value only when it differs from the
     * last one.
     */
    val networkStatus: LiveData<NetworkStatus> get() = mNetworkStatus.distinctUntilChanged()

    /**
     * Defaults to true, so the app counts as online until a status has been posted.
     */
    fun isConnected(): Boolean = mNetworkStatus.value?.connected ?: true
}
