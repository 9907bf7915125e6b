/*
 * Detects which site the device is at from GPS, driving the state machine inherited from
 * SiteRepository through transitionIfPossible. doSiteDetection starts a 10 second timeout, asks
 * for location permission, then collects location fixes; each fix queries the server for sites
 * within 100 meters and moves to a detected state when the nearest one is in range. A detected
 * site records a check-in time and stops the timer and the location collection. On each resume
 * after the exit timeout has passed, one fix decides whether the device has left the site. The
 * locationFlow job is shared state and is cancelled before every restart.
 */
package com.mineto.digital.msco.core.site

import android.location.Location

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope

import com.mineto.digital.msco.core.ApplicationLifecycleProvider
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.networking.APICallerProvider
import com.mineto.digital.msco.core.networking.site.SiteResponseParser
import com.mineto.digital.msco.core.networking.site.SitesResponse
import com.mineto.digital.msco.core.site.location.DeviceLocationPermissionChecker
import com.mineto.digital.msco.core.site.location.DeviceLocationPermissionsRequester
import com.mineto.digital.msco.core.site.location.LocationEmitterClient
import com.mineto.digital.msco.core.site.location.LocationPermissionRequester
import com.mineto.digital.msco.core.site.location.LocationPermissionRequesterListener
import com.mineto.digital.msco.core.site.location.LocationState
import com.mineto.digital.msco.core.site.location.locationPermissionsGranted
import com.mineto.digital.msco.core.support.preference.MscoSettings
import com.mineto.digital.msco.util.network.APICallback
import com.mineto.digital.msco.util.resource.Resource
import com.mineto.digital.msco.util.resource.ResourceError
import com.mineto.digital.msco.util.timer.LifecycleAwareTimer
import com.mineto.digital.msco.util.util.ContextProvider
import com.mineto.digital.msco.util.util.RuntimeUtils

import kotlin.math.max

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn

open class GpsSiteRepository: SiteRepository() {

    /**
     * Radius in meters, sent to the server query and compared against the measured distance to the
     * nearest site.
     */
    internal val maxSiteDistanceForGpsSiteDetectionInMeters = 100
    private val exitSiteTimeoutForGPSSiteDetectionInMinutes = 120
    /**
     * Epoch milliseconds of the last check-in, 0 until a site is detected; also refreshed when a
     * resume check finds the device still on site.
     */
    internal var siteCheckInTime: Long = 0

    /**
     * Minutes after check-in before a resume triggers a location recheck; set by
     * transitionToSiteDetectedState from its integer argument, or 120 when that is null.
     */
    private var exitSiteTimeout = exitSiteTimeoutForGPSSiteDetectionInMinutes

    // half of the detection radius, but at least 20 meters
    private val minAcceptableAccuracyMeters = max(100 / 2, 20)

    /**
     * Attempts a TimeOut transition when it fires; detection, reset and cancellation all cancel it
     * first.
     */
    private val siteDetectionTimeoutTimer: LifecycleAwareTimer = LifecycleAwareTimer(runnable = {
        transitionIfPossible(SiteDetectionState.TimeOut)
    })

    /**
     * Receives the 50 meter threshold computed above, since max(50, 20) is 50.
     */
    private val locationEmitterClient = LocationEmitterClient(
            minAcceptableAccuracyMeters = minAcceptableAccuracyMeters)

    /**
     * Converts elapsed milliseconds to minutes: a check-in 3 hours ago gives 180, which exceeds
     * 120, so it returns true; with siteCheckInTime still 0 the elapsed time is huge and it is
     * also true.
     */
    private fun isExitSiteTimeoutReached(): Boolean {
        val now = System.currentTimeMillis()
        val minutes = (now - siteCheckInTime) / 60000.0
        return (minutes > exitSiteTimeout)
    }

    /**
     * Both restart sites cancel this job before replacing it, so at most one collection started
     * here runs at a time.
     */
    private var locationFlow: Job? = null

