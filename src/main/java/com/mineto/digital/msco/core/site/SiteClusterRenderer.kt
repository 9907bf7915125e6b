/*
 * Cluster renderer that paints cluster bubbles in the sc_primary color and draws single sites with
 * a custom pin when SitePinResource supplies one. ClusterManager hands each SiteClusterItem to
 * onBeforeClusterItemRendered before its marker is created.
 */
package com.mineto.digital.msco.core.site

import android.content.Context

import androidx.core.content.ContextCompat

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.mineto.digital.msco.core.R

class SiteClusterRenderer(
    val context: Context,
    map: GoogleMap,
    clusterManager: ClusterManager<SiteClusterItem>
) : DefaultClusterRenderer<SiteClusterItem>(
    context,
    map,
    clusterManager
) {
    /**
     * clusterSize is ignored, so clusters of every size share one color.
     */
    override fun getColor(clusterSize: Int): Int {
        return ContextCompat.getColor(context, R.color.sc_primary)
    }

    /**
     * Super runs first so the icon, title and snippet set below replace its defaults; title and
     * snippet come straight from the item.
     */
    override fun onBeforeClusterItemRendered(item: SiteClusterItem, markerOptions: MarkerOptions) {
        super.onBeforeClusterItemRendered(item, markerOptions)

        // Falls back to the default marker when no custom pin resource is configured
        markerOptions.icon(
            SitePinResource.getMapPinResource()?.let { pinResource ->
                BitmapDescriptorFactory.fromResource(pinResource)
            } ?: BitmapDescriptorFactory.defaultMarker()
        )

        markerOptions.title(item.title)
        markerOptions.snippet(item.snippet)
    }

}
