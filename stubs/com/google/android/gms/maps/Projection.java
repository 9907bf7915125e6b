/*
 * Stand-in for Play services maps' Projection (the map is a device-side service, see MapView here): what the
 * map view shows, at the camera of the moment it was taken.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    private final VisibleRegion visibleRegion;

    Projection(VisibleRegion visibleRegion) {
        this.visibleRegion = visibleRegion;
    }

    public VisibleRegion getVisibleRegion() {
        return visibleRegion;
    }
}
