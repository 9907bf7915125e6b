/*
 * Coordinates site detection by combining device location, site lists from a REST service and BLE
 * beacon ranging through BLESiteDetector, and publishes the results as LiveData. The state lives
 * in _siteDetectionState, and nearly every change goes through transitionIfPossible. That method
 * checks canTransitionTo, re-checks permissions, Bluetooth and GPS, and may store a different
 * state than the one asked for. setup runs once, after MscoSetup.isFinished first reports true,
 * and registers the location listener, the lifecycle observer and the Bluetooth receiver.
 * doSiteDetection asks for permissions and then calls doSiteDetectionInternal, which loads sites,
 * starts location updates and ranging, and arms a detection timeout. A detected site starts an
 * exit timer, and a refresh at half that period re-ranges the site's beacons to extend the stay.
 */
package com.mineto.digital.msco.core.site

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.mineto.digital.msco.core.ApplicationLifecycleProvider
import com.mineto.digital.msco.core.MscoSetup
import com.mineto.digital.msco.core.networking.APICallerProvider
import com.mineto.digital.msco.core.networking.site.Beacon
import com.mineto.digital.msco.core.networking.site.SiteResponse
import com.mineto.digital.msco.core.networking.site.SiteResponseParser
import com.mineto.digital.msco.core.networking.site.SitesResponse
import com.mineto.digital.msco.core.networking.site.sortedByLocation
import com.mineto.digital.msco.core.site.location.DeviceLocationPermissionChecker
import com.mineto.digital.msco.core.site.location.DeviceLocationPermissionsRequester
import com.mineto.digital.msco.core.site.location.LocationPermissionChecker
import com.mineto.digital.msco.core.site.location.LocationPermissionRequester
import com.mineto.digital.msco.core.site.location.LocationPermissionRequesterListener
import com.mineto.digital.msco.core.site.location.locationPermissionsGranted
import com.mineto.digital.msco.core.site.location.ble.BLESiteDetector
import com.mineto.digital.msco.core.site.location.provider.LocationProvider
import com.mineto.digital.msco.core.site.location.provider.LocationProviderClient
import com.mineto.digital.msco.core.site.location.provider.LocationProviderListener
import com.mineto.digital.msco.core.support.preference.MscoSettings
import com.mineto.digital.msco.core.tracking.Track
import com.mineto.digital.msco.core.tracking.TrackingEvent
import com.mineto.digital.msco.util.network.APICallback
import com.mineto.digital.msco.util.resource.Resource
import com.mineto.digital.msco.util.resource.ResourceError
import com.mineto.digital.msco.util.resource.ResourceStatus
import com.mineto.digital.msco.util.thread.ThreadUtils
import com.mineto.digital.msco.util.timer.LifecycleAwareTimer
import com.mineto.digital.msco.util.util.ContextProvider
import com.mineto.digital.msco.util.util.PreferencesUtil
import com.mineto.digital.msco.util.util.RuntimeUtils

/**
 * This class represents a central repository handling all site related data and functionality. It keeps a lot of the
 * mutable state data and is responsible for triggering all location updates ans requests for relevant site data (see
 * [BLESiteDetector]).
 */
open class SiteRepository internal constructor() {

    /**
     * Supplies the FragmentActivity that turnOnBLEIfNecessary uses to request the BLE connect
     * permission and to launch the system request to enable Bluetooth.
     */
    interface ActivityProvider {

        fun getActivity(): FragmentActivity
    }

    /**
     * Filled in by initBLEAdapter from the system BluetoothManager and null until then; the
     * broadcast receiver ignores Bluetooth state changes while it is null.
     */
    private var bluetoothAdapter: BluetoothAdapter? = null
    /**
     * Set while waiting for detection to the first nearby site that lacks self checkout and lies
     * within maxDistanceForDisabledStoreDetectionInMeters; onSiteDetectionTimeout reports it as
     * detected instead of moving to TimeOut.
     */
    private var detectedDisabledSite: Site? = null
    /**
     * Guards setup so it runs a single time even if MscoSetup.isFinished emits true again.
     */
    private var isSetUp = false
    /**
     * Location at which the last nearby-sites request was sent; while null,
     * shouldLoadSitesForLocation returns true for any fix.
     */
    private var lastSiteLoadLocation: Location? = null
    /**
     * Written only when transitionToExitSiteState succeeds, so it holds the site most recently
     * exited.
     */
    var previousDetectedSite: Site? = null
    /**
     * Refresh timer created by startSiteDetectionRefresh, kept so that
     * stopSiteDetectionRefreshTimer can cancel it and clear it.
     */
    private var refreshValidSiteDetectedStateTimer: LifecycleAwareTimer? = null
    /**
     * Delay after WaitingForSiteDetection before onSiteDetectionTimeout runs, here 10 seconds.
     */
    private var siteDetectionMaxTimeoutMillis = 10_000

