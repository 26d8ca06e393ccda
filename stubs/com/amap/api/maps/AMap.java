/* Stand-in for the AMap map controller: keeps the camera and the markers of its MapView stand-in. */
package com.amap.api.maps;

import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    private final MapView view;
    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private boolean myLocationEnabled;
    private OnMarkerClickListener markerClickListener;
    OnMapClickListener mapClickListener;
    LatLng target = new LatLng(39.9, 116.4);
    float zoom = 10;

    AMap(MapView view) {
        this.view = view;
    }

    Marker markerAt(int index) {
        return markers.get(index);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        // Each marker here becomes a clickable child ImageView of the MapView, described by its
        // title; AMap draws markers on its map surface rather than as child views.
        ImageView icon = new ImageView(view.getContext());
        if (options.getIcon() != null) {
            icon.setImageBitmap(options.getIcon().getBitmap());
        } else {
            icon.setMinimumWidth(24);
            icon.setMinimumHeight(24);
            icon.setBackgroundColor(Color.RED);
        }
        icon.setContentDescription(marker.getTitle());
        icon.setOnClickListener(v -> {
            if (markerClickListener != null) {
                markerClickListener.onMarkerClick(marker);
            }
        });
        markers.add(marker);
        view.addView(icon, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        return marker;
    }

    public void clear() {
        markers.clear();
        view.removeAllViews();
    }

    public void moveCamera(CameraUpdate update) {
        target = update.target;
        if (!Float.isNaN(update.getCameraUpdateFactoryDelegate().zoom)) {
            zoom = update.getCameraUpdateFactoryDelegate().zoom;
        }
        view.requestLayout();
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** Markers can't be dragged on this stand-in, so the listener is never called. */
    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
    }

    /** No location layer is drawn on this stand-in. */
    public void setMyLocationStyle(MyLocationStyle style) {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        // Only the flag is kept here; in AMap, enabling it also starts the layer that shows the
        // device location.
        myLocationEnabled = enabled;
    }
}
