/*
 * Wires the React Native host at startup. initialize keeps the application, registers the host
 * service, loads native libraries and the devkit, then registers bridge modules, the host-side
 * ReactNativeService and the text fonts, and finally prepares the view pool. The bridge delegate
 * built in registerModules holds provider lambdas, and its bundle factory calls addGeneralProps to
 * build a page's launch props. Those props combine key-value settings, the account session,
 * per-bundle proxy settings and local font states. The ReactNativeService object opens pages,
 * builds image requests, forwards tracking and checks deep links against the same bundle manager
 * the delegate exposes.
 */
package app.rn.bridge

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import app.imagepipeline.holder.ImagePipelineHolder
import app.preload.config.AssetEntry
import app.evdeto.BundleSettings
import app.zalsavan.RnTracker.INSTANCE as FontStateReporter
import app.zalsavan.PreRequestProvider
import app.zalsavan.ReactBundleManager
import app.zalsavan.ReactFileManager
import app.zalsavan.RnRouterHandler
import app.rn.bridge.BridgeDelegate
import app.rn.bridge.BridgeRegistry.INSTANCE as BridgeRegistry
import app.rn.bridge.module.ReactJsBridgePackage
import app.rn.bridge.RnBridge.INSTANCE as RnBridge
import app.rn.bridge.utils.JsonEventDispatcher.INSTANCE as JsonEventDispatcher
import app.rn.bridge.utils.FontLoader.INSTANCE as FontLoader
import app.rn.setting.SettingPackage.Companion as SettingPackage
import app.rn.track.RnTracker.INSTANCE as RnTracker
import app.rn.view.ReactViewPool
import app.rn.rnbridge.RnBridgePackage.Companion as XYBridgePackage
import app.account.AccountManager
import com.facebook.react.bridge.ReactMarker
import com.facebook.react.bridge.ReactMarkerConstants
import com.facebook.react.bridge.ReadableMap
import com.facebook.soloader.SoLoader
import com.google.gson.JsonObject
import com.lorvodex.reactnative.ui.AdReactActivity
import com.lorvodex.reactnative.ui.XhsReactActivity
import com.lorvodex.redreactnative.bridge.XhsReactJSBridgeModule
import com.lorvodex.redreactnative.bridge.XhsReactSettingBridgeModule
import com.lorvodex.redreactnative.bridge.XhsReactXYBridgeModule
import com.lorvodex.redreactnative.util.ReactContainerHelper.INSTANCE as ReactContainerHelper
import com.lorvodex.xhstheme.R
import hybrid.devkit.DevkitActions.instance as DevkitActions
import hybrid.settings.HybridSettings.instance as HybridSettings
import java.util.HashMap
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.react.modules.fresco.ReactNetworkImageRequest
import com.facebook.react.modules.network.OkHttpClientProvider
import okhttp3.CacheControl
import okhttp3.Headers
import okhttp3.Request
import react.perf.track.ReactPerformanceTracker.INSTANCE as ReactPerformanceTracker
import rn.instance.cache.InstanceCacheManager.INSTANCE as InstanceCacheManager
import rn.okhttp.provider.OkHttpProvider.INSTANCE as OkHttpProvider
import rn.service.ReactNativeService
import app.utils.async.SchedulerProvider
import base.async.executor.task.BaseTask
import comm.event.ServiceRegistry
import host.bridge.api.rn.service.RnHostService
import app.storage.KeyValueStore
import app.config.ConfigHolder
import app.config.ConfigStore
import ui.text.TypefaceUtils

object RnBootstrap {

    var application: Application? = null

