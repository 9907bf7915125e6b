/*
 * Stand-in for Play services maps' CameraUpdate (the map is a device-side service, see MapView here): a move
 * of the camera from where it is.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    interface Move {
        CameraPosition from(CameraPosition camera);
    }

    final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }
}
