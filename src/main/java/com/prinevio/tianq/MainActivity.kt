/*
 * Runs a map screen with three modes picked by three tab views: preset city markers, diary markers
 * read from the local LitePal database, and weather lookup by tapping the map. Marker taps in
 * modes 1 and 2, map taps in modes 2 and 3, and the top-bar button all do the same thing: they
 * store a pending action in mtype, plus the marker title or tapped point, and call showVideoAd.
 * adCloseCallBack later reads those fields to open the matching screen. Each tab switch plays a
 * one-loop GIF over the map, which hides its view when the loop ends. A posted Refshevent reloads
 * the diary markers.
 */
package com.prinevio.tianq

import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import com.amap.api.location.AMapLocationClient
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.services.geocoder.GeocodeSearch
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.prinevio.tianq.activty.GlActivity
import com.prinevio.tianq.activty.MineActivity
import com.prinevio.tianq.activty.RijiActivity
import com.prinevio.tianq.activty.TianqiActivity
import com.prinevio.tianq.ad.AdActivity
import com.prinevio.tianq.entity.MarkModel
import com.prinevio.tianq.entity.RijBean
import com.prinevio.tianq.util.Refshevent
import com.prinevio.tianq.util.Util
import kotlinx.android.synthetic.main.activity_main.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.textColorResource
import org.litepal.LitePal

class MainActivity : AdActivity(), AMap.OnMarkerDragListener, AMap.OnMapClickListener {
    /**
     * Supplies the layout whose views (map_exif, topbar, qtv1 to qtv3, gif_view, tabsbg) are
     * reached through the synthetic import.
     */
    override fun getContentViewId(): Int {
        return R.layout.activity_main
    }

    private var aMap: AMap? = null
    private  var gifDrawable: GifDrawable? = null
    private  var gifDrawable1: GifDrawable? = null
    private  var gifDrawable2: GifDrawable? = null

