/*
 * Shows one map marker for a position. The view is passed to the map as a ready callback, and once
 * the map is ready drawMarker adds a marker overlay built from position, title, the view's own
 * alpha, a fixed icon and whichever of rotate, flat and perspective are set. The property setters
 * always store their value, and once the marker has been added they also push the value onto it;
 * before that they only store it.
 */
package com.lorvodex.redmap.baidumap.overlayutil

import android.content.Context
import android.view.View
import app.navigation.api.MapPosition
import app.navigation.api.MapReadyCallback
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.lorvodex.redmap.R

class BaiduOverlayMarker : View, MapReadyCallback {

    var title: String? = null

    /**
     * required
     */
    var position: MapPosition? = null
        set(value) {
            field = value
            marker?.position = LatLng(value!!.latitude, value.longitude)
        }
    /**
     * optional
     */
    var rotate: Float? = null
        set(value) {
            field = value
            marker?.rotate = value!!
        }

    /**
     * optional
     */
    var flat: Boolean? = null
        set(value) {
            field = value
            marker?.isFlat = value!!
        }
    /**
     * optional
     */
    var perspective: Boolean? = null
        set(value) {
            field = value
            marker?.setPerspective(value!!)
        }

    /**
     * Null until drawMarker has added the overlay; the setters use it to update the live marker.
     */
    private var marker: Marker? = null

    constructor(context: Context) : super(context)

    override fun onMapReady(map: BaiduMap?) {
        drawMarker(map)
    }

    fun drawMarker(map: BaiduMap?) {
        val bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.redmap_icon_gcoding)
        // Without a position nothing is drawn and marker stays null.
        position ?: return
        val option = MarkerOptions().position(LatLng(position!!.latitude, position!!.longitude))
                .title(title)
                .alpha(alpha)
                .icon(bitmap)
        rotate?.let {
            option.rotate(rotate!!)
        }
        flat?.let {
            option.flat(flat!!)
        }
        perspective?.let {
            option.perspective(perspective!!)
        }

        marker = map!!.addOverlay(option) as Marker
    }
}
