/*
 * Shows a route map whose start point, end point, names and mode are read from the
 * "position_bundle" intent extra, with hard-coded defaults when values are missing. On create it
 * asks for fine location permission: if the permission is granted initView runs, and if it is
 * denied the activity finishes. initView either centres the map on the destination and calls the
 * onMapReady hook, or centres on the start and plans a driving route through BaiduRoutePlanSearch.
 * The map's pause, resume and destroy follow the activity lifecycle.
 */
package com.lorvodex.redmap.acitivity

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.lorvodex.redmap.R
import com.lorvodex.redmap.RedMapView
import com.lorvodex.redmap.baidumap.BaiduRoutePlanSearch
import com.lorvodex.redmap.interfaces.RedOnMapClickListener
import app.navigation.NavigationLauncher
import app.navigation.api.MapPosition
import app.navigation.api.MapZoomUpdate
import app.navigation.init.MapSdkInitializer
import app.navigation.model.LatLngPosition
import app.utils.StringUtils
import com.lorvodex.utils.core.PermissionUtils

open class RoutePlanActivity: AppCompatActivity() {

    /**
     * Created only on the route-planning path of initView; on the destination-only path it stays
     * null, so planRoute only clears the map.
     */
    private var routePlanSearch: BaiduRoutePlanSearch? = null
    var routeHelper: NavigationLauncher? = null
        private set
    var mapView: RedMapView? = null
        private set
    private var mapClickListener: RedOnMapClickListener? = null
    var startName = "起点"
        private set
    var endName = "终点"
        private set

    var subName = "终点"
        private set
    /**
     * Chosen from the bundle's "route_to_end" key (default true); false takes the destination-only
     * branch of initView.
     */
    private var routeToEnd = true
    var startPoint: LatLngPosition = MapPosition.create(31.221998, 121.481686)
        private set
    var endPoint: LatLngPosition = MapPosition.create(31.240165, 121.514263)
        private set
    /**
     * Stays 1 unless the bundle gives a non-zero "search_method".
     */
    private var searchMethod: Int = 1


    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        // Runs before onCreate, so the map SDK is initialised before the layout holding the map
        // view is inflated.
        MapSdkInitializer.init()
    }

    // Called when only the destination is shown, without planning a route.
    open fun onMapReady() {

    }
    fun initView() {
        // Without the bundle, every default above is kept.
        intent.getBundleExtra("position_bundle")?.let {
            val start_lat = it.getString("start_lat")
            val start_lon = it.getString("start_lon")
            if (!StringUtils.isEmpty(start_lat) && !StringUtils.isEmpty(start_lon)) {
                startPoint = MapPosition.create(start_lat!!.toDouble(), start_lon!!.toDouble())
            }
            val lat = it.getString("lat")
            val lon = it.getString("lon")
            if (!StringUtils.isEmpty(lat) && !StringUtils.isEmpty(lon)) {
                endPoint = MapPosition.create(lat!!.toDouble(), lon!!.toDouble())
            }
            // Bundle.getInt gives 0 for a missing key, and 0 keeps the default of 1.
            val searchMethod = it.getInt("search_method")
            if (searchMethod != 0) this.searchMethod = searchMethod

            val startName = it.getString("start_name")
            if (startName != null) this.startName = startName
            val endName = it.getString("name")
            if (endName != null) this.endName = endName
            val subName = it.getString("subname")
            if (subName != null) this.subName = subName

            routeToEnd = it.getBoolean("route_to_end", true)

        }
        mapView = findViewById<View>(R.id.redmap) as RedMapView
        // Destination-only path: zoom 16 on the end point, then onMapReady, with no click listener
        // and no route search.
        if (!routeToEnd) {
            val zoom = MapZoomUpdate.Builder().apply {
                this.setPosition(endPoint)
                this.setZoom(16.0f)
            }.build()
            mapView?.setMapStatus(zoom)
            onMapReady()
            return
        }
        val zoom = MapZoomUpdate.Builder().apply {
            this.setPosition(startPoint)
            this.setZoom(16.0f)
        }.build()
        mapView?.setMapStatus(zoom)
        mapView?.setOnMapClickListener(mapClickListener)

        routePlanSearch = BaiduRoutePlanSearch(mapView, this)
        planRoute(searchMethod)
    }

    private fun requestLocationPermission() {
        // When the permission is already held, initView runs at once inside onCreate; denial ends
        // the activity.
        if (PermissionUtils.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION))
            initView()
        else {
            PermissionUtils.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), { initView() }, { finish() })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.redmap_activity_routeplan)
        requestLocationPermission()
        routeHelper = NavigationLauncher(this)

        mapClickListener = RedOnMapClickListener()
        mapClickListener?.setOnMapClickCallback(RoutePlanMapClickListener())

        // The !! assertions throw if the theme supplies no action bar.
        supportActionBar!!.setTitle("")
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.redmap_back)
    }

    override fun onDestroy() {
        // Route search is released before the map, and mapView is set to null so later ?. calls
        // skip it.
        routePlanSearch?.destroy()
        mapView?.destroyMap()
        mapView = null
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        if (itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        mapView?.pauseMap()
        super.onPause()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
    }

    override fun onResume() {
        mapView?.resumeMap()
        super.onResume()
    }

    fun planRoute(method: Int) {
        // Clears the previous drawing before the new driving route between startPoint and endPoint
        // is requested.
        mapView?.clearMap()
        routePlanSearch?.planDrivingRoute(startPoint, endPoint)
    }

    /**
     * Attached in onCreate through RedOnMapClickListener.
     */
    private class RoutePlanMapClickListener : RedOnMapClickListener.OnMapClickCallback {
        override fun onMapClick(latLng: MapPosition) {
            // map clicks are ignored on this screen
        }

    }

    companion object
}