    //1城市地图 2日记地图 3天气查询
    private var type = 1
    //广告关闭后要执行的操作
    private var mtype = -1
    /**
     * Last tapped map point in modes 2 and 3. It is always assigned together with mtype 3 or 4, so
     * the initial value is replaced before adCloseCallBack reads it.
     */
    var mLatLng : LatLng = LatLng(0.22,1.655)
    /**
     * Diary rows ordered by id, filled by getrj and drawn by addmark2.
     */
    var listrj:List<RijBean> = ArrayList()
    /**
     * Title of the last tapped marker: a city name in mode 1, or a diary id string in mode 2 that
     * adCloseCallBack parses with toLong.
     */
    var mytitle:String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The map view only works if it gets the activity lifecycle calls, so this one and the
        // calls in onResume, onPause, onSaveInstanceState and onDestroy are passed on to it.
        map_exif.onCreate(savedInstanceState)
        // Paired with unregister in onDestroy; it lets GetMsgEvent receive Refshevent posts.
        EventBus.getDefault().register(this)
    }

    override fun init() {
        topbar.setTitle(R.string.app_name)
        // Only queues action 5; MineActivity opens from adCloseCallBack once the ad closes.
        topbar.addRightImageButton(R.mipmap.ic_mine, R.id.topbar_right_btn).setOnClickListener {
            mtype = 5
            showVideoAd()
        }
        gif_view.visibility = View.VISIBLE
        loadGif(R.drawable.gl)
        // The AMap privacy show and agree flags are set before loadMap touches the map at the end
        // of init.
        AMapLocationClient.updatePrivacyShow(App.getContext(), true, true)
        AMapLocationClient.updatePrivacyAgree(App.getContext(), true);
        qtv1.setOnClickListener {
            gif_view.visibility = View.VISIBLE
            loadGif(R.drawable.gl)
            qtv1.textColorResource = R.color.white
            qtv1.backgroundResource = R.mipmap.ic_selectbg
            qtv2.textColorResource = R.color.black
            qtv2.setBackground(null)
            qtv3.textColorResource = R.color.black
            qtv3.setBackground(null)
            // Markers are rebuilt only when coming from another mode. addmark1 clears the map
            // itself as well.
            if (type != 1){
                aMap?.clear()
               addmark1()
            }
            type = 1
        }
        qtv2.setOnClickListener {
            gif_view.visibility = View.VISIBLE
            loadGif(R.drawable.bj)
            qtv1.textColorResource = R.color.black
            qtv1.setBackground(null)
            qtv2.textColorResource = R.color.white
            qtv2.backgroundResource = R.mipmap.ic_selectbg
            qtv3.textColorResource = R.color.black
            qtv3.setBackground(null)
            // Diary markers are reloaded from the database on every tap, even when mode 2 is
            // already active.
            getrj()
            type = 2
        }
        qtv3.setOnClickListener {
            gif_view.visibility = View.VISIBLE
            loadGif(R.drawable.tq)
            qtv1.textColorResource = R.color.black
            qtv1.setBackground(null)
            qtv2.textColorResource = R.color.black
            qtv2.setBackground(null)
            qtv3.textColorResource = R.color.white
            qtv3.backgroundResource = R.mipmap.ic_selectbg
            type = 3
            // Weather mode shows no markers; a map tap supplies the coordinate instead.
            aMap?.clear()
        }

        // An empty listener makes the tab background clickable, so taps on it are consumed instead
        // of reaching the map below.
        tabsbg.setOnClickListener(View.OnClickListener {
        })

        // The map has to be fetched first, because addmark1 adds markers through aMap and would
        // skip all of them while it is null.
        loadMap()
        addmark1()
    }


    private fun loadMap(){
        aMap = map_exif.map
        aMap?.setOnMapClickListener(this)

        //定位小蓝点（连续定位）
        val myLocationStyle = MyLocationStyle()
        // Location updates every 2000 ms and rotates the dot without recentring the camera, though
        // the layer is switched off just below.
        myLocationStyle.interval(2000)
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER)
        aMap?.setMyLocationStyle(myLocationStyle)
        aMap?.getUiSettings()!!.setMyLocationButtonEnabled(false) //是否显示定位按钮

        aMap?.setMyLocationEnabled(false)
        //设置一些amap的属性
        aMap?.setOnMarkerClickListener(object : AMap.OnMarkerClickListener{
            override fun onMarkerClick(marker: Marker): Boolean {
                // Mode 3 takes no action. Returning true still consumes the tap in every mode, so
                // AMap's default marker handling does not run.
                when(type){
                    1->{
                        mtype = 1
                        mytitle = marker.title
                        showVideoAd()
                    }
                    2->{
                        mtype = 2
                        mytitle = marker.title
                        showVideoAd()
                    }
                }
                return true
            }
        })
    }

    /**
     * Removes all markers from the map without changing the current mode.
     */
    fun deleteAddress(v : View){
        aMap?.clear()
    }

    fun getrj(){
        listrj = LitePal.order("id").find(RijBean::class.java)
        addmark2()
    }
    fun addmark1(){
        aMap?.clear()
        // Each preset entry's name becomes the marker title that mode 1's click handler later
        // passes to GlActivity.
        var latLngs: List<MarkModel> = Util.gethomeMArk()
        for (item in latLngs) {
            val otherOp = MarkerOptions()
            otherOp.position(item.lat)
            otherOp.draggable(false)
            otherOp.title(item.name).snippet(item.name + item.lat.latitude)
            otherOp.icon(
                BitmapDescriptorFactory.fromBitmap(
                    BitmapFactory.decodeResource(
                        resources,
                        R.mipmap.rmgl
                    )
                )
            )
            otherOp.setFlat(true)
            aMap?.addMarker(otherOp)
        }
        // Whatever markers were added, the camera is centred on this fixed point at zoom 5.
        val update = CameraUpdateFactory.newLatLng(LatLng(29.57176, 106.557862))
//再移动地图
        update.getCameraUpdateFactoryDelegate().zoom = 5f
        aMap?.moveCamera(update)
    }


    fun addmark2(){
        aMap?.clear()
        for (item in listrj) {
            val otherOp = MarkerOptions()
            val list = Util.tolist(item.lat)
            val lat = list[0].toDouble()
            val lon = list[1].toDouble()
            otherOp.position(LatLng(lat,lon))
            otherOp.draggable(false)
            // The row id is used as the title so that the mode 2 click handler can recover it
            // through mytitle.toLong().
            otherOp.title(item.id.toString())
            otherOp.icon(
                BitmapDescriptorFactory.fromBitmap(
                    BitmapFactory.decodeResource(
                        resources,
                        R.mipmap.ic_mark2
                    )
                )
            )
            otherOp.setFlat(true)
            aMap?.addMarker(otherOp)
        }
        val update = CameraUpdateFactory.newLatLng(LatLng(29.57176, 106.557862))
//再移动地图
        update.getCameraUpdateFactoryDelegate().zoom = 5f
        aMap?.moveCamera(update)
    }

    /**
     * Mode 1 ignores map taps, and a null point is skipped in every mode.
     */
    override fun onMapClick(p0: LatLng?) {
        when(type){
            2->{
                p0?.let{
                    mtype = 3
                    mLatLng = p0
                    showVideoAd()
                }
            }
            3->{
                p0?.let{
                    mtype = 4
                    mLatLng = p0
                    showVideoAd()
                }
            }
        }
    }

    override fun onMarkerDragStart(p0: Marker?) {
    }

    override fun onMarkerDrag(p0: Marker?) {
    }


    /**
     * Adds a draggable marker at the point and centres the camera there at zoom 5. A null point
     * does nothing.
     */
    private fun setMarker( point:LatLng?){
        point?.let {
            //添加marker
            aMap?.addMarker(
                MarkerOptions()
                    .position(point)
                    .draggable(true)
            )
            //移动地图
            val update = CameraUpdateFactory.newLatLng(point)
            //再移动地图
            update.getCameraUpdateFactoryDelegate().zoom = 5f
            aMap?.moveCamera(update)
        }
    }

    override fun onMarkerDragEnd(p0: Marker?) {
        // Acts only in diary mode, where marker titles from addmark2 hold row ids.
        if (p0?.position!=null&&type == 2){
            getid(p0.title)
        }
    }

    private fun getid(title: String?) {
        // Takes the first diary row whose lat column contains the title text anywhere, then passes
        // its id as a String extra. adCloseCallBack's mtype 2 passes a Long instead.
        val id = LitePal.where("lat like ?", "%$title%").findFirst(RijBean::class.java)
            .id
        startActivity<RijiActivity>("id" to id.toString())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        map_exif.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        map_exif.onResume()
    }

    override fun onPause() {
        super.onPause()
        map_exif.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        map_exif.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Carries out the action queued before showVideoAd. mtype is never reset, so it keeps its
     * value until the next tap overwrites it.
     */
    override fun adCloseCallBack() {
        super.adCloseCallBack()
        when(mtype){
            1-> {
                startActivity<GlActivity>("type" to mytitle)

            }
            2->{
                // mytitle must be numeric here, which holds for titles set by addmark2 markers.
                startActivity<RijiActivity>("id" to mytitle.toLong())

            }
            3->{
                // A tap at 29.5, 106.5 is sent as the single extra "29.5,106.5".
                startActivity<RijiActivity>("lat" to (mLatLng.latitude.toString()+","+mLatLng.longitude.toString()))
            }
            4->{
                startActivity<TianqiActivity>("lat" to mLatLng.latitude.toString(),"lon" to  mLatLng.longitude.toString())
            }
            5->{
                startActivity<MineActivity>()
            }
        }

    }


    /**
     * Delivered on the main thread because getrj redraws the map. The reload runs in any mode, so
     * it replaces mode 1's city markers if that tab is showing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun GetMsgEvent(event: Refshevent) {
       getrj()
    }

    private var geocoderSearch: GeocodeSearch? = null
    /**
     * Loads an animated resource into gif_view. The listener returns true on failure, so Glide
     * skips its own failure handling. It returns false when ready, so Glide still sets the
     * drawable on the view.
     */
    private fun loadGif(path: Int){
        Glide.with(this)
            .asGif()
            .load(path)
            .addListener(object : RequestListener<GifDrawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<GifDrawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    e?.printStackTrace()
                    return true
                }

                override fun onResourceReady(
                    resource: GifDrawable,
                    model: Any?,
                    target: Target<GifDrawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    gifDrawable = resource
                    // One loop only, so the overlay shows once for each tab switch.
                    gifDrawable?.setLoopCount(1)
                    startGoldGif()
                    return false
                }
            })
            .into(gif_view)
    }

    private fun startGoldGif() {
        gifDrawable?.setLoopCount(1)
        // The callback unregisters itself after the single loop and hides gif_view to uncover the
        // map. Every tab handler makes gif_view visible again before loading the next GIF.
        gifDrawable?.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
            override fun onAnimationStart(drawable: Drawable?) {
                super.onAnimationStart(drawable)
            }

            override fun onAnimationEnd(drawable: Drawable?) {
                super.onAnimationEnd(drawable)
                gifDrawable?.unregisterAnimationCallback(this)
                gif_view?.visibility = View.GONE

            }
        })
        gifDrawable?.start()
    }
}