    override fun setup() {
        // setup for application
        permissionChecker = DeviceLocationPermissionChecker(false)
        // Sites stay undetermined until a server query has run.
        _availableSites.value = Resource.undetermined(null)

        updateSiteDetectionStateFromLocationPermissions()

        // The observer rechecks permissions or the exit timeout on resume and stops location
        // updates on pause.
        ApplicationLifecycleProvider.lifecycleOwner.lifecycle.addObserver(GpsSiteRepositoryLifecycleObserver())

        if (RuntimeUtils.isEmulator) {

            // On an emulator with a configured test site, the state is set directly, skipping the
            // preconditions of transitionIfPossible.
            MscoSettings.emulatorTestSite?.let {
                _siteDetectionState.value = SiteDetectionState.EnabledSiteDetected(it)
            }

        }

    }

    override fun canStartSiteDetection(): Boolean {
        // Both conditions are needed: granted permissions without GPS switched on give no fixes.
        return permissionChecker.locationPermissionsGranted && permissionChecker.isGPSTurnedOn()
    }

    /**
     * detect a nearby site
     *
     * @param permissionRequester the requester object responsible for requesting needed permissions
     */
    override fun doSiteDetection(permissionRequester: LocationPermissionRequester) {

        // The timer starts before the permission prompt, so time spent in the prompt counts toward
        // the 10 seconds.
        siteDetectionTimeoutTimer.startTimer(10 * 1000L)

        (permissionRequester as? DeviceLocationPermissionsRequester)?.apply { askForBlePermission = false }

        // check permission and request Permission
        permissionRequester.checkAndRequestPermissionIfNeeded(object: LocationPermissionRequesterListener {
            // The denial is recorded as permanent or not before the denied state is offered, so
            // later precondition checks see the current flag.
            override fun onPermissionDenied(deniedPermission: DeniedLocationPermission, isPermanentlyDenied: Boolean) {
                if(isPermanentlyDenied) {
                    markAsPermanentlyDenied(deniedPermission)
                } else {
                    markAsNotPermanentlyDenied(deniedPermission)
                }
                transitionIfPossible(SiteDetectionState.LocationPermissionDenied(deniedPermission, isPermanentlyDenied))
            }

            override fun onPermissionGranted() {
                // A grant clears both location denial markers together.
                markAsNotPermanentlyDenied(DeniedLocationPermission.FINE_LOCATION, DeniedLocationPermission.LOCATION)
                transitionIfPossible(SiteDetectionState.ReadyForSiteDetection)

                // request location updates
                val transition = transitionIfPossible(SiteDetectionState.WaitingForSiteDetection)
                if(transition) {
                    //restart locationFlow if it is already active
                    locationFlow?.cancel()
                    // Collects at most 10 items; onTimeout attempts the same TimeOut transition as
                    // the detection timer.
                    locationFlow = locationEmitterClient.locationFlow(maxItemCount = 10,
                        onTimeout = {
                            transitionIfPossible(SiteDetectionState.TimeOut)
                        }) {
                        // handle locationState
                        when (it) {
                            is LocationState.Success -> {
                                _lastLocation.value = it.location

                                // Each successful fix starts its own server query, so several
                                // queries may run while fixes keep arriving.
                                loadNearbySites(it.location)
                            }
                            is LocationState.Failure.LocationPermissionsNotGranted -> {
                                // A permission loss during collection becomes an error state
                                // carrying the permanently denied message.
                                val message = ContextProvider.context.resources.getString(R.string.sc_site_detection_permission_permanently_denied)

                                val failure = SiteDetectionState.Error(
                                    ResourceError.withMessage(
                                        message
                                    )
                                )
                                transitionIfPossible(failure)
                            }
                            is LocationState.Failure.Generic -> {
                                transitionIfPossible(SiteDetectionState.Error(null))
                            }
                        }
                    }.launchIn(ApplicationLifecycleProvider.lifecycleOwner.lifecycle.coroutineScope)
                }
            }
        })
    }