    @JvmStatic
    fun initialize(
        context: Context, bundle: Bundle, k: Int
    ) {
        // The cast throws ClassCastException if the context is not the Application itself, for
        // example an Activity, so callers must pass the application.
        application = context as Application
        // Before anything reads the bridge, which looks its host service up once.
        ServiceRegistry.register(RnHostService::class.java, AppHostService())
        // SoLoader failures are printed and swallowed, so the rest of setup still runs when native
        // library loading fails.
        try {
            SoLoader.init(context, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Devkit setup is isolated the same way, so a failure here does not stop module
        // registration.
        try {
            DevkitActions.setup(context, isRelease(), 2)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // registerModules installs the bridge delegate, whose bundle factory later calls
        // addGeneralProps for each page it builds props for.
        registerModules(context)
        registerEvents()
        // Typefaces are set on a background task, so initialize can return before they are
        // registered.
        initFonts(context)
        ReactViewPool.setup(context)
    }

    /**
     * Builds the launch-props Bundle for one page. rnPath is the bundle path, bundle is the page
     * query, and isRnSpilt and cacheStatus pass through unchanged. Keys are written in order, so a
     * later put with the same key replaces an earlier one.
     */
    private fun addGeneralProps(
        rnPath: String?, bundle: Bundle?, isRnSpilt: Boolean, cacheStatus: Boolean, context: Context?
    ): Bundle {
        val rnParams = Bundle()
        rnParams.putString("path", rnPath)
        rnParams.putBoolean("isRnSpilt", isRnSpilt)
        rnParams.putBoolean("buildInFontAvailable", TypefaceUtils.getFontAvailable())
        // This stored value never reaches the result, because the branch below always writes this
        // key again.
        rnParams.putBoolean("xhsRnImpressionHelp",
            KeyValueStore.getDefault().getBoolean("rn_impression_help", false))

        val sessionId = RnBridge.sessionId
        // The bridge's sessionId value is both the key read from the store and the prop name, so
        // the prop's name depends on that value.
        rnParams.putBoolean(sessionId, KeyValueStore.getDefault().getBoolean(sessionId, false))
        // The query is nested only when non-null; otherwise the props have no query key.
        bundle?.let {
            rnParams.putBundle("query", bundle)
        }
        rnParams.putString("session", AccountManager.getUserInfo().sessionId)
        rnParams.putBoolean("releaseStatus", !isRelease())
        rnParams.putString("userAgent", RnBridge.getDeviceInfo(context))
        rnParams.putString("baseUrl", KeyValueStore.getDefault().getString("rn_base_url", ""))
        rnParams.putBoolean("user_red_player_video",
            BridgeRegistry.isExperimentEnabled("Android_rn_use_red_player"))
        // Epoch milliseconds as a string, taken when the props are built.
        rnParams.putString("startRunBusiness", System.currentTimeMillis().toString())
        rnParams.putBoolean("cacheStatus", cacheStatus)
        rnParams.putString("themeType", HybridSettings.themeType)
        // substringAfterLast returns the whole string when there is no slash, so this is null only
        // when rnPath is null. For example, "a/b/Home" gives "Home", "Home" gives "Home", and "a/"
        // gives "", which still takes the lookup branch.
        val proxyModuleName = rnPath?.substringAfterLast("/")
        if (proxyModuleName == null) {
            rnParams.putBoolean("isProxy", false)
            rnParams.putString("proxyKey", "")
            rnParams.putBoolean("xhsRnImpressionHelp", false)
        } else {
            // Per-bundle settings are looked up by the last path segment.
            rnParams.putBoolean("isProxy", BundleSettings.getBundleBoolean(proxyModuleName, "isProxy"))
            rnParams.putString("proxyKey", BundleSettings.getBundleString(proxyModuleName, "proxyKey"))
            rnParams.putBoolean("xhsRnImpressionHelp", BundleSettings.getBundleBoolean(proxyModuleName, "xhsRnImpressionHelp"))
        }
        // Each local font adds one boolean keyed by its name. return@forEach moves on to the
        // next entry, so a disabled font with a missing url, name or type is neither
        // downloaded nor reported.
        ReactFileManager.getLocalFontMap()
            .forEach { (bundleName: String, bundleObj: AssetEntry) ->
                val isFontEnabled = ReactFileManager.isFontEnabled(bundleName)
                // The enabled flag is written before the early returns, so every local font gets a
                // prop even when it is skipped afterwards.
                rnParams.putBoolean(bundleName, isFontEnabled)
                if (!isFontEnabled) {
                    val url = bundleObj.url ?: return@forEach
                    val name = bundleObj.name ?: return@forEach
                    val type = bundleObj.type ?: return@forEach
                    // Only disabled fonts start a download from their url. Enabled fonts go
                    // straight to reporting.
                    FontLoader.loadFontByUrl(url, name, type)
                }
                // A missing state is reported as "unstart".
                FontStateReporter.reportFontState(bundleName,
                    isFontEnabled,
                    bundleObj.state ?: "unstart")
            }
        return rnParams
    }

    /**
     * Copies a ReadableMap into a HashMap by walking its key iterator and reading each value with
     * getString. A null receiver gives null, and an empty map gives an empty HashMap.
     */
    private fun ReadableMap?.toStringMap() = this?.let {
        val iterator = it.keySetIterator()
        val queryParam = HashMap<String, String?>()
        while (iterator.hasNextKey()) {
            val key = iterator.nextKey()
            queryParam[key] = it.getString(key)
        }
        queryParam
    }

    /**
     * Each package gets a factory lambda that builds its module from the React context passed in
     * when that package creates it.
     */
    private fun registerModules(application: Application) {
        with(ReactJsBridgePackage.Companion) {
            register(XhsReactJSBridgeModule::class.java) { reactContext ->
                XhsReactJSBridgeModule(reactContext)
            }
        }
        SettingPackage.register(XhsReactSettingBridgeModule::class.java) { reactContext ->
            XhsReactSettingBridgeModule(reactContext)
        }

        XYBridgePackage.register(XhsReactXYBridgeModule::class.java) { reactContext ->
            XhsReactXYBridgeModule(reactContext)
        }

        // The bundle cache is cleared before rule loading is queued and before the delegate is
        // installed.
        ReactBundleManager.clearBundleCache()
        // Pre-request rules load on a background task, so they can still be loading when the first
        // page opens.
        SchedulerProvider.submit(object : BaseTask("rnprereq") {
            override fun execute() {
                PreRequestProvider.loadRules(application.applicationContext)
            }
        })
        OkHttpProvider.initialize(application)

        // Each setter takes a lambda, so the values come from isRelease, the config and the
        // trackers whenever the delegate calls them, not from a snapshot taken here.
        val builder = BridgeDelegate.Builder()
        builder.setStore(ImagePipelineHolder.imagePipeline)
        builder.setEventTrackerProvider {
            RnRouterHandler()
        }
        builder.setFlagProvider {
            isRelease()
        }
        builder.setConfigBridgeProvider {
            ReactBundleManager
        }
        builder.setPageNavigatorProvider {
            ReactContainerHelper
        }
        builder.setBundleFactory { rnPath, bundle, isRnSpilt, cacheStatus ->
            addGeneralProps(rnPath, bundle, isRnSpilt, cacheStatus, application)
        }
        // The key is read as an Int from the config store, and only the value 1 counts as enabled.
        // The casts fail if the holder's config is not a ConfigStore or the value is not a Number.
        builder.setExperimentChecker { key ->
            ((ConfigHolder.getConfig() as ConfigStore).getValue(key, Int::class) as Number).toInt() == 1
        }
        builder.setLogReporterProvider {
            ReactPerformanceTracker
        }
        BridgeRegistry.setDelegate(builder.build())

        // Keeps the instance cache's count in step with React instances. Each finished create
        // increments it, each finished destroy decrements it, and all other markers are ignored.
        ReactMarker.addListener(object : ReactMarker.MarkerListener {
            override fun logMarker(name: ReactMarkerConstants, tag: String?, instanceKey: Int) {
                when (name) {
                    ReactMarkerConstants.CREATE_CATALYST_INSTANCE_END -> {
                        InstanceCacheManager.incrementCount()
                    }
                    ReactMarkerConstants.DESTROY_CATALYST_INSTANCE_END -> {
                        InstanceCacheManager.decrementCount()
                    }
                    else -> {
                    }
                }
            }
        })
    }

    /**
     * Returns the bridge's isDebugMode flag as it is. addGeneralProps writes its negation under
     * releaseStatus.
     */
    fun isRelease() = RnBridge.isDebugMode

    private fun registerEvents() {
        // Registers an anonymous ReactNativeService that other code looks up through the
        // ServiceRegistry.
        ServiceRegistry.register(ReactNativeService::class.java, object : ReactNativeService {
            // Read once when the service is created
            private val bundleMapJson = ReactFileManager.getLocalBundleMapJson()

            override fun getModuleName() = bundleMapJson

            // Picks the ad activity only when the isAd extra is exactly the string "true",
            // otherwise the default React activity. All extras are copied onto the intent.
            override fun openPage(context: Context, extas: Bundle, k: Int) {
                val newIntent =
                    if (extas.getString("isAd") == "true") Intent(context, AdReactActivity::class.java)
                    else Intent(context, XhsReactActivity::class.java)
                newIntent.putExtras(extas)
                val isAtty = context is Activity
                if (!isAtty) {
                    // Starting an activity from a non-Activity context needs a new task
                    newIntent.flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
                context.startActivity(newIntent)
                // The slide-in transition applies only when the caller is an Activity.
                if (context is Activity) {
                    context.overridePendingTransition(R.anim.xhs_theme_right_in,
                        R.anim.xhs_theme_non)
                }
            }

            override fun clearCache() {
                // Clearing is left to the bundle manager's checkAndDiff, and nothing is deleted
                // here.
                ReactBundleManager.checkAndDiff()
            }


            override fun getUserAgent(context: Context): Any {
                // Returns the client that OkHttpClientProvider creates for the context.
                return OkHttpClientProvider.createClient(context)
            }

            // Only a ReactNetworkImageRequest whose headers are non-null yields an OkHttp GET
            // request. Any other object, or null headers, gives null. The no-store cache control
            // keeps the response out of the HTTP cache.
            override fun buildRequest(request: Any): Any? {
                if (request is ReactNetworkImageRequest) {
                    val url = (request as ImageRequest).getSourceUri()
                    val requestHeaders = request.getHeaders()?.toStringMap()
                    if (requestHeaders != null) {
                        val cacheControl = CacheControl.Builder().noStore().build()
                        val requestBuilder: Request.Builder =
                            Request.Builder().cacheControl(cacheControl)
                                .url(url.toString())
                                .headers(Headers.of(requestHeaders))
                                .get()
                        return requestBuilder.build()
                    }
                    return null
                }
                return null
            }

            override fun trackEvent(value: JsonObject) {
                JsonEventDispatcher.dispatch(value)
            }

            override fun openUrl(url: String) {
                // Only reports the link to the tracker.
                RnTracker.reportOpenHttpLink(url)
            }

            override fun handleDeepLink(deepLink: Uri): Boolean {
                val rnName = deepLink.getQueryParameter("rnName")
                var isUri = rnName.isNullOrEmpty()
                val rnFullPath = if (isUri) (deepLink.path ?: "").run {
                    if (indexOf("/") == 0) substring(1) else this
                } else rnName
                isUri = rnFullPath.isNullOrEmpty()
                if (isUri) return false
                // The !! holds because the check above already returned for a null or empty name.
                return ReactBundleManager.isBundleReady(rnFullPath!!)
            }
        })
    }

    private fun initFonts(ctx: Context) {
        // Registers the normal and bold typefaces under the family names font_normal and
        // font_bold.
        SchedulerProvider.submit(object : BaseTask("rnfont") {
            override fun execute() {
                com.facebook.react.views.text.ReactFontManager.getInstance().setTypeface("font_normal",
                    0,
                    TypefaceUtils.getTypeface(ctx,
                        Typeface.NORMAL))
                com.facebook.react.views.text.ReactFontManager.getInstance().setTypeface("font_bold", 0,
                    TypefaceUtils.getTypeface(ctx,
                        Typeface.BOLD))
            }
        })
    }
}
