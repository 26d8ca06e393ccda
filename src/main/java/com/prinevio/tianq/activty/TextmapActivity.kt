/*
 * Shows an AMap map with a draggable marker. The marker moves to a tapped point or to the first
 * geocoding match for the typed address. init calls loadMap, which wires the geocoder and the map
 * listeners to this activity and turns on the rotating location dot. It then places a first
 * marker. searchAddress shows a loading indicator, and onGeocodeSearched hides it when the async
 * result arrives. The MapView's onCreate, onResume, onPause, onSaveInstanceState and onDestroy are
 * forwarded from the matching activity callbacks, because the map SDK relies on those calls to
 * manage its rendering and state.
 */
package com.prinevio.tianq.activty

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.services.core.AMapException
import com.amap.api.services.geocoder.GeocodeAddress
import com.amap.api.services.geocoder.GeocodeQuery
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeResult
import com.prinevio.tianq.R
import com.prinevio.tianq.ad.AdActivity

class TextmapActivity : AdActivity(), GeocodeSearch.OnGeocodeSearchListener,
    AMap.OnMapClickListener, AMap.OnMarkerDragListener {
    private var aMap: AMap? = null
    private var geocoderSearch: GeocodeSearch? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passes the saved bundle into the MapView so the map can restore its own state.
        findViewById<MapView>(R.id.map_exif).onCreate(savedInstanceState)
    }

    override fun init() {
        loadMap()
    }

    private fun loadMap() {
        aMap = findViewById<MapView>(R.id.map_exif).map
        geocoderSearch = GeocodeSearch(this)
        geocoderSearch?.setOnGeocodeSearchListener(this)
        aMap?.setOnMapClickListener(this)
        //显示定位小蓝点
        val myLocationStyle = MyLocationStyle()//初始化定位蓝点样式类
        // Requests a location update for the blue dot every 2000 ms.
        myLocationStyle.interval(2000)
        // The dot rotates with the device's heading, but the camera does not move to centre on the
        // user's position.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER)
        aMap?.setMyLocationStyle(myLocationStyle) //设置定位蓝点的Style

        // The !! throws if the map was not obtained.
        aMap?.uiSettings!!.isMyLocationButtonEnabled = true //设置默认定位按钮是否显示

        aMap?.isMyLocationEnabled = true // 启动显示定位蓝点
        aMap?.setOnMarkerDragListener(this)
        // Math.random() is in [0, 1), so the first marker lands up to one degree north and east of
        // 39.474923, 116.027116. For example, 0.5 gives a latitude of 39.974923. The point differs
        // on each launch.
        var lat = 39.474923+ Math.random()
        var lon = 116.027116+ Math.random()
        setMarker(LatLng(lat, lon))
    }

    /**
     * Takes a View so it can act as a click handler. clear() removes every marker and overlay that
     * was added.
     */
    fun deleteAddress(v: View) {
        aMap?.clear()
    }

    fun searchAddress(v: View) {
        showLoading()
        // The call is asynchronous. The loading indicator stays up until onGeocodeSearched runs on
        // the listener registered in loadMap.
        geocoderSearch?.getFromLocationNameAsyn(GeocodeQuery(findViewById<EditText>(R.id.address).text.toString(), ""))
    }

    override fun onMapClick(latlon: LatLng?) {
        setMarker(latlon)
    }

    private fun setMarker(latlon: LatLng?) {
        // A null point leaves the current marker and camera unchanged.
        if (latlon == null) {
            return
        }
        // Clearing first leaves only the newest marker from setMarker on the map.
        aMap?.clear()
        val options = MarkerOptions()
        options.position(latlon).draggable(true) //设置Marker可拖动
        aMap?.addMarker(options)
        val mCameraUpdate = CameraUpdateFactory.newLatLng(latlon)
        // Changing the delegate's zoom makes the same update also zoom out to level 3, so the
        // camera both centres and zooms.
        mCameraUpdate.cameraUpdateFactoryDelegate.zoom = 3f
        aMap?.moveCamera(mCameraUpdate)
    }

    /**
     * 地理编码查询回调
     */
    override fun onGeocodeSearched(result: GeocodeResult?, rCode: Int) {
        // Hidden before any branch, so the indicator ends on success, on no match and on failure.
        hideLoading()
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (null != result && null != result.getGeocodeAddressList() && result
                    .getGeocodeAddressList().size > 0
            ) {
                // Only the first returned address is used, even when several match.
                val address: GeocodeAddress = result.getGeocodeAddressList().get(0)
                val point = address.latLonPoint
                val latitude = point.latitude
                val longitude = point.longitude
                val latLng = LatLng(latitude, longitude)
                setMarker(latLng)
            } else {
                Toast.makeText(this, "未找到地址！", Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(this, "搜索失败！", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 逆地理编码回调
     */
    override fun onRegeocodeSearched(result: RegeocodeResult?, rCode: Int) {

    }

    override fun onMarkerDragStart(marker: Marker?) {

    }

    override fun onMarkerDrag(marker: Marker?) {

    }

    override fun onMarkerDragEnd(marker: Marker?) {
        if (marker == null) {
            return
        }
        // 在拖动结束后获取当前Marker位置的经纬度
        val ll = marker.position
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        findViewById<MapView>(R.id.map_exif).onSaveInstanceState(outState)
    }

    /**
     * Map rendering resumes and pauses together with the activity.
     */
    override fun onResume() {
        super.onResume()
        findViewById<MapView>(R.id.map_exif).onResume()
    }

    override fun onPause() {
        super.onPause()
        findViewById<MapView>(R.id.map_exif).onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<MapView>(R.id.map_exif).onDestroy()

    }

    override fun getContentViewId(): Int {
        return R.layout.activity_textmap
    }

}
