/*
 * Pairs a display name with an AMap LatLng position; the constructor sets both, and the setters
 * can replace either one later.
 */
package com.prinevio.tianq.entity;

import com.amap.api.maps.model.LatLng;

/**
* @decription   定位参数
*/
public class MarkModel {

    private String name;
    /**
     * Holds a full LatLng, carrying both latitude and longitude.
     */
    private LatLng lat;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public LatLng getLat() {
        return lat;
    }

    public void setLat(LatLng lat) {
        this.lat = lat;
    }

    public MarkModel(String name, LatLng lat) {
        this.name = name;
        this.lat = lat;
    }
}
