/*
 * Shows an AMap map in an ad-capable fragment. It places a draggable marker at a randomized
 * starting point and adds another draggable marker wherever the user taps, leaving earlier markers
 * in place. The fragment forwards its own lifecycle callbacks to the map view. init runs loadMap,
 * which does all the one-time setup. Geocode and marker-drag listeners are registered, but their
 * callbacks act on nothing.
 */
package com.prinevio.tianq.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.prinevio.tianq.App;
import com.prinevio.tianq.R;
import com.prinevio.tianq.ad.AdFragment;

public class HomeFrament extends AdFragment implements GeocodeSearch.OnGeocodeSearchListener,
        AMap.OnMarkerDragListener, AMap.OnMapClickListener {

    @BindView(R.id.map)
    TextureMapView mapView;

    /**
     * Obtained from mapView in loadMap; every later map call depends on loadMap having run first.
     */
    private AMap aMap;
    /**
     * Created in loadMap with this fragment as its listener; no search is started anywhere in this
     * class.
     */
    private GeocodeSearch geocoderSearch;


    /**
     * Forwards state saving so the map view can restore itself when mapView.onCreate later
     * receives the same bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The map view must get onCreate with the saved bundle before any map use; here that call
        // comes before the superclass's onViewCreated.
        mapView.onCreate(savedInstanceState);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void init() {
        loadMap();
    }

    /**
     * Runs the privacy calls first, then gets the map, wires the listeners, configures the
     * location style and places the initial marker.
     */
    private void loadMap() {
        //第一步：更新隐私合规集成
        AMapLocationClient.updatePrivacyShow(App.getContext(), true, true);
        AMapLocationClient.updatePrivacyAgree(App.getContext(), true);
        //隐私合规接口须在使用地图之前调用
        aMap = mapView.getMap();
        try {
            geocoderSearch = new GeocodeSearch(mActivity);
        } catch (AMapException e) {

        }
        geocoderSearch.setOnGeocodeSearchListener(this);
        aMap.setOnMapClickListener(HomeFrament.this);// 对amap添加单击地图事件监听器
        MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.interval(2000); //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);//设置定位蓝点的类型
        aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(true);//显示默认的定位按钮
        aMap.setMyLocationEnabled(false);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setOnMarkerDragListener(HomeFrament.this);// 设置点标记的移动监听
        // Math.random() returns a value in [0, 1), so latitude falls in [39.474923, 40.474923) and
        // longitude in [116.027116, 117.027116). The two axes draw independently; a draw of 0.5
        // gives latitude 39.974923.
        double weidu = 39.47492300 + Math.random();
        double jingdu = 116.02711600 + Math.random();

        setMarker(new LatLng(weidu, jingdu));
    }


    @Override
    public void onMapClick(LatLng latLng) {
        // Every tap adds one more marker; earlier markers are not removed.
        setMarker(latLng);
    }

    /**
     * 绘制标记点并移动镜头
     */
    private void setMarker(LatLng latLng){
        // A null position is ignored, with no marker added and no camera move.
        if(latLng!=null){
            aMap.addMarker(new MarkerOptions().position(latLng).draggable(true));
            CameraUpdate update = CameraUpdateFactory.newLatLng(latLng);
            // Sets the target zoom to 17 on the update's delegate, so the camera both centers on
            // the point and zooms in, whatever the current zoom.
            update.getCameraUpdateFactoryDelegate().zoom = 17;
            aMap.moveCamera(update);
        }
    }


    /**
     * Callbacks required by the listener interfaces; they take no action.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    @Override
    public void onMarkerDragStart(Marker marker) {

    }

    @Override
    public void onMarkerDrag(Marker marker) {

    }

    @Override
    public void onMarkerDragEnd(Marker marker) {
        marker.getPosition();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ui;
    }

    /**
     * Forwards resume to the map view after the superclass handling.
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * Forwards pause to the map view after the superclass handling.
     */
    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }


    /**
     * Destroys the map view last, after the fragment's own teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * No action is taken when an ad closes.
     */
    @Override
    protected void fragmentAdClose() {

    }
}
