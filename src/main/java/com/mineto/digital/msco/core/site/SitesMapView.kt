/*
 * Stores the latest sites and user location and applies them once the map exists; the getMapAsync
 * callback replays both if they arrived earlier. showSites rebuilds every cluster item each time
 * and keeps an item-to-site map for info window clicks.
 */
package com.mineto.digital.msco.core.site

import android.content.Context
import android.location.Location
import android.util.AttributeSet
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterManager
import com.mineto.digital.msco.core.networking.site.SiteResponse

/**
 * Google map of the stores as clustered pins (SiteClusterRenderer); a pin's info window opens the
 * store. Sites and location given before the map is ready are shown once it is.
 */
class SitesMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : MapView(context, attrs) {

    var onStoreClick: ((SiteResponse) -> Unit)? = null

    private var map: GoogleMap? = null
    private var clusterManager: ClusterManager<SiteClusterItem>? = null
    private var sites: List<SiteResponse> = emptyList()
    private val sitesByItem = mutableMapOf<SiteClusterItem, SiteResponse>()
    private var userLocation: Location? = null

    init {
        getMapAsync { googleMap ->
            map = googleMap
            val manager = ClusterManager<SiteClusterItem>(context, googleMap)
            manager.renderer = SiteClusterRenderer(context, googleMap, manager)
            // A click on an item missing from sitesByItem, or made while onStoreClick is unset,
            // does nothing.
            manager.setOnClusterItemInfoWindowClickListener { item -> sitesByItem[item]?.let { onStoreClick?.invoke(it) } }
            // The cluster manager receives the camera idle, marker and info window events, which
            // lets it regroup the clusters after the camera moves and handle clicks on them.
            googleMap.setOnCameraIdleListener(manager)
            googleMap.setOnMarkerClickListener(manager)
            googleMap.setOnInfoWindowClickListener(manager)
            clusterManager = manager
            showSites()
            userLocation?.let { setUserLocation(it) }
        }
    }

    fun setSites(sites: List<SiteResponse>) {
        this.sites = sites
        showSites()
    }

    fun setUserLocation(location: Location) {
        userLocation = location
        // Before the map is ready only the field is set; once it is ready, zoom 12 centers the
        // camera on the user.
        map?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(location.latitude, location.longitude), 12f))
    }

    private fun showSites() {
        // There is nothing to draw before the map is ready; the ready callback calls this again.
        val manager = clusterManager ?: return
        manager.clearItems()
        sitesByItem.clear()
        for (site in sites) {
            // A site lacking latitude or longitude is skipped, so it appears neither on the map
            // nor in sitesByItem.
            val latitude = site.latitude ?: continue
            val longitude = site.longitude ?: continue
            val item = SiteClusterItem(LatLng(latitude, longitude), site.street ?: "", site.city ?: "")
            sitesByItem[item] = site
            manager.addItem(item)
        }
        manager.cluster()
    }
}
