/* Stand-in for the AMap marker options: the place, title and icon that the MapView stand-in shows. */
package com.amap.api.maps.model;

public class MarkerOptions {
    LatLng position;
    String title;
    private BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    /** Markers can't be dragged on the stand-in. */
    public MarkerOptions draggable(boolean draggable) {
        return this;
    }

    /** The stand-in shows no info window, so the snippet is not kept. */
    public MarkerOptions snippet(String snippet) {
        return this;
    }

    /** The stand-in draws every marker flat. */
    public MarkerOptions setFlat(boolean flat) {
        return this;
    }
}
