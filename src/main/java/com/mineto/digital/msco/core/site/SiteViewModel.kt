/*
 * Supplies the UI with the self-checkout-enabled sites, the last device location and whether
 * location permission is denied, reading these from the shared SiteRepository. On creation it both
 * observes the repository's available sites and requests all sites from the API. Either source
 * writes its filtered list into the same LiveData. A repository value carrying sites replaces the
 * current one, while API results are dropped once a success is present.
 */
package com.mineto.digital.msco.core.site

import android.location.Location

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map

import com.mineto.digital.msco.core.networking.APICallerProvider
import com.mineto.digital.msco.core.networking.site.SitesResponse
import com.mineto.digital.msco.core.site.location.DeviceLocationPermissionsRequester
import com.mineto.digital.msco.util.network.APICallback
import com.mineto.digital.msco.util.resource.Resource
import com.mineto.digital.msco.util.resource.ResourceError
import com.mineto.digital.msco.util.resource.ResourceStatus

open class SiteViewModel : ViewModel() {
    private val siteRepository = SiteRepositoryProvider.repository
    private val sites = MutableLiveData<Resource<AvailableSites>>()

    /**
     * Whenever a repository value carries a site list, it republishes only the
     * self-checkout-enabled sites as ALL_AVAILABLE with 0.0, overriding any API result. Values
     * without sites are ignored.
     */
    private val sitesObserver = Observer<Resource<AvailableSites>> { availableSites ->
        availableSites.value?.sites?.let {
            sites.value = Resource.success(
                AvailableSites(
                    AvailableSites.State.ALL_AVAILABLE,
                    it.filter { it.isSelfCheckoutEnabled },
                    0.0
                )
            )
        }
    }

    val isPermissionDenied: LiveData<Boolean> =
        siteRepository.siteDetectionState.map { it is SiteDetectionState.LocationPermissionDenied }

    init {
        siteRepository.availableSites.observeForever(sitesObserver)
        APICallerProvider.apiCaller.siteRestService
            .loadAllSites()
            .enqueue(object : APICallback<SitesResponse>() {
                override fun onSuccess(code: Int, response: SitesResponse) {
                    // Skips the API list once a success is already set, so a repository result
                    // that arrived first is not overwritten.
                    if (sites.value?.status != ResourceStatus.SUCCESS) {
                        sites.value = Resource.success(
                            AvailableSites(
                                AvailableSites.State.ALL_AVAILABLE,
                                response.sites.filter { it.isSelfCheckoutEnabled },
                                0.0
                            )
                        )
                    }
                }

                override fun onError(code: Int, resourceError: ResourceError) {
                    // Publishes an API error only while no success exists, so the error never
                    // hides a list already shown.
                    if (sites.value?.status != ResourceStatus.SUCCESS) {
                        sites.value = Resource.error(resourceError, null)
                    }
                }
            })
    }

    /**
     * Builds a permission requester from the activity the provider returns at call time and hands
     * detection to the repository.
     */
    fun doSiteDetection(activityProvider: SiteRepository.ActivityProvider) {
        siteRepository.doSiteDetection(
            DeviceLocationPermissionsRequester(
                activityProvider.getActivity()
            )
        )
    }

    val availableSites: LiveData<Resource<AvailableSites>>
        get() = sites

    val lastLocation: LiveData<Location>
        get() = siteRepository.lastLocation

    override fun onCleared() {
        super.onCleared()
        // Needed because observeForever is not tied to a lifecycle. Without this call the
        // repository would keep referencing this ViewModel and keep writing into it after it is
        // cleared.
        siteRepository.availableSites.removeObserver(sitesObserver)
    }
}
