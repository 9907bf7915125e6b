/*
 * Stand-in for Play services maps' OnMapReadyCallback (the map is a device-side service, see MapView here).
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
