package com.mineto.digital.msco.core

import timber.log.Timber

import android.content.Context
import android.net.Uri
import androidx.lifecycle.asLiveData
import com.mineto.digital.msco.core.cart.AddToCartAnimationProvider
import com.mineto.digital.msco.core.cart.DefaultAddToCartAnimator
import com.mineto.digital.msco.core.networking.APICallerProvider
import com.mineto.digital.msco.core.product.ProductRepositoryProvider
import com.mineto.digital.msco.core.tracking.BackendTracker
import com.mineto.digital.msco.core.tracking.Track
import com.mineto.digital.msco.core.tracking.TrackingEvent
import com.mineto.digital.msco.core.version.VersionRepositoryProvider
import com.mineto.digital.msco.core2.network.ApiClient
import io.ktor.http.URLProtocol
import com.mineto.digital.msco.util.util.AppInfo
import com.mineto.digital.msco.util.util.ContextProvider
import com.mineto.digital.msco.util.util.SoundPlayer
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Object that handles the setup of the mSCO module.
 */
object MscoSetup {
    private val coroutineScope = ApplicationCoroutineScopeProvider.coroutineScope

    private val setupFinishedObserver = {
        ProductRepositoryProvider.repository // initialize product repository

        val appInfo = AppInfo.get(ContextProvider.context)

        coroutineScope.launch {
            VersionRepositoryProvider.repository.checkAppVersion(
                appName = ContextProvider.context.getString(R.string.app_name),
                buildNumber = appInfo.buildNumber,
                osVersion = appInfo.osVersion,
                platform = appInfo.platform,
                appVersion = appInfo.appVersion
            )
        }
    }

    private val finished = MutableStateFlow(false)

    @JvmStatic
    val isFinished = finished.asLiveData()

    /**
     * This function is the root function to start the mSCO module.
     * This function needs to be called before the mSCO module gets opened.
     * Further calls are ignored.
     *
     * @param applicationContext The context of the current app.
     * @param serverUrl The url of the mSCO server.
     * @param customizations Function that is invoked after the internal setup and before
     *     the setup is marked as finished.
     */
    @JvmStatic
    fun doSetup(
        applicationContext: Context,
        serverUrl: String,
        customizations: () -> Unit
    ) {
        if (doSetupCalled.getAndSet(true)) {
            Timber.w("doSetup for MscoSetup already called. Ignore second call.")
            return
        }

        doSetupInternal(applicationContext, serverUrl)
        // Runs after the internal setup, so customizations can replace providers such as the
        // add-to-cart animator before onSetupFinished reads them.
        customizations()
        onSetupFinished()
    }

    /**
     * Internal implementation of [doSetup].
     */
    private fun doSetupInternal(applicationContext: Context, serverUrl: String) {
        ContextProvider.context = applicationContext
        ApiClient.context = applicationContext
        setApiBaseUrl(serverUrl)
        setApiClientInfoHeaders(applicationContext)
        IntentProvider.initializeDefaults(applicationContext)
        Track.addTracker(BackendTracker())
        SoundPlayer.instance.init(applicationContext)
    }

    fun setApiBaseUrl(serverUrl: String) {
        val url = formatServerUrl(serverUrl)
        APICallerProvider.apiCaller.resetBaseUrl(url)
        // The host comes from the raw serverUrl, not the formatted one; an unparsable or relative
        // URL leaves ApiClient.host unchanged.
        Uri.parse(serverUrl).host?.let { ApiClient.host = it }
        Uri.parse(serverUrl).let { ApiClient.protocol = URLProtocol.createOrDefault(it.scheme ?: "https"); ApiClient.port = it.port }
    }

    /**
     * Sets the headers, parameters etc. for the api requests given the application [context].
     */
    private fun setApiClientInfoHeaders(context: Context) {
        // Any failure, including a null versionName hitting the !!, falls back to an empty version
        // header instead of aborting setup.
        ApiClient.hostAppVersion = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName!!
        } catch (e: Exception) {
            Timber.w(e)
            ""
        }

        ApiClient.deviceType = context.getString(R.string.sc_device_type)
    }

    /**
     * Function is called when the setup of the mSCO was finished.
     */
    private fun onSetupFinished() {
        // finish() can set the flag first; then the tracking, view pool filling and
        // setupFinishedObserver are all skipped.
        if (finished.value) {
            // only execute setupFinishedObserver one time
            return
        }

        finished.value = true

        Track.state(TrackingEvent.State.AppOpen)

        // Fill pool after start
        (AddToCartAnimationProvider.animator as? DefaultAddToCartAnimator)?.fillInitialViewPool(
            ContextProvider.context
        )
        // Goes through whenReady rather than a direct call, so the version check and repository
        // initialization run in the application scope instead of on the caller's thread.
        whenReady { setupFinishedObserver() }
    }

    /**
     * Runs [action] in [coroutineScope] once the setup has finished.
     *
     * @param coroutineScope see [CoroutineScope]
     * @param action will be executed, once the setup was finished.
     */
    @JvmStatic
    @JvmOverloads
    fun whenReady(
        coroutineScope: CoroutineScope = ApplicationCoroutineScopeProvider.coroutineScope,
        action: () -> Unit
    ) {
        coroutineScope.launch {
            // Suspends until the flag is true; if setup already finished, this returns at once, so
            // late callers still run their action.
            finished.first { it }
            action()
        }
    }

    internal fun finish() {
        finished.value = true
    }

    /**
     * Declared after the other properties yet read only inside doSetup, so object initialization
     * order does not matter here; getAndSet makes a concurrent second call see true and return.
     */
    private val doSetupCalled = AtomicBoolean(false)
}

fun formatServerUrl(inputUrl: String): String {
    val checkedUrl = if (!inputUrl.endsWith("/", ignoreCase = false)) {
        "$inputUrl/"
    } else {
        inputUrl
    }
    // A plain substring check, so the path is not appended when "chronosear/rest" appears anywhere
    // in the URL.
    return if (!checkedUrl.contains("chronosear/rest", ignoreCase = false)) {
        "${checkedUrl}chronosear/rest/"
    } else {
        checkedUrl
    }
}
