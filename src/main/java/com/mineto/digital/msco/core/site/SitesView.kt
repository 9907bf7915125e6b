/*
 * Combines one SiteListAdapter and one SitesMapView in an inflated layout. setMSites feeds both,
 * and store clicks from either go to the SiteViewListener. A segmented control switches which of
 * the two is visible, starting on the map. The host must call the forwarding onCreate to
 * onSaveInstanceState methods, because a MapView depends on the lifecycle calls of its host.
 */
package com.mineto.digital.msco.core.site

import android.content.Context
import android.location.Location
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.databinding.MscoLayoutSiteMapListBinding
import com.mineto.digital.msco.core.networking.site.SiteResponse
import com.mineto.digital.msco.util.view.SegmentedControl

/**
 * The store finder: a list and a map of the stores, switched by tabs, with a prompt to share the
 * location while that permission is denied. The host forwards its lifecycle to the map.
 */
class SitesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs), SiteListAdapter.SiteListListener {

    interface SiteViewListener {
        fun doSiteDetection()
        fun onStoreClick(store: SiteResponse)
    }

    private val binding: MscoLayoutSiteMapListBinding
    /**
     * Passes this view as the list's listener, so taps in the list arrive in onStoreClick below.
     */
    private val siteListAdapter = SiteListAdapter(this)
    /**
     * Null until setSiteViewListener is called; taps and the share button do nothing before that.
     */
    private var siteViewListener: SiteViewListener? = null

    init {
        orientation = VERTICAL
        binding = MscoLayoutSiteMapListBinding.inflate(LayoutInflater.from(context), this)
        binding.lsmlStoresRv.layoutManager = LinearLayoutManager(context)
        binding.lsmlStoresRv.adapter = siteListAdapter
        binding.lsmlTabOptions.addSegment(context.getString(R.string.sc_store_list_tab_list), true)
        binding.lsmlTabOptions.addSegment(context.getString(R.string.sc_store_list_tab_map), true)
        binding.lsmlTabOptions.setSelectionListener(object : SegmentedControl.SelectionListener {
            override fun onSelection(index: Int) = showTab(index)
            override fun onDisabledSegmentClick(index: Int, button: View) = Unit
        })
        // Sets the visibility for the map tab before any selection arrives.
        showTab(TAB_MAP)
        binding.lsmlShareLocationBtn.setOnClickListener { siteViewListener?.doSiteDetection() }
        // Pin clicks on the map take the same path as list taps, so both reach
        // siteViewListener.onStoreClick.
        binding.lsmlMapView.onStoreClick = { onStoreClick(it) }
    }

    /**
     * Index 0 shows only the list and 1 only the map; any other index hides both.
     */
    private fun showTab(index: Int) {
        binding.lsmlStoresRv.visibility = if (index == TAB_LIST) View.VISIBLE else View.GONE
        binding.lsmlMapView.visibility = if (index == TAB_MAP) View.VISIBLE else View.GONE
    }

    fun setSiteViewListener(listener: SiteViewListener) {
        siteViewListener = listener
    }

    /**
     * Ends the loading shown by showLoading and gives the same list to the adapter and to the map,
     * which clusters it.
     */
    fun setMSites(sites: List<SiteResponse>) {
        binding.lsmlLoadingPb.visibility = View.GONE
        siteListAdapter.storeItems = sites
        binding.lsmlMapView.setSites(sites)
    }

    fun showLoading() {
        binding.lsmlLoadingPb.visibility = View.VISIBLE
    }

    fun setUserLocation(location: Location) {
        binding.lsmlMapView.setUserLocation(location)
    }

    /**
     * Toggles the prompt whose share button calls doSiteDetection.
     */
    fun setLocationPermissionDeniedShown(shown: Boolean) {
        binding.lsmlNoGPSPermissionLyt.visibility = if (shown) View.VISIBLE else View.GONE
    }

    /**
     * A null site from the adapter is dropped.
     */
    override fun onStoreClick(siteResponse: SiteResponse?) {
        siteResponse?.let { siteViewListener?.onStoreClick(it) }
    }

    /**
     * Each call forwards to the MapView, which needs the host's matching lifecycle callbacks to
     * draw and release its map.
     */
    fun onCreate(savedInstanceState: Bundle?) = binding.lsmlMapView.onCreate(savedInstanceState)
    fun onStart() = binding.lsmlMapView.onStart()
    fun onResume() = binding.lsmlMapView.onResume()
    fun onPause() = binding.lsmlMapView.onPause()
    fun onStop() = binding.lsmlMapView.onStop()
    fun onDestroy() = binding.lsmlMapView.onDestroy()
    fun onLowMemory() = binding.lsmlMapView.onLowMemory()
    fun onSaveInstanceState(outState: Bundle) = binding.lsmlMapView.onSaveInstanceState(outState)

    private companion object {
        // SegmentedControl starts with its second segment selected
        const val TAB_LIST = 0
        // Must agree with the order of the addSegment calls in init.
        const val TAB_MAP = 1
    }
}
