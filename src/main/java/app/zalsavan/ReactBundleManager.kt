/*
 * Keeps the React Native bundles on disk and the pre-warmed React instances in memory in step with
 * the server's resource list. init builds a Catalyst instance from the main bundle, loads a
 * business bundle on top once the context is ready, and stores it in InstanceCacheManager.
 * hasCacheInstance decides which other bundles may be cached, using the InstanceCacheConfig that
 * the last diff stored. checkAndDiff and downloadBundle share one isDownloading flag, so a call
 * that finds it held does nothing, and each clears it only in its error or completion callback. A
 * diff that returns new resources drops all cached instances.
 */
package app.zalsavan

import android.app.Application
import app.rn.bridge.RnBootstrap
import hybrid.settings.HybridSettings.instance as HybridSettings
import hybrid.settings.UrlChecker.instance as UrlChecker
import app.preload.config.InstanceCacheConfig
import app.preload.config.BundleInfo
import app.preload.config.BundleList
import app.preload.config.WebResources
import app.evdeto.BundleSettings
import app.rn.bridge.utils.FontLoader.INSTANCE as FontLoader
import app.rn.bridge.utils.ResourceConfigStore.INSTANCE as ResourceConfigStore
import app.zalsavan.BundleRuleStorage.INSTANCE as RuleStore
import app.zalsavan.RnTracker.INSTANCE as RnTracker
import app.zalsavan.RnTracker.ResourceStatus
import app.zalsavan.ZalsaVanManager.INSTANCE as ZalsaVanManager
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import com.lorvodex.redreactnative.R
import io.reactivex.Observable
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import app.log.LogBuilder
import app.log.LogCategory
import app.core.utils.log.LogUtils
import app.rn.bridge.ConfigBridge
import app.rn.bundle.BundleLoader.INSTANCE as BundleLoader
import rn.instance.cache.CacheEntry
import rn.instance.cache.InstanceCacheManager.INSTANCE as InstanceCacheManager
import rn.router.RnRouteConfig.INSTANCE as RnRouteConfig
import app.utils.async.SchedulerProvider
import base.utils.ThreadUtils
import app.widgets.toast.ToastUtils

/**
 * Implements ConfigBridge: the overrides below answer path, readiness and debug-flag queries and
 * forward cache sizes to RnTracker.
 */
object ReactBundleManager : ConfigBridge {

    /**
     * Set by compareAndSet at the start of checkAndDiff or downloadBundle and cleared only in
     * their error or completion callbacks; onNext never clears it.
     */
    private val isDownloading = AtomicBoolean(false)

    /**
     * Written on the background scheduler through mapResourceList after each diff and read by
     * hasCacheInstance on whichever thread calls init; volatile makes the latest write visible
     * there. While it is null, hasCacheInstance refuses every bundle, so only the two fixed
     * bundles get cached.
     */
    @Volatile
    private var bundleConfig: InstanceCacheConfig? = null

    fun setBundleConfig(config: InstanceCacheConfig?) {
        bundleConfig = config
    }

    /**
     * 预先创建主包和商详包的缓存实例
     */
    fun preloadCacheInstances(application: Application) {
        // The main bundle goes first; both names pass init's fixed-name check, so neither depends
        // on bundleConfig.
        init(application, "hammer-app")
        init(application, RnRouteConfig.rnGoodsDetail())
    }

