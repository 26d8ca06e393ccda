/* Stand-in for the AMap marker options: the MapView stand-in shows place, title and icon, nothing else. */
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

    /**
     * This and the next two setters drop their argument; AMap keeps each value.
     */
    public MarkerOptions draggable(boolean draggable) {
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        return this;
    }

    public MarkerOptions setFlat(boolean flat) {
        return this;
    }
}