    /**
     * Used when startExitSiteTimeout gets no minutes: 60 gives an exit timer of 3_600_000 ms and a
     * refresh after 1_800_000 ms.
     */
    var defaultExitSiteTimeoutMinutes: Long = 60
    /**
     * Used by loadNearbySites: a site reported closer than this with self checkout off becomes
     * detectedDisabledSite; a site without a distance never qualifies.
     */
    var maxDistanceForDisabledStoreDetectionInMeters = 50
    /**
     * Used in two places: loadNearbySites restarts detection from TimeOut when the nearest site is
     * closer than this, and onSiteDetectionTimeout cancels ranging when the nearest site is
     * farther away.
     */
    var maxDistanceForRangingNearbySitesInMeters = 500
    /**
     * Passed to the location client, and also the distance a new fix must move past
     * lastSiteLoadLocation before nearby sites are requested again.
     */
    var locationUpdatesDistanceMeters = 100
    var locationUpdatesIntervalMilliseconds = 10_000L

    /**
     * All permission and GPS checks in this class go through this checker, so replacing it changes
     * every precondition decision.
     */
    var permissionChecker: LocationPermissionChecker = DeviceLocationPermissionChecker(true)

    /**
     * Created on first access with the interval and distance values current at that moment; later
     * changes to those two fields do not reach the client.
     */
    private val locationProviderClient: LocationProviderClient by lazy {
        LocationProvider.factory.getClient(locationUpdatesIntervalMilliseconds, locationUpdatesDistanceMeters)
    }

    /**
     * Written by processNewLocation on each location update and read by getNearestSiteDistance.
     */
    var _lastLocation: MutableLiveData<Location> = MutableLiveData()
    /**
     * Starts as Uninitialized; later values come from transitionIfPossible, except for the
     * emulator test site that setup writes directly.
     */
    var _siteDetectionState: MutableLiveData<SiteDetectionState> =
        MutableLiveData<SiteDetectionState>(SiteDetectionState.Uninitialized)
    /**
     * Status is UNDETERMINED after setup or reset, LOADING while a full-list request runs, SUCCESS
     * with an ALL_AVAILABLE or NEARBY list, or ERROR.
     */
    var _availableSites: MutableLiveData<Resource<AvailableSites>> = MutableLiveData()

    /**
     * Both the initial detection and the refresh started by startSiteDetectionRefresh range on
     * this one instance, and several paths cancel it.
     */
    private val bleSiteDetector = BLESiteDetector()

    /**
     * Runs when the exit timer elapses and moves the currently detected site, if there is one, to
     * ExitedDetectedSite; if no site is detected by then it does nothing.
     */
    private val exitSiteRunnable = Runnable {
        ThreadUtils.dispatchToUiThread {
            getDetectedSite()?.let {
                transitionToExitSiteState(it)
            }
        }
    }

    /**
     * The work is moved to the UI thread because onSiteDetectionTimeout reads and sets LiveData
     * values, which requires the main thread.
     */
    private val siteDetectionTimeoutRunnable = Runnable {
        ThreadUtils.dispatchToUiThread {
            onSiteDetectionTimeout()
        }
    }

    /**
     * One timer instance each, created on first start or cancel and reused for every later
     * restart.
     */
    private val siteDetectionTimeoutTimer by lazy { LifecycleAwareTimer(siteDetectionTimeoutRunnable) }
    private val exitSiteTimer by lazy { LifecycleAwareTimer(exitSiteRunnable) }

    /**
     * Radius sent with the nearby-sites request and recorded as the radius of the resulting NEARBY
     * AvailableSites.
     */
    private val nearbyStoreRadius = 2_000

    /**
     * This [BroadcastReceiver] receives bluetooth state changes and updates the site detection state accordingly.
     */
    private val bluetoothBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {

        // Maps Bluetooth on and off broadcasts to detection states; transitionIfPossible can still
        // replace the target with a permission or GPS state.
        override fun onReceive(
            context: Context,
            intent: Intent
        ) {
            // Broadcasts arriving before initBLEAdapter has run, or with any other action, are
            // ignored.
            if (bluetoothAdapter != null && BluetoothAdapter.ACTION_STATE_CHANGED == intent.action) {
                // Intermediate states such as turning on or turning off, and the ERROR default,
                // match no branch and change nothing.
                when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {

                    BluetoothAdapter.STATE_ON -> {
                        transitionIfPossible(SiteDetectionState.ReadyForSiteDetection)
                    }

                    BluetoothAdapter.STATE_OFF -> {
                        transitionIfPossible(SiteDetectionState.BLETurnedOff)
                    }
                }
            }
        }
    }

    init {
        // set up once the MSCO setup has finished
        MscoSetup.isFinished.observe(ApplicationLifecycleProvider.lifecycleOwner) { finished ->
            if (finished && !isSetUp) {
                isSetUp = true
                setup()
            }
        }
    }