    override fun init(application: Application, bundleName: String) {
        // Eligible when the name is one of the two fixed bundles, or when the server config lists
        // it with caching enabled and the cache is not over its limit.
        val needCache =
            //商详rn包
            bundleName in listOf(RnRouteConfig.rnGoodsDetail(), "hammer-app") ||
                    hasCacheInstance(bundleName) /*webResource配置*/

        if (!needCache) {
            return
        }
        //内存中无缓存
        if (InstanceCacheManager.countEntries(bundleName) >= 1) {
            // At most one entry is built per bundle here: any existing entry stops a second build.
            return
        }

        //开始时间
        val start = System.currentTimeMillis()
        LogUtils.log(
            LogCategory.RN_LOG, "ReactBundleManager",
            "create $bundleName cache instance ,thread id:${Thread.currentThread().id}"
        )
        //主包
        val mainBundlePath = ReactFileManager.getMainBundlePath("hammer-app")

        // Every instance init caches starts from the hammer-app main bundle, and a null builder
        // skips caching with no log. The listener is registered before context creation is posted,
        // so it is already attached when the context finishes.
        BundleLoader.buildCatalystBundle(false, mainBundlePath)?.let { builder ->

            // ReactContext 初始化完成后加入实例缓存
            builder.addReactInstanceEventListener { reactContext ->
                if (bundleName == "hammer-app") {
                    // For the main bundle the base context alone is the finished instance.
                    val cacheEntry =
                        CacheEntry(builder, bundleName)
                    InstanceCacheManager.addEntry(cacheEntry)
                    LogUtils.log(
                        LogCategory.RN_LOG,
                        "ReactBundleManager",
                        "create $bundleName cache instance success ,cost:${System.currentTimeMillis() - start},thread id:${Thread.currentThread().id}"
                    )
                } else {
                    // Other bundles need their business code loaded into the same catalystInstance
                    // before the entry is added; when loadBusinessBundle returns false no entry is
                    // stored, so a later init call builds again.
                    val businessBundlePath = ReactFileManager.getBusinessBundlePath(bundleName)
                    val load = BundleLoader.loadBusinessBundle(
                        reactContext.catalystInstance,
                        businessBundlePath,
                        bundleName
                    )
                    if (load) {
                        val cacheEntry =
                            CacheEntry(builder, bundleName)
                        InstanceCacheManager.addEntry(cacheEntry)
                        LogUtils.log(
                            LogCategory.RN_LOG,
                            "ReactBundleManager",
                            "create $bundleName cache instance success ,cost:${System.currentTimeMillis() - start},thread id:${Thread.currentThread().id}"
                        )
                    } else {
                        LogUtils.log(
                            LogCategory.RN_LOG,
                            "ReactBundleManager",
                            "create $bundleName cache instance fail,file not exists"
                        )
                    }
                }
            }
            // Context creation is handed to ThreadUtils.post instead of running inside init.
            ThreadUtils.post {
                builder.createReactContextInBackground()
            }
        }

    }

    private fun hasCacheInstance(bundleName: String): Boolean {

        // No config yet means no server-driven caching.
        val config = bundleConfig?.run { this } ?: return false

        // Example: instancesLimit 2 with 3 cached entries returns false; with exactly 2 the list
        // is still checked, since the test is strictly greater.
        if (InstanceCacheManager.size() > config.instancesLimit) {
            return false
        }

        // Only the first entry with a matching name counts; a missing name gives false, and
        // disableInstanceCache set to true also gives false.
        return config.cacheInstancesList.firstOrNull {
            it.name == bundleName
        }?.run {
            !disableInstanceCache
        } ?: false
    }

    override fun isEnabled(bundleName: String): Boolean {
        // Reads the per-bundle isDebug flag; isBundleReady treats a set flag as ready even with no
        // file on disk.
        return BundleSettings.getBundleBoolean(bundleName, "isDebug")
    }

    /**
     * 根据 bundleName 获取主包路径
     */
    override fun resolveBundleName(bundleName: String): String {
        // Returns a file path, not a name; isBundleReady and getConfig use it as one.
        return ReactFileManager.getMainBundlePath(bundleName)
    }

    /**
     * The main bundle file that a page of this bundle type starts from.
     */
    override fun getConfig(key: String): String = resolveBundleName(key)

    /**
     * Returns the locally saved BundleInfo, or null when ReactFileManager has none for the name.
     */
    fun getBundleInfo(bundleName: String): BundleInfo? = ReactFileManager.getLocalBundle(bundleName)

