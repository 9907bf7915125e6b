/*
 * Stand-in for Play services maps' BitmapDescriptor (the map is a device-side service, see MapView here): a
 * marker's image, a drawable resource or a bitmap; neither for the default pin.
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    public final int resourceId;
    public final Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }
}