    /**
     * Builds a Location with an empty provider name only to reuse its distance calculation; the
     * result is in meters.
     */
    internal fun distanceTo(site: Site, location: Location): Float =
            Location("").apply {
                latitude = site.latitude
                longitude = site.longitude
            }.distanceTo(location)


    /**
     * Queries the server for sites around the fix, using the same 100 meter radius that the result
     * is checked against.
     */
    internal fun loadNearbySites(currentLocation: Location) {
        val apiCaller = APICallerProvider.apiCaller

        apiCaller.siteRestService.loadSiteWithGeoCoordinates(currentLocation.latitude, currentLocation.longitude,
                maxSiteDistanceForGpsSiteDetectionInMeters).enqueue(object: APICallback<SitesResponse>() {
            override fun onError(code: Int, resourceError: ResourceError) {
                _availableSites.value = Resource.error(resourceError, null)

                transitionIfPossible(SiteDetectionState.Error(resourceError))
            }

            override fun onSuccess(code: Int, response: SitesResponse) {
                val availableSites = response?.sites

                // A null or empty list means nothing nearby was found and is reported as a server
                // error.
                if(!availableSites.isNullOrEmpty()) {
                    _availableSites.value = Resource.success(
                        AvailableSites(
                            state = AvailableSites.State.NEARBY,
                            sites = availableSites,
                            queriedDistance = 0.0
                        )
                    )
                    // Only the first entry is treated as the nearest; if it is, say, 120 meters
                    // away, nothing transitions and the next fix triggers another query.
                    val nearestSiteResponse = availableSites.first()

                    val nearestSiteLocation = nearestSiteResponse.location
                    if (nearestSiteLocation != null) {
                        if (nearestSiteLocation.distanceTo(currentLocation) <= maxSiteDistanceForGpsSiteDetectionInMeters){
                            unsubscribeToLocationUpdates()
                            transitionToSiteDetectedState(SiteResponseParser.parseSiteResponse(nearestSiteResponse))
                        }
                    } else {
                        // A nearest site without coordinates cannot be checked, so it is reported
                        // as a server error.
                        val errorTransition = SiteDetectionState.Error(
                            ResourceError.getError(ResourceError.Type.SERVER)
                        )
                        transitionIfPossible(errorTransition)
                    }
                } else {
                    val errorTransition = SiteDetectionState.Error(
                        ResourceError.getError(ResourceError.Type.SERVER)
                    )
                    transitionIfPossible(errorTransition)
                }
            }

        })
    }

    override fun turnOnBLEIfNecessary(activityProvider: ActivityProvider) {
        // no op
    }

    override fun transitionToSiteDetectedState(site: Site?, integer: Int?, force: Boolean) {
        // A null site, for example a response that failed to parse, is ignored without changing
        // any state.
        if(site == null) {
            return
        }

        exitSiteTimeout = integer ?: exitSiteTimeoutForGPSSiteDetectionInMinutes

        // The self-checkout flag selects between the enabled and disabled detected states.
        if(site.isSelfCheckoutEnabled) {
            transitionIfPossible(SiteDetectionState.EnabledSiteDetected(site), force)
        } else {
            transitionIfPossible(SiteDetectionState.DisabledSiteDetected(site), force)
        }

        // Check-in and cleanup only happen when the state machine holds a detected site, since the
        // transition above may be rejected.
        if(getDetectedSite() != null) {
            siteCheckInTime = System.currentTimeMillis()

            siteDetectionTimeoutTimer.cancelTimer()
            unsubscribeToLocationUpdates()
        }

    }

    internal fun unsubscribeToLocationUpdates() = locationFlow?.cancel()

