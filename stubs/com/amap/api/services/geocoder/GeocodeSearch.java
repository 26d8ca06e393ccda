/*
 * Stand-in for the AMap geocode search, whose server is out of reach: it answers from a small
 * table of Chinese place names and their coordinates, asynchronously on the main thread.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GeocodeSearch {
    public interface OnGeocodeSearchListener {
        void onGeocodeSearched(GeocodeResult result, int rCode);

        void onRegeocodeSearched(RegeocodeResult result, int rCode);
    }

    private static final Map<String, LatLonPoint> PLACES = new HashMap<>();

    static {
        PLACES.put("北京", new LatLonPoint(39.904211, 116.407395));
        PLACES.put("上海", new LatLonPoint(31.230416, 121.473701));
        PLACES.put("杭州", new LatLonPoint(30.274085, 120.155070));
        PLACES.put("西湖", new LatLonPoint(30.242865, 120.148470));
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) throws AMapException {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationNameAsyn(GeocodeQuery query) {
        List<GeocodeAddress> matches = new ArrayList<>();
        // A name is found only if, once trimmed, it equals a table key; AMap's service also
        // matches full addresses and partial names.
        LatLonPoint point = PLACES.get(query.locationName.trim());
        if (point != null) {
            matches.add(new GeocodeAddress(point));
        }
        handler.post(() -> listener.onGeocodeSearched(new GeocodeResult(matches), AMapException.CODE_AMAP_SUCCESS));
    }
}
