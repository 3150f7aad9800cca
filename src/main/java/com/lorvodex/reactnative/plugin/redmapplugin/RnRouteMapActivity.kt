package com.lorvodex.reactnative.plugin.redmapplugin

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.lorvodex.redmap.acitivity.RoutePlanActivity

/**
 * The route page that a React page opens with an "rnmap" link: the link's query parameters (start_lat, start_lon,
 * lat, lon, name, subname, start_name, search_method) become the route page's position bundle.
 */
class RnRouteMapActivity : RoutePlanActivity() {

    companion object {
        private val TEXT_KEYS = listOf("start_lat", "start_lon", "lat", "lon", "name", "subname", "start_name")

        fun start(context: Context, uri: String) {
            val link = Uri.parse(uri)
            val position = Bundle()
            TEXT_KEYS.forEach { key -> link.getQueryParameter(key)?.let { position.putString(key, it) } }
            link.getQueryParameter("search_method")?.toIntOrNull()?.let { position.putInt("search_method", it) }
            val intent = Intent(context, RnRouteMapActivity::class.java).putExtra("position_bundle", position)
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