    /**
     * A permission-denied state takes priority over GPS being off; returning null means the
     * suggested state is not overridden.
     */
    override fun checkPreconditionsForStateTransitionAndSuggestNewState(suggestedNewState: SiteDetectionState): SiteDetectionState? {
        val result = getCurrentLocationPermissionDeniedState()

        if(result != null) return result

        // GPS-off is only reported when permissions are granted and the device has GPS hardware.
        if(permissionChecker.locationPermissionsGranted &&
                permissionChecker.hasGPS &&
                !permissionChecker.isGPSTurnedOn()) {
            return SiteDetectionState.GPSTurnedOff
        }

        return null
    }

    /**
     * Used at setup and on resume when no site is detected; with permissions missing it moves to
     * the current denied state, if there is one.
     */
    private fun updateSiteDetectionStateFromLocationPermissions() {
        when {
            permissionChecker.locationPermissionsGranted -> {
                transitionIfPossible(SiteDetectionState.ReadyForSiteDetection)
            }

            else -> {
                val result = getCurrentLocationPermissionDeniedState()
                if (result != null) {
                    transitionIfPossible(result)
                }
            }
        }
    }

    /**
     * Available sites go to loading; a detected site is exited, otherwise the state returns to
     * ready.
     */
    override fun resetSiteDetectionState() {
        siteDetectionTimeoutTimer.cancelTimer()
        _availableSites.value = Resource.loading(null)
        this.getDetectedSite()?.let {
            transitionToExitSiteState(it)
        } ?: transitionIfPossible(SiteDetectionState.ReadyForSiteDetection)
    }

    inner class GpsSiteRepositoryLifecycleObserver: DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            // With no site detected, only the permission-based state is refreshed; with a site, a
            // recheck runs only after the exit timeout has passed.
            if(getDetectedSite() == null) {
                updateSiteDetectionStateFromLocationPermissions()
            } else if (isExitSiteTimeoutReached()) {
                // cancel any existing
                locationFlow?.cancel()

                locationFlow = locationEmitterClient.locationFlow {
                    // handle locationState
                    when(it) {
                        is LocationState.Success -> {
                            _lastLocation.value = it.location
                            // unsubscribe from listener
                            unsubscribeToLocationUpdates()

                            // The site is read again when the fix arrives because the state may
                            // have changed since resume.
                            val site = getDetectedSite()

                            when {

                                site != null -> {
                                    // A fix 150 meters away exits the site; one 40 meters away
                                    // renews the check-in, so the next recheck waits another full
                                    // timeout.
                                    if(distanceTo(site, it.location) > maxSiteDistanceForGpsSiteDetectionInMeters) {
                                        transitionToExitSiteState(site)
                                    } else {
                                        siteCheckInTime = System.currentTimeMillis()
                                    }
                                }
                            }
                        }
                        is LocationState.Failure -> {
                            // Any failure to get a location while on site is treated as leaving
                            // it.
                            val site = getDetectedSite()

                            if(site != null) {
                                transitionToExitSiteState(site)
                            }
                        }
                    }
                }.launchIn(ApplicationLifecycleProvider.lifecycleOwner.lifecycle.coroutineScope)
            }
        }

        override fun onPause(owner: LifecycleOwner) {
            // Only location updates stop on pause; the detection timer keeps running.
            unsubscribeToLocationUpdates()
        }
    }

    override fun transitionToExitSiteState(previousSite: Site, force: Boolean): Boolean {
        var result = transitionIfPossible(SiteDetectionState.ExitedDetectedSite(previousSite), force)

        // The previous site is remembered only when the exit transition was accepted.
        if(result) {
            previousDetectedSite = previousSite
        }

        return result
    }

    override fun cancelSiteDetection() {
        siteDetectionTimeoutTimer.cancelTimer()
        unsubscribeToLocationUpdates()
        // Forced, so the repository returns to ready whatever its current state.
        transitionIfPossible(SiteDetectionState.ReadyForSiteDetection, true)
    }

}
