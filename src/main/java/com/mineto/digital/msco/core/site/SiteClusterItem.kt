/*
 * Map cluster item holding a fixed position, title and snippet for the clustering library; every
 * item reports the same z-index of 1.
 */
package com.mineto.digital.msco.core.site

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

class SiteClusterItem(
    private val latLng: LatLng,
    private val headline: String,
    private val subtitle: String
) : ClusterItem {

    override fun getPosition(): LatLng {
        return latLng
    }

    override fun getSnippet(): String? {
        return subtitle
    }

    override fun getTitle(): String? {
        return headline
    }

    override fun getZIndex(): Float {
        return 1.0f
    }
}
