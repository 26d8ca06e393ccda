/* Stand-in for the AMap camera update: a target, and a zoom that stays as it was unless set. */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public class CameraUpdate {
    public static class Delegate {
        public float zoom = Float.NaN;
    }

    final LatLng target;
    private final Delegate delegate = new Delegate();

    CameraUpdate(LatLng target) {
        this.target = target;
    }

    public Delegate getCameraUpdateFactoryDelegate() {
        return delegate;
    }
}
