/*
 * Shows nearby sites in an embedded SitesView, fed by three SiteViewModel LiveData streams:
 * available sites, last known location and whether location permission was denied. The activity
 * forwards each lifecycle callback, plus saved state and low memory, to the view, which exposes
 * matching methods. Site detection starts in onCreate and can be triggered again by the view
 * through SiteViewListener. Tapping a store opens it in Google Maps.
 */
package com.mineto.digital.msco.core.site

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get

import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.databinding.MscoActivitySitesBinding
import com.mineto.digital.msco.core.networking.site.SiteResponse
import com.mineto.digital.msco.core.tracking.Track
import com.mineto.digital.msco.core.tracking.TrackingEvent
import com.mineto.digital.msco.util.resource.ResourceStatus
import com.mineto.digital.msco.util.util.BrowseUriUtils

internal class SiteActivity : AppCompatActivity(), SitesView.SiteViewListener {

    private lateinit var binding: MscoActivitySitesBinding

    /**
     * Lazy because the provider needs the created activity; ViewModelProvider returns the same
     * instance across configuration changes.
     */
    private val viewModel: SiteViewModel by lazy {
        ViewModelProvider(this).get<SiteViewModel>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = MscoActivitySitesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setTitle(R.string.sc_store_list_title_nearby)

        setupToolbar()

        // Hands the saved state to the view before the listener and observers are set up.
        binding.acSiteView.onCreate(savedInstanceState)
        binding.acSiteView.setSiteViewListener(this)

        // Any non-success status, including a null resource, shows loading; a success whose value
        // is null shows an empty list instead.
        viewModel.availableSites.observe(this) { resource ->
            if (resource?.status == ResourceStatus.SUCCESS) {
                val sites = resource.value?.sites ?: emptyList()
                binding.acSiteView.setMSites(sites)
            } else {
                binding.acSiteView.showLoading()
            }
        }

        // Null locations are skipped, so the view keeps whatever location it last received.
        viewModel.lastLocation.observe(this) { location ->
            if (location != null) {
                binding.acSiteView.setUserLocation(location)
            }
        }

        viewModel.isPermissionDenied.observe(this) { denied ->
            binding.acSiteView.setLocationPermissionDeniedShown(denied)
        }

        // Runs on every creation, including recreation after a configuration change.
        doSiteDetection()
    }

    /**
     * Stop-side callbacks reach the view before super and start-side ones after super, so the view
     * starts after the activity and stops before it.
     */
    override fun onDestroy() {
        binding.acSiteView?.onDestroy()

        super.onDestroy()
    }

    override fun onLowMemory() {
        binding.acSiteView?.onLowMemory()

        super.onLowMemory()
    }

    override fun onPause() {
        binding.acSiteView?.onPause()

        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        binding.acSiteView?.onResume()

        Track.screenView(TrackingEvent.ScreenView.Stores)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        binding.acSiteView?.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()

        binding.acSiteView?.onStart()
    }

    override fun onStop() {
        binding.acSiteView?.onStop()

        super.onStop()
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.asToolbar)
    }

    /**
     * Up navigation simply finishes the activity and reports the event as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()

        return true
    }

    /**
     * Passes street, city and coordinates from the response to BrowseUriUtils.
     */
    private fun openStoreInGMaps(store: SiteResponse) {
        BrowseUriUtils.openUrlInGMaps(this, store.street, store.city, store.latitude, store.longitude)
    }

    /**
     * The activity is supplied through an ActivityProvider callback instead of being passed to the
     * view model directly.
     */
    override fun doSiteDetection() {
        viewModel.doSiteDetection(
            object : SiteRepository.ActivityProvider {
                override fun getActivity(): FragmentActivity = this@SiteActivity

            }
        )
    }

    override fun onStoreClick(store: SiteResponse) {
        openStoreInGMaps(store)
    }
}
