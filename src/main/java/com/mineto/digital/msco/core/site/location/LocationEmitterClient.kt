/*
 * Turns fused-location updates into a cold flow of LocationState that passes on only fixes within
 * minAcceptableAccuracyMeters. Each collection of locationFlow starts a new timeout timer and
 * registers a new callback. The first accepted fix cancels the timer. The callback is removed when
 * the flow closes or when stopEmittingLocationUpdates is called. Every emitted state, failures
 * included, also goes to onLocationUpdate before it reaches the collector.
 */
package com.mineto.digital.msco.core.site.location

import timber.log.Timber

import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.mineto.digital.msco.util.timer.LifecycleAwareTimer
import com.mineto.digital.msco.util.util.ContextProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.channels.awaitClose

class LocationEmitterClient(
    private val interval: Long = 30 * 1000,
    private val fastestInterval: Long = 10 * 1000,
    private val priority: Int = Priority.PRIORITY_BALANCED_POWER_ACCURACY,
    val minAcceptableAccuracyMeters: Int,
) {
    private val fusedLocationProvider: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(ContextProvider.context)
    /**
     * Holds the callback of the latest collection so stopEmittingLocationUpdates can unregister it
     * from outside the flow.
     */
    private var locationCallback: LocationCallback? = null

    private val permissionChecker = DeviceLocationPermissionChecker(false)
    /**
     * Shared by all collections; a new collection cancels the previous timer, so only the latest
     * timeout can fire.
     */
    private var timeoutTimer: LifecycleAwareTimer? = null

    /**
     * With the defaults, updates are requested every 30000 ms and never come faster than every
     * 10000 ms.
     */
    private val locationRequest: LocationRequest =
        LocationRequest.Builder(priority, interval)
            .setMinUpdateIntervalMillis(fastestInterval)
            .build()

    private fun locationCallbackFlow(
        timeoutInSeconds: Int,
        onTimeout: (() -> Unit)? = null,
        onLocationUpdate: (LocationState) -> Unit,
    ): Flow<LocationState> = callbackFlow {
        timeoutTimer?.cancelTimer()
        timeoutTimer = LifecycleAwareTimer { onTimeout?.invoke() }
        timeoutTimer?.startTimer(timeoutInSeconds * 1000L)


        val callBack = object : LocationCallback() {
            override fun onLocationResult(location: LocationResult) {
                location.lastLocation?.let {
                    // Less accurate fixes are dropped without any state being sent; for example,
                    // with a limit of 20, a 35 m fix is ignored and only onTimeout signals it.
                    if (it.accuracy <= minAcceptableAccuracyMeters) {
                        timeoutTimer?.cancelTimer()
                        trySend(LocationState.Success(it))
                    }
                }
            }
        }
        // If the permission, GPS hardware or GPS switch check fails, only a failure is sent, and
        // the flow stays open until the collector cancels it.
        if (permissionChecker.locationPermissionsGranted && permissionChecker.hasGPS && permissionChecker.isGPSTurnedOn()) {
            fusedLocationProvider.requestLocationUpdates(
                locationRequest,
                callBack,
                Looper.getMainLooper(),
            ).addOnFailureListener { e ->
                trySend(LocationState.Failure.Generic)
                // Closing with the exception passes it to catch below, which emits a second
                // Generic failure after the one just sent.
                close(e)
            }
        } else {
            trySend(LocationState.Failure.LocationPermissionsNotGranted)
        }

        locationCallback = callBack

        // Suspends the producer until it is cancelled or closed, then unregisters this
        // collection's callback.
        awaitClose { fusedLocationProvider.removeLocationUpdates(callBack) }
    }.catch {
        Timber.e("location update failed")
        emit(LocationState.Failure.Generic)
    }.onEach {
        onLocationUpdate(it)
    }

    /**
     * Unregisters updates but neither closes the flow nor cancels the timeout timer.
     */
    internal fun stopEmittingLocationUpdates() =
        locationCallback?.let {
            fusedLocationProvider.removeLocationUpdates(it)
        }

    fun locationFlow(
        timeoutInSeconds: Int = 10,
        maxItemCount: Int = Int.MAX_VALUE,
        onTimeout: (() -> Unit)? = null,
        onLocationUpdate: (LocationState) -> Unit,
    ): Flow<LocationState> =
        locationCallbackFlow(
            timeoutInSeconds,
            onTimeout,
            onLocationUpdate,
        ).take(maxItemCount)
}