    /**
     * 检查 业务资源包 状态
     */
    override fun isBundleReady(bundleName: String): Boolean {

        // The main bundle is ready exactly when its file exists; the debug flag is not consulted
        // for it.
        if (bundleName == "hammer-app") {
            val jsHammerCachePath = File(resolveBundleName(bundleName))
            return jsHammerCachePath.exists()
        }

        // Names that UrlChecker disallows are looked up at the main bundle path for that name,
        // allowed ones at the business bundle directory.
        val file: File = if (!UrlChecker.isAllowed(bundleName)) {
            File(resolveBundleName(bundleName))
        } else {
            File(getBundleDirectory(bundleName))
        }

        // File present gives true regardless of the flag; file missing gives true only when
        // isDebug is set.
        if (!file.exists() && !isEnabled(bundleName)) {
            //业务资源包不存在，且没有打开调试开关
            return false
        }

        return true

    }

    fun getBundleDirectory(bundleName: String): String {
        return ReactFileManager.getBusinessBundlePath(bundleName)
    }

    override fun setDimensions(bundleName: String, capacity: Int, max: Int, count: Int ) {
        // Forwards the cache figures to RnTracker unchanged.
        RnTracker.reportCacheState(bundleName, capacity, max, count)
    }

    /**
     * 重新检查资源版本
     */
    fun checkAndDiff() {
        // If a diff or downloadBundle already holds the flag, this call is dropped, not queued.
        if (!isDownloading.compareAndSet(false, true)) {
            return
        }
        val start = System.currentTimeMillis()
        Observable.create<Any> {
            // When getConfig says no, the source completes without emitting, so no request is made
            // and the completion callback still clears the flag and reports a duration.
            if (getConfig()) {
                it.onNext(it)
            }
            it.onComplete()
        }.subscribeOn(SchedulerProvider.backgroundScheduler())
            .map {
                // fetchNewestResourceList yields an Observable, which flatMap unwraps through
                // mapResourceList.
                ReactResourceRepository().fetchNewestResourceList()
            }
            .flatMap {
                mapResourceList(it)
            }.`as`(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
            .subscribe({
                // An empty list is reported as a download named none; onResourcesFetched still
                // runs, so the saved update list is replaced by an empty one.
                if (it.isEmpty()) {
                    RnTracker.reportDownload("none", System.currentTimeMillis() - start)
                }
                onResourcesFetched(it)
            }, {
                LogBuilder(LogCategory.RN_LOG).apply {
                    setTag("ReactBundleManager")
                    append("rn diff error")
                    append(it)
                    send()
                }
                // Clearing the flag on error as well as on completion lets the next diff or
                // download start.
                isDownloading.set(false)

            }, {
                LogBuilder(LogCategory.RN_LOG).apply {
                    setTag("ReactBundleManager")
                    append("rn diff complete")
                    send()
                }
                isDownloading.set(false)
                RnTracker.reportDiff(System.currentTimeMillis() - start)
            })
    }

    private fun onResourcesFetched(resources: List<BundleInfo>) {
        // 有新资源时清空已缓存的实例
        if (resources.isNotEmpty()) {
            // Any non-empty list drops all cached instances, so init has to build them again on
            // its next call.
            InstanceCacheManager.clearAll()
        }
        ReactFileManager.saveNeedUpdateList(BundleList(resources))
        ZalsaVanManager.checkUpdate()
    }

    private fun applyPreRequest(response: WebResources) {
        val preRequest = response.preRequest
        // A null preRequest leaves both the stored rules and PreRequestProvider.matchRules
        // unchanged; otherwise both are replaced with the same rules.
        preRequest?.let {
            RuleStore.saveBundleRules(it, "matchRules")
            PreRequestProvider.matchRules = it.toList()
        }
    }

    private fun parseResources(response: WebResources): List<BundleInfo>? {
        // A resource missing any of name, source, force, updateWhen, version or md5 still yields a
        // placeholder entry with empty strings, force false and updateWhen wifi, so the list keeps
        // the server's length. A null resources field gives null.
        return response.resources?.map { resource ->
            if (resource.name != null && resource.source != null && resource.force != null && resource.updateWhen != null && resource.version != null && resource.md5 != null) {
                BundleInfo(resource.name, resource.source, resource.md5, resource.version,
                    resource.updateWhen, "", resource.force, "metro")
            } else {
                BundleInfo("", "", "", "", "wifi", "", false, "metro")
            }
        }?.toMutableList()
    }

    private fun collectAssets(assetsResponse: WebResources) {
        val assets = assetsResponse.assets
        // Fonts already stored locally are registered from their URLs first, and their names are
        // then left out of the download loop below.
        val localFont = ReactFileManager.getLocalFontMap()
        localFont.forEach {
            val url = it.value.url
            val name = it.value.name
            val type = it.value.type
            if (url != null && name != null && type != null) {
                FontLoader.loadFontByUrl(url, name, type)
            }
        }
        assets?.forEach {
            if (it.name != null && it.type != null && it.url != null && !localFont.containsKey(it.name)) {
                // The download result is not checked; the callback ignores ok.
                FontLoader.downloadFont(it.url, it.name, it.type) { ok ->

                }
            }
        }
    }

    private fun getConfig(): Boolean {
        // Either condition blocks a diff: hot update switched off in HybridSettings, or
        // ReactFileManager's updating flag already set.
        if (!HybridSettings.isHotUpdateEnabled() || ReactFileManager.getUpdatingFlag()
                .get()
        ) {
            LogBuilder(LogCategory.RN_LOG).apply {
                setTag("ReactBundleManager")
                append("\u6b63\u5728\u6267\u884c\u8d44\u6e90\u70ed\u66f4\u65b0\uff0c\u6216\u8005\u8d44\u6e90\u70ed\u66f4\u65b0\u5f00\u5173\u5df2\u7ecf\u5173\u95ed")
                send()
            }
            return false
        }
        return true
    }

    private fun mapResourceList(observable: Observable<WebResources>): Observable<List<BundleInfo>> {
        // Steps run in this order for each response: pre-request rules, then instance config (read
        // by hasCacheInstance on later init calls), then fonts, then the bundle list that becomes
        // the emitted value.
        return observable.map {
            applyPreRequest(it)
            setBundleConfig(it.instancesConfig)
            collectAssets(it)
            parseResources(it)
        }
    }

    override fun clearBundleCache() {
        // Delegates entirely to ReactFileManager.updateBuiltinBundles; cached instances are not
        // touched here.
        ReactFileManager.updateBuiltinBundles()
    }

    private fun extractBundleName(downloadUrl: String): String {
        try {
            // Takes the text between the first slash and the first dot. Example: "dir/goods.zip"
            // gives indices 3 and 9 and returns "goods". With no slash the start is 0; with no
            // dot, or a dot before the slash, substring throws and the result is empty.
            val firstIndex = downloadUrl.indexOf("/")
            val lastIndex = downloadUrl.indexOf(".")
            return downloadUrl.substring(firstIndex + 1, lastIndex)
        } catch (e: Exception) {
            return ""
        }
    }

    fun fetchBundleFromLink(downloadUrl: String, bundleName: String) {
        // This path does not check isDownloading, so it can run alongside a diff or
        // downloadBundle. The BundleInfo starts with empty md5 and version fields.
        ZalsaVanManager.downloadBundle(
            BundleInfo(bundleName, downloadUrl, "", "", "wifi", extractBundleName(downloadUrl), false, "metro")
        ).`as`(AutoDispose.autoDisposable(ScopeProvider.UNBOUND)).subscribe({

            // Locates the downloaded zip by the temp name for this resourceType and installs it; a
            // false result shows the not-found toast instead.
            val sourceDirPath = ReactFileManager.getBundleDirPath(ReactFileManager.getTempZipName(it.resourceType))
            val install = ReactFileManager.installBundleZip(it.resourceType, sourceDirPath, true)
            if (install) {
                RnBootstrap.application?.run {
                    ToastUtils.show(getString(R.string.redreactnative_bundle_download_success))
                }
                // The version comes from ResourceConfigStore under resourceType followed by Debug,
                // or 0.0.0 when that key is missing; the bundle is then saved and all cached
                // instances are cleared.
                it.version =
                    ResourceConfigStore.getString("${it.resourceType}Debug", null) ?: "0.0.0"
                ReactFileManager.saveLocalBundle(it)
                InstanceCacheManager.clearAll()
            } else {
                RnBootstrap.application?.run {
                    ToastUtils.show(getString(R.string.redreactnative_download_404))
                }
            }
        }, {
            // A failed download only shows a toast; nothing is logged or broadcast.
            RnBootstrap.application?.run {
                ToastUtils.show(getString(R.string.redreactnative_download_error))
            }
        })

    }

    /**
     * 执行RN资源更新
     */
    fun downloadBundle(bundleName: String) {
        // A held flag, whether from a diff or another download, is reported to listeners as
        // DIFF_ERROR for this bundle.
        if (!isDownloading.compareAndSet(false, true)) {
            LogBuilder(LogCategory.RN_LOG).apply {
                setTag("ReactBundleManager")
                append("can't download $bundleName ,already in downloading")
                send()
            }
            ZalsaVanManager.sendUpdateBroadcast(
                bundleName,
                ResourceStatus.DIFF_ERROR
            )
            return
        }
        val start = System.currentTimeMillis()
        // Same completeness check as parseResources: incomplete entries become a placeholder
        // BundleInfo with empty fields.
        ReactResourceRepository().fetchReactBundle(bundleName)
            .map { resource ->
                if (resource.name != null && resource.source != null && resource.force != null && resource.updateWhen != null && resource.version != null && resource.md5 != null) {
                    BundleInfo(resource.name, resource.source, resource.md5, resource.version,
                        resource.updateWhen, "", resource.force, "metro")
                } else {
                    BundleInfo("", "", "", "", "wifi", "", false, "metro")
                }
            }
            .map {
                // map yields the download Observable itself; flatMap below subscribes to it and
                // calls prepareBundle on each emitted item before passing it on.
                ZalsaVanManager.downloadBundle(it)
            }
            .flatMap {
                it.map {
                    ZalsaVanManager.prepareBundle(it)
                    it
                }
            }
            .`as`(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
            .subscribe({
                // Readiness is checked by the emitted item's resourceType, while the broadcasts
                // use the requested bundleName.
                if (isBundleReady(it.resourceType)) {
                    RnTracker.reportDownload(
                        it.resourceType,
                        System.currentTimeMillis() - start
                    )
                    ZalsaVanManager.onBundleUpdated(it)
                } else {
                    ZalsaVanManager.sendUpdateBroadcast(
                        bundleName,
                        ResourceStatus.UNZIP_ERROR
                    )
                    LogBuilder(LogCategory.RN_LOG).apply {
                        setTag("ReactBundleManager")
                        append(" unzip $bundleName error")
                        send()
                    }
                }
            }, {
                // Errors clear the flag and broadcast DOWNLOAD_ERROR; completion clears it and
                // broadcasts SUCCESS.
                isDownloading.set(false)
                ZalsaVanManager.sendUpdateBroadcast(
                    bundleName,
                    ResourceStatus.DOWNLOAD_ERROR
                )
                LogBuilder(LogCategory.RN_LOG).apply {
                    setTag("ReactBundleManager")
                    append(" download $bundleName error")
                    append(it)
                    send()
                }
            }, {
                isDownloading.set(false)
                ZalsaVanManager.sendUpdateBroadcast(
                    bundleName,
                    ResourceStatus.SUCCESS
                )
                LogBuilder(LogCategory.RN_LOG).apply {
                    setTag("ReactBundleManager")
                    append("download $bundleName complete")
                    send()
                }
            })
    }
}
