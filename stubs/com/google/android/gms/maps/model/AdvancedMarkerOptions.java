/*
 * Stand-in for Play services maps' AdvancedMarkerOptions (the map is a device-side service, see MapView here):
 * android-maps-utils' marker collections name it; on the plain map an advanced marker is a marker.
 */
package com.google.android.gms.maps.model;

public class AdvancedMarkerOptions extends MarkerOptions {
}