    /**
     * Fetches the adapter only while the field is null, so calls after a successful lookup reuse
     * it; without Bluetooth hardware the adapter stays null and each call looks it up again.
     */
    private fun initBLEAdapter() {
        if (bluetoothAdapter == null) {
            bluetoothAdapter = (ContextProvider.context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        }
    }

    /**
     * Requests the full site list and stores it sorted by sortedByLocation with no reference
     * location; callback runs after both error and success, so anyone waiting in
     * loadAllAvailableSitesIfNeeded continues.
     */
    private fun loadAllAvailableSites(callback: (() -> Unit)? = null) =
        APICallerProvider.apiCaller.siteRestService.loadAllSites().enqueue(object : APICallback<SitesResponse?>() {
            override fun onError(tag: Int, resourceError: ResourceError) {
                _availableSites.value = Resource.error(resourceError, null)
                callback?.invoke()
            }

            override fun onSuccess(callTag: Int, responseData: SitesResponse?) {
                val sites = responseData?.sites
                // An empty or null success response is stored as an error, so waiters in
                // loadAllAvailableSitesIfNeeded continue and a later location reloads the sites.
                if (sites != null && sites.isNotEmpty()) {
                    val availableSitesObj =
                        AvailableSites(AvailableSites.State.ALL_AVAILABLE, sites.sortedByLocation(null), 0.0)
                    _availableSites.value = Resource.success(availableSitesObj)
                } else {
                    _availableSites.value = Resource.error(ResourceError.getError(ResourceError.Type.UNKNOWN), null)
                }
                callback?.invoke()
            }
        })

    /**
     * Runs callback once a full list is present. SUCCESS calls it at once; LOADING waits for the
     * running request and then re-checks; null, UNDETERMINED or ERROR mark LOADING and start a
     * request. For two quick location fixes, the first starts the request and the second waits; on
     * success the waiter calls its callback, and on error it starts another request.
     */
    private fun loadAllAvailableSitesIfNeeded(callback: (() -> Unit)? = null) {

        val currentAvailableSites = _availableSites.value
        when (currentAvailableSites?.status) {
            ResourceStatus.SUCCESS -> {
                callback?.invoke()
            }
            ResourceStatus.LOADING -> {
                // wait until the running request has finished, then check again
                _availableSites.observeForever(object : Observer<Resource<AvailableSites>> {
                    override fun onChanged(t: Resource<AvailableSites>) {
                        if (t.status != ResourceStatus.LOADING) {
                            _availableSites.removeObserver(this)
                            loadAllAvailableSitesIfNeeded(callback)
                        }
                    }
                })
            }

            else -> {
                // LOADING is set before the request is queued, so callers arriving meanwhile wait
                // instead of sending a second request.
                _availableSites.value = Resource.loading(null)
                loadAllAvailableSites(callback)
            }
        }
    }

    /**
     * Requests sites around a coordinate. On error or an empty response it falls back to the full
     * list; otherwise it stores them as NEARBY and may restart detection from TimeOut.
     */
    private fun loadNearbySites(latitude: Double, longitude: Double) =
        APICallerProvider.apiCaller.siteRestService.loadSiteWithGeoCoordinates(latitude, longitude, nearbyStoreRadius).enqueue(
            object : APICallback<SitesResponse?>() {
                override fun onError(tag: Int, resourceError: ResourceError) {
                    loadAllAvailableSites()
                }

                override fun onSuccess(tag: Int, responseData: SitesResponse?) {
                    val sites = responseData?.sites

                    if (sites != null && sites.isNotEmpty()) {

                        // A disabled site is remembered only during WaitingForSiteDetection,
                        // because onSiteDetectionTimeout is the only reader.
                        if (_siteDetectionState.value is SiteDetectionState.WaitingForSiteDetection) {
                            // Takes the first qualifying site in response order; a null distance
                            // counts as Double.MAX_VALUE, so it never falls under the limit.
                            val nearbyDisabledSite = sites.firstOrNull {
                                (it.distanceInMeters ?: Double.MAX_VALUE) < maxDistanceForDisabledStoreDetectionInMeters &&
                                        !it.isSelfCheckoutEnabled
                            }
                            nearbyDisabledSite?.let {
                                // The raw response is turned into a Site by SiteResponseParser; if
                                // parsing yields nothing, detectedDisabledSite is left unchanged.
                                SiteResponseParser.parseSiteResponses(listOf(it)).firstOrNull()?.let { site ->
                                    detectedDisabledSite = site
                                }
                            }
                        }

                        // postValue hands the update to the main thread, so this callback may run
                        // on any thread.
                        _availableSites.postValue(
                            Resource.success(
                                AvailableSites(AvailableSites.State.NEARBY, sites.sortedByLocation(null), nearbyStoreRadius.toDouble())
                            )
                        )

                        // Example: in TimeOut with the nearest site 300 m away and the 500 m
                        // limit, detection starts again; at 800 m it does not.
                        if (_siteDetectionState.value is SiteDetectionState.TimeOut &&
                            getNearestSiteDistance() < maxDistanceForRangingNearbySitesInMeters
                        ) {
                            doSiteDetectionInternal()
                        }

                    } else {
                        loadAllAvailableSites()
                    }
                }
            }
        )

    /**
     * Runs 10 s after WaitingForSiteDetection. A remembered disabled site is reported as detected
     * and ranging stops. Otherwise, unless a site lookup is running, state moves to TimeOut.
     * Example: nearest site 800 m away gives TimeOut with ranging cancelled; at 300 m ranging
     * keeps going, and shouldLoadSiteList still accepts beacons in TimeOut.
     */
    private fun onSiteDetectionTimeout() {
        detectedDisabledSite?.let {
            transitionToSiteDetectedState(it)
            // Cleared so that a later timeout cannot report the same site again.
            detectedDisabledSite = null
            bleSiteDetector.cancelBeaconSiteDetection()
        } ?: run {
            // While a site lookup is in progress the state stays WaitingForSiteDetection, so the
            // lookup result decides the outcome.
            if (!bleSiteDetector.isSiteDetectionCallInProgress) {
                if (transitionIfPossible(SiteDetectionState.TimeOut)) {
                    if (getNearestSiteDistance() > maxDistanceForRangingNearbySitesInMeters) {
                        bleSiteDetector.cancelBeaconSiteDetection()
                    }
                }
            }
        }
    }

    /**
     * Publishes the fix and then makes sure a full site list has been attempted; the nearby
     * request is sent only after that load finishes or fails.
     */
    private fun processNewLocation(location: Location) {
        _lastLocation.value = location

        loadAllAvailableSitesIfNeeded {
            if (shouldLoadSitesForLocation(location)) {
                loadNearbySites(location.latitude, location.longitude)
                // Recorded when the request is sent, not when it succeeds, so the next distance
                // comparison starts from here.
                lastSiteLoadLocation = location
            }
        }
    }

    /**
     * Returns true when the site list is in ERROR, when no nearby request was sent yet, or when
     * the fix is more than locationUpdatesDistanceMeters from the last request point. Example with
     * 100 m: a fix 80 m away gives false, and one 120 m away gives true.
     */
    open fun shouldLoadSitesForLocation(location: Location): Boolean {
        return _availableSites.value?.status == ResourceStatus.ERROR ||
                lastSiteLoadLocation?.let { lastLocation ->
                    val diffDist = lastLocation.distanceTo(location)
                    diffDist > locationUpdatesDistanceMeters
                } ?: true
    }

    /**
     * Restarts the stay window: both timers are stopped first, then the exit timer and a refresh
     * at half the period are started. Example: timeoutMinutes 30 gives 1_800_000 ms to exit and a
     * refresh after 900_000 ms.
     */
    private fun startExitSiteTimeout(timeoutMinutes: Int? = null) {
        stopExitSiteTimeout()
        stopSiteDetectionTimeout()
        val millis = (timeoutMinutes?.toLong() ?: defaultExitSiteTimeoutMinutes) * 60 * 1000
        exitSiteTimer.startTimer(millis)
        startSiteDetectionRefresh(millis / 2)
    }

    /**
     * When the refresh timer fires during EnabledSiteDetected with detection possible, it ranges
     * the detected site's beacons. A beacon matching hasRouter calls handleSiteDetectionRefresh,
     * which restarts the exit and refresh timers. Without a match the exit timer runs out and
     * exitSiteRunnable exits the site. DisabledSiteDetected sites get no refresh.
     */
    private fun startSiteDetectionRefresh(timeoutMillis: Long) {
        stopSiteDetectionRefreshTimer()

        val timer = LifecycleAwareTimer {
            if (siteDetectionState.value !is SiteDetectionState.EnabledSiteDetected) {
                return@LifecycleAwareTimer
            }

            if (canStartSiteDetection()) {
                getDetectedSite()?.beacons?.let { beacons ->
                    if (beacons.isNotEmpty()) {
                        bleSiteDetector.startBeaconSiteDetection(
                            bluetoothAdapter,
                            object : BLESiteDetector.Callback {
                                override fun shouldLoadSiteList(beacons: List<Beacon>): Boolean {

                                    // The state is checked again because it may have changed
                                    // between starting ranging and receiving beacons.
                                    val detectedSite = getDetectedSite() ?: return false
                                    if (siteDetectionState.value !is SiteDetectionState.EnabledSiteDetected) {
                                        return false
                                    }

                                    var validBeaconDetected = false
                                    for (b in beacons) {
                                        if (detectedSite.hasRouter(b.major, b.minor)) {
                                            validBeaconDetected = true
                                            break
                                        }
                                    }

                                    if (validBeaconDetected) {
                                        handleSiteDetectionRefresh()
                                    }

                                    // Always false, so ranging here never triggers a site lookup;
                                    // it only confirms the device is still near the detected site,
                                    // which is why onSiteLoaded is empty.
                                    return false
                                }

                                override fun onSiteLoaded(site: Resource<Site?>) {}
                            }
                        )
                    }
                }
            }
        }
        refreshValidSiteDetectedStateTimer = timer
        timer.startTimer(timeoutMillis)
    }

    /**
     * Fires siteDetectionTimeoutRunnable after siteDetectionMaxTimeoutMillis.
     */
    private fun startSiteDetectionTimeout() {
        siteDetectionTimeoutTimer.startTimer(siteDetectionMaxTimeoutMillis.toLong())
    }

    private fun stopSiteDetectionTimeout() {
        siteDetectionTimeoutTimer.cancelTimer()
    }

    private fun stopExitSiteTimeout() {
        exitSiteTimer.cancelTimer()
        // Stopping the exit timeout also cancels the refresh timer and any ranging.
        stopSiteDetectionRefreshTimer()
    }

    private fun stopSiteDetectionRefreshTimer() {
        refreshValidSiteDetectedStateTimer?.cancelTimer()
        refreshValidSiteDetectedStateTimer = null
        // Also cancels ranging, so this call, including the one made through startExitSiteTimeout,
        // ends any ranging that is running.
        bleSiteDetector.cancelBeaconSiteDetection()
    }

    /**
     * Sets the state from permissions and Bluetooth. With permissions granted, the state goes to
     * ReadyForSiteDetection or BLETurnedOff; otherwise it goes to the denied state for the first
     * missing permission.
     */
    private fun updateSiteDetectionStateFromLocationPermissions() {
        if (permissionChecker.locationPermissionsGranted) {
            if (isBluetoothTurnedOn()) {
                transitionIfPossible(SiteDetectionState.ReadyForSiteDetection)
            } else {
                transitionIfPossible(SiteDetectionState.BLETurnedOff)
            }
        } else {
            getCurrentLocationPermissionDeniedState()?.let { transitionIfPossible(it) }
        }
    }

    /**
     * Checks, if currently a site detection can be performed. This is the case, if all location permissions are
     * granted and both bluetooth and GPS are turned on.
     *
     * @return true if a site detection is possible, false otherwise
     */
    open fun canStartSiteDetection(): Boolean =
        permissionChecker.locationPermissionsGranted && isBluetoothTurnedOn() && permissionChecker.isGPSTurnedOn()

    /**
     * Cancel a site detection request. May be called at any time. If beacons were being ranged, [getSiteDetectionState] will
     * be set to [SiteDetectionState.ReadyForSiteDetection].
     */
    open fun cancelSiteDetection() {
        // The 10 s timeout is stopped first, so onSiteDetectionTimeout cannot fire after the
        // cancel.
        stopSiteDetectionTimeout()
        // Read before cancelling, so the forced return to ReadyForSiteDetection depends on whether
        // ranging was active when this was called.
        val rangingBeacons = bleSiteDetector.isRangingBeacons
        bleSiteDetector.cancelBeaconSiteDetection()
        if (rangingBeacons) {
            // Forced so it applies from any current state; preconditions can still swap it for a
            // denied, BLETurnedOff or GPSTurnedOff state.
            transitionIfPossible(SiteDetectionState.ReadyForSiteDetection, true)
        }
    }

    /**
     * Checks the preconditions (location permissions, bluetooth and GPS) for current state. Returns a new suggested [SiteDetectionState]
     * to transition to.<br></br>
     * Call this function if you want to be sure that you can transition to your wanted [SiteDetectionState].
     *
     * @param suggestedNewState transition to this state. First precondition check is location permissions.
     * Second precondition check is bluetooth availability state. Third precondition check is GPS state.
     *
     * @return a new [SiteDetectionState] which you can transition instead. Returns null if no precondition check
     * is asking for another state.
     */
    open fun checkPreconditionsForStateTransitionAndSuggestNewState(
        suggestedNewState: SiteDetectionState
    ): SiteDetectionState? {

        // Checks run in a fixed order: missing permission, then Bluetooth off, then GPS off. The
        // denied state is returned only if the suggested state may move to it; otherwise the
        // checks continue. Example: permissions granted and Bluetooth off gives BLETurnedOff,
        // whatever the suggested state.
        getCurrentLocationPermissionDeniedState()?.let { state ->
            // can only transition to denied if suggested state allows so
            if (suggestedNewState.canTransitionTo(state)) {
                return state
            }
        }

        // check for bluetooth being turned off
        if (permissionChecker.locationPermissionsGranted && !isBluetoothTurnedOn()) {
            return SiteDetectionState.BLETurnedOff
        }

        // Skipped on devices where the checker reports no GPS.
        if (permissionChecker.locationPermissionsGranted && permissionChecker.hasGPS && !permissionChecker.isGPSTurnedOn()) {
            return SiteDetectionState.GPSTurnedOff
        }

        return null
    }

    /**
     * This is the main function for starting a site detection process. It performs the following steps:
     *
     * <ol>
     *      <li>Check location permissions. If denied, [getSiteDetectionState] will reflect the denied permission.
     *          If all permissions are granted, next steps are executed.</li>
     *      <li>Receive sites from server (if needed)</li>
     *      <li>Perform actual site detection process</li>
     * </ol>
     */
    open fun doSiteDetection(permissionRequester: LocationPermissionRequester) {
        // Each permission result is handled in the listener: a denial is stored and reflected in
        // state, and a grant clears the stored flags and starts detection.
        permissionRequester.checkAndRequestPermissionIfNeeded(
            object : LocationPermissionRequesterListener {

                override fun onPermissionDenied(deniedPermission: DeniedLocationPermission, permanentlyDenied: Boolean) {
                    if (permanentlyDenied) {
                        // Stored in preferences so that getCurrentLocationPermissionDeniedState
                        // can report it on later checks.
                        markAsPermanentlyDenied(deniedPermission)
                    } else {
                        markAsNotPermanentlyDenied(deniedPermission)
                    }

                    transitionIfPossible(SiteDetectionState.LocationPermissionDenied(deniedPermission, permanentlyDenied))
                    // Both timers are stopped; ranging that is already running is not cancelled
                    // here.
                    stopSiteDetectionTimeout()
                    stopExitSiteTimeout()
                }

                override fun onPermissionGranted() {
                    // All three flags are cleared on a grant, so no earlier permanent denial is
                    // reported afterwards.
                    markAsNotPermanentlyDenied(
                        DeniedLocationPermission.FINE_LOCATION,
                        DeniedLocationPermission.LOCATION,
                        DeniedLocationPermission.BLE
                    )

                    doSiteDetectionInternal()
                }
            }
        )
    }

    /**
     * Performs a site detection (without location permissions) by site external id
     */
    open fun doSiteDetectionByExternalId(
        externalSiteId: String
    ) {
        // Loads one site by id with no permission request. force bypasses canTransitionTo, but
        // transitionIfPossible can still store a precondition state in place of the detected
        // state.
        APICallerProvider.apiCaller.siteRestService.loadSiteByExternalId(externalSiteId).enqueue(object : APICallback<SiteResponse>() {
            override fun onError(tag: Int, resourceError: ResourceError) {
                transitionIfPossible(SiteDetectionState.Error(resourceError))
            }

            override fun onSuccess(callTag: Int, response: SiteResponse) {
                SiteResponseParser.parseSiteResponse(response)?.let { site ->
                    transitionToSiteDetectedState(site, force = true)
                } ?: run {
                    transitionIfPossible(SiteDetectionState.Error(ResourceError.getError(ResourceError.Type.UNKNOWN)))
                }
            }
        })
    }

    /**
     * Starts the site detection process without checking the location permissions.
     */
    open fun doSiteDetectionInternal() {
        // The full-list load starts without waiting for it. The rest runs on the UI thread: start
        // location updates, move through ReadyForSiteDetection to WaitingForSiteDetection, and
        // only if Waiting is accepted start ranging and the timeout.
        loadAllAvailableSitesIfNeeded()
        ThreadUtils.dispatchToUiThread {
            initBLEAdapter()

            locationProviderClient.startUpdatingLocation()

            // The result is ignored; this step only tries to reach ReadyForSiteDetection before
            // WaitingForSiteDetection is requested.
            transitionIfPossible(SiteDetectionState.ReadyForSiteDetection)

            if (transitionIfPossible(SiteDetectionState.WaitingForSiteDetection)) {
                bleSiteDetector.startBeaconSiteDetection(
                    bluetoothAdapter,
                    object : BLESiteDetector.Callback {

                        override fun onSiteLoaded(resource: Resource<Site?>) {
                            if (resource.value != null) {
                                // A loaded site moves to EnabledSiteDetected or
                                // DisabledSiteDetected, which also stops the detection timeout and
                                // starts the exit timer.
                                transitionToSiteDetectedState(resource.value)
                            } else {
                                stopExitSiteTimeout()
                                stopSiteDetectionTimeout()
                                transitionIfPossible(SiteDetectionState.Error(resource.error))
                            }
                        }

                        // Beacons lead to a site lookup only while waiting or timed out; once a
                        // site is detected, further ranging results are ignored.
                        override fun shouldLoadSiteList(beacons: List<Beacon>) =
                            _siteDetectionState.value is SiteDetectionState.WaitingForSiteDetection || _siteDetectionState.value is SiteDetectionState.TimeOut
                    }
                )

                // Arms the 10 s timeout only after ranging has started.
                startSiteDetectionTimeout()
            }
        }
    }

    val availableSites: LiveData<Resource<AvailableSites>> get() = _availableSites

    /**
     * Returns the [SiteDetectionState.LocationPermissionDenied] state for the first missing location permission,
     * or null if all location permissions are granted.
     */
    fun getCurrentLocationPermissionDeniedState(): SiteDetectionState.LocationPermissionDenied? {
        // Uses the first missing permission reported by the checker, marked permanent if the
        // preference flag says so; null when none is missing.
        return permissionChecker.checkMissingPermissions()?.let {
            SiteDetectionState.LocationPermissionDenied(it, isPermanentlyDenied(it))
        }
    }

    /**
     * Only the two detected states carry a current site; ExitedDetectedSite and every other state
     * return null.
     */
    fun getDetectedSite(): Site? = when (val state = _siteDetectionState.value) {
        is SiteDetectionState.EnabledSiteDetected -> {
            state.site
        }
        is SiteDetectionState.DisabledSiteDetected -> {
            state.site
        }
        else -> {
            null
        }
    }

    open fun getDetectedSiteId(): String? = getDetectedSite()?.id

    val lastLocation: LiveData<Location> get() {
        return _lastLocation
    }

    val siteDetectionState: LiveData<SiteDetectionState> get() {
        return _siteDetectionState
    }

    /**
     * Sorts the current list by the last fix and measures to the first site. Returns
     * Double.MAX_VALUE when there is no fix, no list, an empty list, or the nearest site has no
     * location. Example: a site 300 m away returns about 300.0.
     */
    fun getNearestSiteDistance(): Double {
        val location = _lastLocation.value ?: return Double.MAX_VALUE

        return (_availableSites.value?.value?.sites?.let { sites ->
            sites.sortedByLocation(_lastLocation.value).firstOrNull()?.let { site ->
                site.location?.let { siteLocation ->
                    siteLocation.distanceTo(location).toDouble()
                }
            }
        }) ?: Double.MAX_VALUE
    }

    fun getWwIdent(): String? = getDetectedSite()?.externalIdentifier

    /**
     * Ignored unless EnabledSiteDetected; otherwise restarts the exit timer with
     * defaultExitSiteTimeoutMinutes and schedules the next refresh.
     */
    open fun handleSiteDetectionRefresh() {
        if (siteDetectionState.value !is SiteDetectionState.EnabledSiteDetected) {
            return
        }
        startExitSiteTimeout()
    }

    /**
     * Looks up the adapter if needed; returns false when there is no adapter.
     */
    fun isBluetoothTurnedOn(): Boolean {
        initBLEAdapter()

        return bluetoothAdapter?.isEnabled ?: false
    }

    fun isGPSTurnedOn(): Boolean = permissionChecker.isGPSTurnedOn()

    /**
     * Reads a boolean preference keyed by the permission's internalName; returns false when no
     * value is stored.
     */
    fun isPermanentlyDenied(permission: DeniedLocationPermission): Boolean =
        PreferencesUtil.of(ContextProvider.context).getBool(permission.internalName, false)

    fun markAsNotPermanentlyDenied(vararg permissions: DeniedLocationPermission) {
        for (permission in permissions) {
            PreferencesUtil.of(ContextProvider.context).putBool(permission.internalName, false)
        }
    }

    fun markAsPermanentlyDenied(permission: DeniedLocationPermission) {
        PreferencesUtil.of(ContextProvider.context).putBool(permission.internalName, true)
    }

    /**
     * Sets the list to UNDETERMINED, so the next detection or location update loads it again. Then
     * stops both timers and forces either an exit from the detected site or a return to
     * ReadyForSiteDetection.
     */
    open fun resetSiteDetectionState() {
        // Sites are set to UNDETERMINED so that the next detection or location update starts a
        // new request.
        _availableSites.value = Resource.undetermined(null)
        stopExitSiteTimeout()
        stopSiteDetectionTimeout()

        getDetectedSite()?.let { detectedSite ->
            transitionToExitSiteState(detectedSite, true)
        } ?: run {
            transitionIfPossible(SiteDetectionState.ReadyForSiteDetection, true)
        }
    }

    open fun setup() {
        // The first state comes from permissions and Bluetooth before any listener is registered.
        updateSiteDetectionStateFromLocationPermissions()

        // UNDETERMINED makes the first loadAllAvailableSitesIfNeeded call start a request.
        _availableSites.value = Resource.undetermined(null)

        locationProviderClient.addLocationUpdateListener(object : LocationProviderListener {
            override fun onLocationUpdate(location: Location) {
                processNewLocation(location)
            }
        })

        // On resume without a detected site, the state is re-derived from permissions and
        // Bluetooth; on pause, location updates stop.
        ApplicationLifecycleProvider.lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {

            override fun onResume(owner: LifecycleOwner) {
                if (getDetectedSite() == null) {
                    updateSiteDetectionStateFromLocationPermissions()
                }
            }

            override fun onPause(owner: LifecycleOwner) {
                locationProviderClient.stopUpdatingLocation()
            }
        })

        // Bluetooth on and off broadcasts reach bluetoothBroadcastReceiver from here on.
        ContextProvider.context.registerReceiver(bluetoothBroadcastReceiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))

