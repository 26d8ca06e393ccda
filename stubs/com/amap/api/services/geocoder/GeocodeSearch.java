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
        PLACES.put("天安门", new LatLonPoint(39.908823, 116.397470));
        PLACES.put("上海", new LatLonPoint(31.230416, 121.473701));
        PLACES.put("外滩", new LatLonPoint(31.240018, 121.490317));
        PLACES.put("广州", new LatLonPoint(23.129110, 113.264385));
        PLACES.put("深圳", new LatLonPoint(22.543096, 114.057865));
        PLACES.put("杭州", new LatLonPoint(30.274085, 120.155070));
        PLACES.put("西湖", new LatLonPoint(30.242865, 120.148470));
        PLACES.put("成都", new LatLonPoint(30.572815, 104.066801));
        PLACES.put("重庆", new LatLonPoint(29.563010, 106.551557));
        PLACES.put("西安", new LatLonPoint(34.341568, 108.940175));
        PLACES.put("拉萨", new LatLonPoint(29.652491, 91.172112));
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
        LatLonPoint point = PLACES.get(query.locationName.trim());
        if (point != null) {
            matches.add(new GeocodeAddress(point));
        }
        handler.post(() -> listener.onGeocodeSearched(new GeocodeResult(matches), AMapException.CODE_AMAP_SUCCESS));
    }
}
