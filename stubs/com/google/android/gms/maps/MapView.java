/*
 * Stand-in for Play services maps' MapView (the map is a device-side service; the served view asks Play
 * services for the map, which never answers here): a plain map area that answers getMapAsync with its map and
 * shows each visible marker where it lies, as a label with its image and title (with its snippet while its
 * info window is open). A tap on a label taps the marker, or, while its info window is open, the window.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.Marker;
import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    private final GoogleMap map = new GoogleMap(this);
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable showMarkers = this::showMarkers;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(0xFFDDE8D0);
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        main.post(() -> callback.onMapReady(map));
    }

    /**
     * Lifecycle calls do nothing in this stub, unlike the Play services MapView, which needs them
     * forwarded, onCreate first, to load and show its map.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    void redraw() {
        main.removeCallbacks(showMarkers);
        main.post(showMarkers);
    }

    private void showMarkers() {
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        List<Marker> markers = new ArrayList<>(map.markers);
        markers.sort((a, b) -> Float.compare(a.getZIndex(), b.getZIndex()));
        for (Marker marker : markers) {
            float[] at = map.toScreen(marker.getPosition(), getWidth() / density, getHeight() / density);
            if (!marker.isVisible() || at[0] < 0 || at[1] < 0 || at[0] * density > getWidth() || at[1] * density > getHeight()) continue;
            TextView label = new TextView(getContext());
            label.setTag(marker);
            String text = marker.getTitle() == null ? "" : marker.getTitle();
            label.setText(marker.isInfoWindowShown() && marker.getSnippet() != null ? text + "\n" + marker.getSnippet() : text);
            label.setCompoundDrawablesWithIntrinsicBounds(null, image(marker.getIcon()), null, null);
            label.setOnClickListener(v -> {
                if (marker.isInfoWindowShown()) map.tapInfoWindow(marker);
                else map.tapMarker(marker);
            });
            label.setOnLongClickListener(v -> {
                if (marker.isInfoWindowShown()) map.longTapInfoWindow(marker);
                return marker.isInfoWindowShown();
            });
            addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private Drawable image(BitmapDescriptor icon) {
        if (icon == null) return null;
        if (icon.bitmap != null) return new BitmapDrawable(getResources(), icon.bitmap);
        return icon.resourceId != 0 ? ContextCompat.getDrawable(getContext(), icon.resourceId) : null;
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        redraw();
    }

    /** Each label stands centred above its marker's point. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < getChildCount(); i++) {
            View label = getChildAt(i);
            float[] at = map.toScreen(((Marker) label.getTag()).getPosition(), getWidth() / density, getHeight() / density);
            int x = Math.round(at[0] * density) - label.getMeasuredWidth() / 2;
            int y = Math.round(at[1] * density) - label.getMeasuredHeight();
            label.layout(x, y, x + label.getMeasuredWidth(), y + label.getMeasuredHeight());
        }
    }
}