        // On an emulator with a configured test site, the state is written directly, so no
        // tracking, precondition check or timer start happens.
        if (RuntimeUtils.isEmulator) {
            MscoSettings.emulatorTestSite?.let { emulatorTestSite ->
                _siteDetectionState.value = SiteDetectionState.EnabledSiteDetected(emulatorTestSite)
            }
        }
    }

    /**
     * Requests the BLE connect permission from [ActivityProvider.getActivity] and, if bluetooth is turned off,
     * asks the user to enable it.
     *
     * @param activityProvider provides the usable activity
     */
    open fun turnOnBLEIfNecessary(activityProvider: ActivityProvider) {
        // Requests the BLE connect permission first; a denial becomes a LocationPermissionDenied
        // state.
        DeviceLocationPermissionsRequester(activityProvider.getActivity()).checkAndRequestBleConnectPermissionIfNeeded(
            object : LocationPermissionRequesterListener {

                override fun onPermissionDenied(deniedPermission: DeniedLocationPermission, permanentlyDenied: Boolean) {
                    transitionIfPossible(SiteDetectionState.LocationPermissionDenied(deniedPermission, permanentlyDenied))
                }

                override fun onPermissionGranted() {
                    initBLEAdapter()
                    // The enable request is launched only in BLETurnedOff; once Bluetooth is on,
                    // the STATE_ON broadcast moves the state to ReadyForSiteDetection.
                    if (_siteDetectionState.value is SiteDetectionState.BLETurnedOff) {
                        activityProvider.getActivity()
                            .startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
                    }
                }
            }
        )
    }

    /**
     * Starts the detection-time timer on WaitingForSiteDetection and ends it on
     * EnabledSiteDetected, which also starts shopping time. The detected, exited and TimeOut
     * states send state events.
     */
    open fun trackSiteStateChange(state: SiteDetectionState) {
        when (state) {
            SiteDetectionState.WaitingForSiteDetection -> {
                Track.timerStart(TrackingEvent.Timer.SiteDetectionTime)
            }

            is SiteDetectionState.EnabledSiteDetected -> {
                Track.timerStart(TrackingEvent.Timer.ShoppingTime)
                Track.timerEnd(TrackingEvent.Timer.SiteDetectionTime)
                Track.state(TrackingEvent.State.SiteDetected(state.site.id, true, state.site))
            }

            is SiteDetectionState.DisabledSiteDetected -> {
                Track.state(TrackingEvent.State.SiteDetected(state.site.id, false, state.site))
            }

            is SiteDetectionState.ExitedDetectedSite -> {
                Track.state(TrackingEvent.State.SiteExited(state.site.id, state.site))
            }

            SiteDetectionState.TimeOut -> {
                Track.state(TrackingEvent.State.SiteNotDetected)
            }
            else -> {
                /* no tracking */
            }
        }
    }

    /**
     * If possible, transitions from current state to [newState].<br></br>
     * A few precondition checks will be performed and eventually this method suggests using another state - call
     * [getSiteDetectionState].value to find out which state is valid currently - use [force] to force state transition<br></br>
     *
     * @param newState is the new state, you want to transition to
     * @param force forces to transition to [newState]
     */
    open fun transitionIfPossible(newState: SiteDetectionState, force: Boolean = false): Boolean {
        // Example: from ReadyForSiteDetection to WaitingForSiteDetection with permissions granted
        // but Bluetooth off, the checker returns BLETurnedOff. If Waiting may move to it,
        // BLETurnedOff is stored and false is returned, so doSiteDetectionInternal does not start
        // ranging.
        if (_siteDetectionState.value?.canTransitionTo(newState) == true || force) {

            trackSiteStateChange(newState)
            // check preconditions
            checkPreconditionsForStateTransitionAndSuggestNewState(newState)?.let { suggestedNewState ->
                if (suggestedNewState != newState && newState.canTransitionTo(suggestedNewState)) {
                    _siteDetectionState.value = suggestedNewState
                    return false
                }
            }

            // Location updates stop once a site is detected; doSiteDetectionInternal starts them
            // again.
            if (newState is SiteDetectionState.EnabledSiteDetected || newState is SiteDetectionState.DisabledSiteDetected) {
                locationProviderClient.stopUpdatingLocation()
            }

            _siteDetectionState.value = newState
            // log the state change
            timber.log.Timber.i("state changed")
            return true
        } else {
            // log the rejected transition
            timber.log.Timber.d("%s -> %s", _siteDetectionState.value, newState)
            return false
        }
    }

    @JvmOverloads
    open fun transitionToExitSiteState(previousSite: Site, force: Boolean = false): Boolean {
        // On success, stops both timers and ranging and records the exited site; returns false and
        // changes nothing if the transition is refused.
        if (transitionIfPossible(SiteDetectionState.ExitedDetectedSite(previousSite), force)) {
            stopExitSiteTimeout()
            stopSiteDetectionTimeout()
            this.previousDetectedSite = previousSite
            bleSiteDetector.cancelBeaconSiteDetection()
            return true
        }

        return false
    }

    /**
     * Transition state to [SiteDetectionState.DisabledSiteDetected] or [SiteDetectionState.EnabledSiteDetected], depending on
     * [Site.isSelfCheckoutEnabled] property of [Site] instance = site.
     *
     * @param site received site or detected site
     */
    open fun transitionToSiteDetectedState(site: Site?, timeoutMinutes: Int? = null, force: Boolean = false) {
        // The choice between EnabledSiteDetected and DisabledSiteDetected follows
        // isSelfCheckoutEnabled. Timers are restarted whenever a site is detected afterwards, even
        // if this transition was refused while another site was already detected. A null site does
        // nothing.
        if (site != null) {

            if (site.isSelfCheckoutEnabled) {
                transitionIfPossible(SiteDetectionState.EnabledSiteDetected(site), force)
            } else {
                transitionIfPossible(SiteDetectionState.DisabledSiteDetected(site), force)
            }

            if (getDetectedSite() != null) {
                stopSiteDetectionTimeout()
                startExitSiteTimeout(timeoutMinutes)
            }
        }
    }
}
