/*
 * Stand-in for Play services maps' GoogleMap (the map is a device-side service, see MapView here): keeps the
 * camera and the markers the code sets, projects them onto its view (Web Mercator, 256 dp for the world at
 * zoom 0) and hands the view's taps on markers and info windows to the listeners.
 */
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GoogleMap {
    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnInfoWindowLongClickListener {
        void onInfoWindowLongClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final MapView view;
    final List<Marker> markers = new CopyOnWriteArrayList<>();
    private volatile CameraPosition camera = new CameraPosition(new LatLng(0.0, 0.0), 2f, 0f, 0f);
    private OnCameraIdleListener cameraIdleListener;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnInfoWindowLongClickListener infoWindowLongClickListener;
    // kept as set: the plain map drags no markers and opens the default info window (title and snippet)
    private OnMarkerDragListener markerDragListener;
    private InfoWindowAdapter infoWindowAdapter;

    GoogleMap(MapView view) {
        this.view = view;
    }

    public final Marker addMarker(MarkerOptions options) {
        return new Marker(options, markers, view::redraw);
    }

    public final CameraPosition getCameraPosition() {
        return camera;
    }

    /** Moves the camera at once; the camera-idle listener hears of it once the move is done. */
    public final void moveCamera(CameraUpdate update) {
        camera = update.move.from(camera);
        view.redraw();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (cameraIdleListener != null) cameraIdleListener.onCameraIdle();
        });
    }

    public final Projection getProjection() {
        // Tilt and bearing are ignored here, so the region is always a north-up rectangle, whereas
        // Play services tilts and turns it, giving a trapezoid under tilt.
        float width = view.getWidth() / view.getResources().getDisplayMetrics().density;
        float height = view.getHeight() / view.getResources().getDisplayMetrics().density;
        LatLng farLeft = fromScreen(0, 0, width, height);
        LatLng nearRight = fromScreen(width, height, width, height);
        return new Projection(new VisibleRegion(fromScreen(0, height, width, height), nearRight, farLeft,
                fromScreen(width, 0, width, height), new LatLngBounds(
                new LatLng(nearRight.latitude, farLeft.longitude), new LatLng(farLeft.latitude, nearRight.longitude))));
    }

    public final void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public final void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public final void setOnInfoWindowLongClickListener(OnInfoWindowLongClickListener listener) {
        infoWindowLongClickListener = listener;
    }

    public final void setOnMarkerDragListener(OnMarkerDragListener listener) {
        markerDragListener = listener;
    }

    public final void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    /** A tap on a marker's pin: unless the listener takes it, the camera centres on it and its info window opens. */
    void tapMarker(Marker marker) {
        if (markerClickListener != null && markerClickListener.onMarkerClick(marker)) return;
        moveCamera(new CameraUpdate(camera -> new CameraPosition(marker.getPosition(), camera.zoom, camera.tilt, camera.bearing)));
        marker.showInfoWindow();
    }

    void tapInfoWindow(Marker marker) {
        if (infoWindowClickListener != null) infoWindowClickListener.onInfoWindowClick(marker);
    }

    void longTapInfoWindow(Marker marker) {
        if (infoWindowLongClickListener != null) infoWindowLongClickListener.onInfoWindowLongClick(marker);
    }

    /** Where [point] shows in a view of [width] x [height] dp, in dp from its top left. */
    float[] toScreen(LatLng point, float width, float height) {
        // Tilt and bearing are not applied here either, and longitude is not wrapped, so a marker
        // just across the 180th meridian from the target lands a world-width away, where Play
        // services repeats the world sideways.
        double scale = 256 * Math.pow(2, camera.zoom);
        return new float[] {
                (float) (width / 2 + (worldX(point.longitude) - worldX(camera.target.longitude)) * scale),
                (float) (height / 2 + (worldY(point.latitude) - worldY(camera.target.latitude)) * scale)
        };
    }

    private LatLng fromScreen(float x, float y, float width, float height) {
        double scale = 256 * Math.pow(2, camera.zoom);
        double worldX = worldX(camera.target.longitude) + (x - width / 2) / scale;
        double worldY = Math.max(0, Math.min(1, worldY(camera.target.latitude) + (y - height / 2) / scale));
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * worldY)))),
                Math.max(-180, Math.min(180 - 1e-9, worldX * 360 - 180)));
    }

    private static double worldX(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
