/*
 * Stand-in for Play services maps' CameraPosition (the map is a device-side service, see MapView here): where
 * the camera looks, how near (zoom), tilted and turned.
 */
package com.google.android.gms.maps.model;

import java.util.Objects;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        // Takes tilt and bearing as given, while Play services rejects tilt outside 0..90 and
        // wraps bearing into 0..360.
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }

    public static CameraPosition fromLatLngZoom(LatLng target, float zoom) {
        return new CameraPosition(target, zoom, 0f, 0f);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof CameraPosition)) return false;
        CameraPosition that = (CameraPosition) other;
        return target.equals(that.target) && zoom == that.zoom && tilt == that.tilt && bearing == that.bearing;
    }

    @Override
    public int hashCode() {
        return Objects.hash(target, zoom, tilt, bearing);
    }
}
