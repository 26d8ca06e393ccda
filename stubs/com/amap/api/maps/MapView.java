/*
 * Stand-in for the AMap 3D map view (its renderer is Android-native and can't load here): a plain
 * view whose markers show as child views at their place projected from the camera target and zoom.
 */
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.amap.api.maps.model.LatLng;

public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /** Pixels per degree: a 256 px world at zoom 0, doubled with each zoom level. */
    private double scale() {
        return 256 * Math.pow(2, map.zoom) / 360;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LatLng p = map.markerAt(i).getPosition();
            int x = (int) (getWidth() / 2 + (p.longitude - map.target.longitude) * scale());
            int y = (int) (getHeight() / 2 - (p.latitude - map.target.latitude) * scale());
            int w = child.getMeasuredWidth();
            child.layout(x - w / 2, y - child.getMeasuredHeight(), x + w - w / 2, y);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Here any ACTION_UP, even one that ends a drag, is a map click at a flat-scaled position;
        // AMap reports clicks only for taps and places points by Mercator projection.
        if (event.getAction() == MotionEvent.ACTION_UP && map.mapClickListener != null) {
            map.mapClickListener.onMapClick(new LatLng(
                    map.target.latitude - (event.getY() - getHeight() / 2) / scale(),
                    map.target.longitude + (event.getX() - getWidth() / 2) / scale()));
        }
        return true;
    }
}
