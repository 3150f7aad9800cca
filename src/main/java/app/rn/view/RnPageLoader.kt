/*
 * Splits a raw route URL into a bundle type and path, opens that page through the registered page
 * navigator, and reports the outcome to a LoadListener. parseRawUrl must run first, because it
 * fills the route, fallback URL, extras and query map that loadBundle and the tracking calls read.
 * Navigator results are handled through DensityUtils.runOnUiThread. release drops the listener, so
 * a late result reaches no one.
 */
package app.rn.view

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import java.io.File
import java.net.URLDecoder
import com.uber.autodispose.ScopeProvider
import app.utils.display.DensityUtils
import app.core.theme.ThemeUtils
import app.rn.bridge.BridgeRegistry
import rn.router.RnRouteConfig
import rn.instance.cache.InstanceCacheManager
import okhttp3.internal.io.FileSystem
import okio.Okio

internal class RnPageLoader(
    private var callback: LoadListener?,
    private val scopeProvider: ScopeProvider,
    private val hostActivity: Activity
) {

    var bundleType: String? = null
        private set
    private var bundlePath: String? = null
    private var currentPage: String? = null
    private var errorUrl: String? = null
    private var extras: Bundle? = null

    private val queryMap = HashMap<String, String?>()

    private val defaultSkeletonFile = "src_assets_skeleton_default.json"
    private val darkSkeletonFile = "src_assets_skeleton_dark.json"

    /**
     * Copies every query parameter except rn_error_url, which is kept apart as the fallback
     * address.
     */
    private fun buildExtras(uri: Uri): Bundle = Bundle().apply {
        for (key in uri.queryParameterNames) {
            if (key != "rn_error_url") {
                putString(key, uri.getQueryParameter(key))
            }
        }
    }

    /**
     * Any read failure yields an empty string, the same result as a missing skeleton file.
     */
    private fun readFileText(file: File): String {
        return try {
            val source = Okio.buffer(FileSystem.SYSTEM.source(file))
            val content = source.readUtf8()
            source.close()
            content
        } catch (e: Exception) {
            ""
        }
    }

    /** 
     * 加载 RN bundle，通过 BridgeRegistry.pageNavigator 完成实际加载。
     * 若 pageNavigator 为空，走 onPageNotFound 兜底。
     */
    fun loadBundle(activity: Activity) {
        callback?.showLoadingView()

        val navigator = BridgeRegistry.INSTANCE.getPageNavigator()
        if (navigator == null) {
            callback?.onPageNotFound(bundleType, bundlePath, false, "containHelp is null")
            return
        }

        // These guards catch loadBundle running before parseRawUrl has filled the route.
        val type = bundleType ?: run {
            callback?.onPageNotFound(bundleType, bundlePath, false, "bundleType or bundlePath is null")
            return
        }
        val path = bundlePath ?: run {
            callback?.onPageNotFound(bundleType, bundlePath, false, "bundleType or bundlePath is null")
            return
        }

        navigator.openPage(
            scopeProvider,
            type,
            path,
            extras,
            activity
        ) { reactView, isError ->
            registerPage(path)

            DensityUtils.runOnUiThread(Runnable {
                // A null view with rn_error_url falls back to that URL-decoded address, so a%2Fb
                // becomes a/b. Without one, the page is reported as not found.
                if (reactView == null) {
                    val fallbackUrl = errorUrl
                    if (fallbackUrl != null) {
                        val decodedUrl = URLDecoder.decode(fallbackUrl, "UTF-8")
                        callback?.onLoadFallback(type, path, decodedUrl, true)
                    } else {
                        callback?.onPageNotFound(type, path, isError, "create reactView fail")
                    }
                } else {
                    currentPage = path
                    callback?.onBundleLoaded(reactView, type, path)
                    reactView.onActivityStarted(activity)
                }

                InstanceCacheManager.INSTANCE.preloadInstance(activity.application, "hammer-app")
            })
        }
    }

    fun parseRawUrl(bundle: Bundle?) {
        val url = bundle?.getString("key_raw_url") ?: ""
        val uri = Uri.parse(url)

        for (key in uri.queryParameterNames) {
            queryMap[key] = uri.getQueryParameter(key)
        }

        // Example: path /shop/detail/index gives type shop and sub-path detail/index. A path with
        // no slash, such as /shop, gives only a type.
        var fullPath = uri.path ?: ""
        if (fullPath.indexOf("/") == 0) {
            fullPath = fullPath.substring(1)
        }

        if (fullPath.contains("/")) {
            val typeEnd = fullPath.indexOf("/")
            bundleType = fullPath.substring(0, typeEnd)
            bundlePath = fullPath.substring(typeEnd + 1)
        } else {
            bundleType = fullPath
        }

        bundleType = RnRouteConfig.INSTANCE.interceptRnType(bundleType ?: "")
        errorUrl = uri.getQueryParameter("rn_error_url")

        // Extras are built only when a bundle was passed; otherwise they keep their previous
        // value.
        if (bundle != null) {
            extras = buildExtras(uri)
        }

        // Rebuilds the full path from the intercepted type, giving shop/detail/index in the
        // example. A bare type becomes its own path.
        bundlePath = if (TextUtils.isEmpty(bundlePath)) bundleType else "$bundleType/$bundlePath"
    }

    fun registerPage(page: String) {
        currentPage = page
        BridgeRegistry.INSTANCE.getEventTracker()?.trackWithParams(currentPage, queryMap)
    }

    fun loadSkeletonJson(): String {
        val fileName = if (ThemeUtils.isLightMode(hostActivity)) defaultSkeletonFile else darkSkeletonFile
        // getBundleDir ends with a slash, so the file name is appended directly.
        val file = File(getBundleDir() + fileName)
        return if (file.exists()) readFileText(file) else ""
    }

    fun getBundleDir(): String {
        val type = bundleType ?: return ""
        val path = BridgeRegistry.INSTANCE.getConfigBridge()?.resolveBundleName(type) ?: return ""
        val file = File(path)
        // Points at the drawable-mdpi folder beside the resolved bundle file. Any step that cannot
        // be resolved returns an empty string.
        return if (file.exists()) "${file.parent}/drawable-mdpi/" else ""
    }

    fun release() {
        // currentPage is captured before teardown so the final track event names the last shown
        // page.
        val prevPage = currentPage
        callback = null
        if (prevPage != null) {
            BridgeRegistry.INSTANCE.getEventTracker()?.track(prevPage)
        }
        BridgeRegistry.INSTANCE.getPageNavigator()?.cancel(bundleType)
    }
}
