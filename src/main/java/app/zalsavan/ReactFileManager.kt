/*
 * Keeps React Native bundles and fonts on disk and records them as JSON maps in
 * ResourceConfigStore under "local_bundle_map", "local_font_map" and "need_update_list". Each save
 * or remove reads the whole stored map, changes one entry and writes the whole map back, and most
 * readers fall back to an empty map when the JSON cannot be parsed. updateBuiltinBundles runs an
 * Rx chain on fileExecutor: BundleCopyMapper compares versions from the asset file
 * rn/localBundleMap.txt with installed records, BundleInitFilter unpacks each newer asset zip
 * through installBundleZip and records it, and the notifier, failure handler and completion action
 * broadcast results and clear updatingFlag. Installed bundles live under
 * filesDir/rnBundle_059/<type>, while filesDir/rnBundle is an older root that cleanOldRnCache
 * removes.
 */
package app.zalsavan

import android.app.Application
import android.content.Intent
import android.os.Build
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.log.LogBuilder
import app.log.LogCategory
import app.preload.config.AssetEntry
import app.preload.config.BundleList
import app.preload.config.BundleMap
import app.preload.config.FontMap
import app.preload.config.BundleInfo
import app.rn.bridge.RnBootstrap
import app.rn.bridge.utils.ResourceConfigStore.INSTANCE as ResourceConfigStore
import app.zalsavan.RnTracker.INSTANCE as RnTracker
import app.storage.FileUtils
import app.utils.HashUtils
import app.utils.async.SchedulerProvider
import app.platform.util.thread.ThreadPools
import base.async.executor.task.BaseTask
import com.google.common.base.Optional
import com.google.gson.Gson
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.concurrent.atomic.AtomicBoolean

object ReactFileManager {

    /**
     * Older bundle root; only cleanOldRnCache reads it, and it deletes the tree together with the
     * stored records when the tree exists.
     */
    private val rnBundleDir = "${RnBootstrap.application?.filesDir?.absolutePath}/rnBundle"

    /**
     * Root for installed bundles: each bundle type gets its own subdirectory, and installBundleZip
     * also creates its timestamp-named temporary directories and asset zip copies here.
     */
    private val bundleDir = "${RnBootstrap.application?.filesDir?.absolutePath}/rnBundle_059"

    /**
     * Lets only one updateBuiltinBundles chain run at a time; InitFailureHandler or
     * InitCompleteAction sets it back to false, and getUpdatingFlag hands out this same instance.
     */
    private var updatingFlag = AtomicBoolean(false)

    /**
     * The updateBuiltinBundles chain both subscribes and observes on this executor, so unzipping
     * and file moves stay off the caller's thread.
     */
    private val fileExecutor = ThreadPools.createExecutor("RFile")

    /**
     * Returns null instead of throwing when reading fails; every line in the result, the last
     * included, ends with "\n".
     */
    fun readStreamToString(stream: InputStream): String? {
        return try {
            val buffer = StringBuffer()
            readLinesInto(buffer, stream)

            buffer.toString()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Deletes the directory of each type recorded in the stored map, then clears the record;
     * directories with no record are left in place, and unparseable JSON means nothing is deleted
     * but the key is still cleared.
     */
    fun clearLocalBundles() {
        val json: String? = ResourceConfigStore.getString("local_bundle_map", null)
        val bundleMap: BundleMap
        bundleMap = if (json != null) {
            try {
                Gson().fromJson(json, BundleMap::class.java)
            } catch (e: Exception) {
                BundleMap()
            }
        } else {
            BundleMap()
        }
        for ((type) in bundleMap.bundleMap) {
            deleteBundleDir(type)
        }
        ResourceConfigStore.putString2("local_bundle_map", null)
    }

    /**
     * Streams the body into localPath in 1024-byte chunks, overwriting any existing file; both
     * streams are closed by use even when a read or write throws.
     */
    fun saveResponseToFile(localPath: String, bundleResponse: ResponseBody) {
        bundleResponse.byteStream().use { input ->
            FileOutputStream(File(localPath)).use { fos ->
                val buffer = ByteArray(1024)
                var readed = 0
                while (input.read(buffer).also { readed = it } > 0) {
                    fos.write(buffer, 0, readed)
                }
            }
        }
    }

    /**
     * Held only in memory, so the setting is lost when the process ends; names never set read as
     * disabled in isFontEnabled.
     */
    fun setFontEnabled(fontName: String, enabled: Boolean) {
        fontEnabledMap[fontName] = enabled
    }

    fun isFontEnabled(fontName: String): Boolean {
        return fontEnabledMap[fontName] ?: false
    }

    /**
     * Closes both the reader and the given stream only when reading finishes; if readLine throws,
     * neither is closed here, which is why loadBundleMapFromAssets closes its stream in finally.
     */
    @Throws(IOException::class)
    fun readLinesInto(buffer: StringBuffer, stream: InputStream) {
        // Decodes with the platform default charset.
        val reader = BufferedReader(InputStreamReader(stream))
        var line = reader.readLine()
        while (null != line) {
            buffer.append(line).append("\n")
            line = reader.readLine()
        }
        reader.close()
        stream.close()
    }

    /**
     * Entries without a name are skipped; an existing entry with the same name is replaced.
     */
    fun saveFont(font: AssetEntry) {
        val fontName = font.name ?: return
        val json = ResourceConfigStore.getString("local_font_map", null)
        var fontMap: FontMap
        fontMap = if (json != null) {
            try {
                Gson().fromJson(json, FontMap::class.java)
            } catch (e: Exception) {
                FontMap()
            }
        } else {
            FontMap()
        }
        fontMap.fontMap[fontName] = font
        val fontMapJson = Gson().toJson(fontMap)
        ResourceConfigStore.putString2("local_font_map", fontMapJson)
    }

    /**
     * Keyed by resourceType, so saving a second record for the same type replaces the first.
     */
    fun saveLocalBundle(bundle: BundleInfo) {
        val json: String? = ResourceConfigStore.getString("local_bundle_map", null)
        val bundleMap: BundleMap
        bundleMap = if (json != null) {
            try {
                Gson().fromJson(json, BundleMap::class.java)
            } catch (e: Exception) {
                BundleMap()
            }
        } else {
            BundleMap()
        }
        bundleMap.bundleMap[bundle.resourceType] = bundle
        val bundleMapJson = Gson().toJson(bundleMap)
        ResourceConfigStore.putString2("local_bundle_map", bundleMapJson)
    }

    /**
     * Replaces the stored list as a whole; getNeedUpdateList reads it back.
     */
    fun saveNeedUpdateList(reactBundleList: BundleList) {
        ResourceConfigStore.putString2("need_update_list", Gson().toJson(reactBundleList))
    }

    /** The same as [saveNeedUpdateList], under the name the update manager calls. */
    fun bundleListOf(reactBundleList: BundleList) = saveNeedUpdateList(reactBundleList)

    /** The same as [saveLocalBundle]. */
    fun saveBundleInfo(bundle: BundleInfo) = saveLocalBundle(bundle)

    /** The same as [saveFont]: a font's entry with its download state. */
    fun putAssetEntry(font: AssetEntry) = saveFont(font)

    /** The same as [getLocalFontMap]. */
    fun getAssetMap(): HashMap<String, AssetEntry> = getLocalFontMap()

    /**
     * Copies assets/rn/<name>.zip to rnBundle_059/<name>.zip and installs from that copy;
     * installBundleZip deletes the copy only when the install succeeds.
     */
    private fun unpackAssetBundle(bundleName: String): Boolean {
        val stream = RnBootstrap.application?.assets?.open("rn/$bundleName.zip")
        val localBundleZipPath = File(getBundleDirPath("$bundleName.zip"))
        FileUtils.writeToFile(stream, localBundleZipPath)
        return installBundleZip(bundleName, localBundleZipPath.absolutePath)
    }

    /**
     * 安装rn包
     *
     * @return 安装成功返回 true，zip 包不存在或安装失败返回 false
     */
    @JvmOverloads
    fun installBundleZip(
        bundleType: String,
        localZipBundlePath: String,
        debug: Boolean = false
    ): Boolean {
        val localBundleZipPath = File(localZipBundlePath)
        if (!localBundleZipPath.exists()) {
            return false
        }
        try {
            val st = System.currentTimeMillis()
            // The old directory is removed before unzipping, so any failure after this point
            // leaves that type with no directory at all.
            deleteBundleDir(bundleType)
            val bundleDir = this.bundleDir + File.separator + bundleType
            // mkdirs returns false when the directory already exists, so two installs started in
            // the same millisecond make the second one return false.
            val tmpBundleDir = File(this.bundleDir + File.separator + System.currentTimeMillis())
            if (!tmpBundleDir.mkdirs()) {
                return false
            }
            // The zip must hold an output_android folder at its root; that folder, moved below,
            // becomes the bundle directory.
            FileUtils.unzip(File(localZipBundlePath), tmpBundleDir.absolutePath)
            // 记录命中的 md5 debug 包
            if (debug) {
                // Debug installs only: stores the first ten characters of HashUtils.md5 over the
                // zip bytes under "<type>Debug", for example "homeDebug" for type "home".
                val md5 = HashUtils.md5(BufferedInputStream(FileInputStream(localBundleZipPath)).use { it.readBytes() })
                ResourceConfigStore.putString2(
                    "${bundleType}Debug",
                    md5.substring(0, 10)
                )
            }
            val basic = tmpBundleDir.absolutePath + "/output_android"
            // The move reports no outcome, so the target directory is checked afterwards.
            moveFileWithShell(basic, bundleDir)
            // mv renames output_android to the type directory, so when the move did nothing the
            // target is absent and the install counts as failed.
            if (!File(bundleDir).isDirectory) {
                tmpBundleDir.deleteRecursively()
                return false
            }
            // The source zip is kept on every failure path and removed only here, after a
            // successful move.
            deleteFileIfExists(localZipBundlePath)
            tmpBundleDir.deleteRecursively()
            // Reports the time spent from the directory delete through cleanup, in milliseconds.
            RnTracker.reportProcess(bundleType, System.currentTimeMillis() - st)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * Starts an sh child process, writes the mv command and then exit to its stdin, and waits for
     * it to end; errors are only printed, so the caller must check the result on disk.
     */
    private fun moveFileWithShell(from: String, to: String) {
        var process: Process? = null
        var out: DataOutputStream? = null
        try {
            process = Runtime.getRuntime().exec("sh")
            out = DataOutputStream(process.outputStream)
            val command = "mv $from $to"
            for (tmpCmd in listOf(command)) {
                out.write(tmpCmd.toByteArray())
                out.writeBytes("\n")
                out.flush()
            }

            out.writeBytes("exit\n")
            out.flush()
            process.waitFor()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                out?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // Runs after waitFor, or after a failure, so the child process is not left running.
            process?.destroy()
        }
    }

    /**
     * Filled by the first successful loadBundleMapFromAssets and never cleared afterwards; a
     * failed load leaves it null so the next call tries again.
     */
    @Volatile
    private var bundleMapCache: HashMap<String, BundleInfo>? = null

    /**
     * Backs setFontEnabled and isFontEnabled and is never persisted.
     */
    private val fontEnabledMap = HashMap<String, Boolean>()

    /**
     * The asset map can only change with a new build, so once parsed it is served from
     * bundleMapCache; it returns null when there is no application, no assets or the parse fails.
     */
    fun loadBundleMapFromAssets(): HashMap<String, BundleInfo>? {
        if (bundleMapCache != null) {
            return bundleMapCache
        }
        val app = RnBootstrap.application ?: return null
        val assets = app.assets ?: return null

        var stream: InputStream? = null
        try {
            stream = assets.open("rn/localBundleMap.txt")

            val json = readStreamToString(stream!!)
            val list = Gson().fromJson(json, BundleMap::class.java)
            bundleMapCache = list.bundleMap
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                stream?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return bundleMapCache
    }

    /**
     * Compares dotted version strings part by part: equal parts are skipped, the first differing
     * pair is parsed as ints and decides, and when one list runs out the longer list wins.
     * "1.10.0" against "1.9" gives 1 because 10 > 9; "1.2" against "1.2.0" gives -1. Trailing
     * empty parts are dropped, so "1.2." equals "1.2", and a differing part that is not a number
     * throws NumberFormatException.
     */
    private fun compareVersions(version1: String, version2: String): Int {
        val components1 = version1.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray()
        val components2 = version2.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray()

        var i = 0
        while (i < components1.size && i < components2.size) {
            if (components1[i] == components2[i]) {
                i++
                continue
            }
            val comp1 = components1[i].toInt()
            val comp2 = components2[i].toInt()
            return Integer.signum(comp1.compareTo(comp2))
        }

        return Integer.signum(components1.size - components2.size)
    }

    fun removeLocalFont(name: String) {
        val json: String? = ResourceConfigStore.getString("local_font_map", null)
        val fontMap: FontMap
        fontMap = if (json != null) {
            try {
                Gson().fromJson(json, FontMap::class.java)
            } catch (e: Exception) {
                FontMap()
            }
        } else {
            FontMap()
        }
        fontMap.fontMap.remove(name)
        val fontMapJson = Gson().toJson(fontMap)
        ResourceConfigStore.putString2("local_font_map", fontMapJson)
    }

    /**
     * Null until loadBundleMapFromAssets has parsed the asset map once.
     */
    fun getBundleMapCache() = bundleMapCache

    /**
     * Deletes the type's directory first, then removes its record from the stored map.
     */
    fun removeLocalBundle(type: String) {
        deleteBundleDir(type)
        val bundleMapJson: String? =
            ResourceConfigStore.getString("local_bundle_map", null)
        val bundleMap: BundleMap
        bundleMap = if (bundleMapJson != null) {
            try {
                Gson().fromJson(bundleMapJson, BundleMap::class.java)
            } catch (e: Exception) {
                BundleMap()
            }
        } else {
            BundleMap()
        }
        bundleMap.bundleMap.remove(type)
        val newBundleMapJson = Gson().toJson(bundleMap)
        ResourceConfigStore.putString2("local_bundle_map", newBundleMapJson)
    }

    /**
     * Returns the map held inside the parsed object, so changing it does not update the store;
     * absent or unparseable JSON gives an empty map.
     */
    fun getLocalBundleMap(): HashMap<String, BundleInfo> {
        val json = ResourceConfigStore.getString("local_bundle_map", null)
        if (json != null) {
            val bundleMap: BundleMap
            try {
                bundleMap = Gson().fromJson(json, BundleMap::class.java)
            } catch (e: Exception) {
                return BundleMap().bundleMap
            }
            return bundleMap.bundleMap
        }

        return HashMap()
    }

    /**
     * A null type throws at the !!; a plain file at the path is left alone, and only a directory
     * is removed.
     */
    fun deleteBundleDir(bundleType: String?) {
        val dir = File(getBundleDirPath(bundleType!!))
        if (!dir.exists()) return
        if (dir.isDirectory) {
            dir.deleteRecursively()
        }
    }

    fun getLocalFontMap(): HashMap<String, AssetEntry> {
        val value = ResourceConfigStore.getString("local_font_map", null)
        if (value != null) {
            val fontMap: FontMap
            fontMap = try {
                Gson().fromJson(value, FontMap::class.java)
            } catch (e: Exception) {
                FontMap()
            }
            return fontMap.fontMap
        }
        return HashMap()
    }

    /**
     * Directories are never removed here, even when path names one.
     */
    fun deleteFileIfExists(path: String) {
        val file = File(path)
        if (file.exists() && !file.isDirectory) {
            file.delete()
        }
    }

    fun getUpdatingFlag() = updatingFlag

    /**
     * Unlike the other readers, a parse failure erases the stored bundle map before returning
     * null.
     */
    fun getLocalBundle(bundleType: String): BundleInfo? {
        val json: String? = ResourceConfigStore.getString("local_bundle_map", null)
        if (json != null) {
            try {
                val bundleMap:
                        BundleMap = Gson().fromJson(json, BundleMap::class.java) ?: return null
                return bundleMap.bundleMap?.get(bundleType)
            } catch (e: Exception) {
                ResourceConfigStore.putString2("local_bundle_map", null)
            }
        }
        return null
    }

    /**
     * Returns null when nothing is stored or the JSON cannot be parsed, and leaves the stored
     * value unchanged.
     */
    fun getNeedUpdateList(): BundleList? {
        val json: String? = ResourceConfigStore.getString("need_update_list", null)
        return if (json != null) {
            try {
                Gson().fromJson(json, BundleList::class.java)
            } catch (e: Exception) {
                null
            }
        } else null
    }

    /**
     * Falls back to "" rather than null when nothing is stored.
     */
    fun getLocalBundleMapJson(): String? =
        ResourceConfigStore.getString("local_bundle_map", "")


    /**
     * Only builds a file name, for example "home" becomes "home_temp.zip", with no directory in
     * front.
     */
    fun getTempZipName(name: String): String {
        return "${name}_temp.zip"
    }

    fun getBundleDirPath(bundleName: String): String {
        return "$bundleDir/$bundleName"
    }

    /**
     * For example type "home" gives rnBundle_059/home/main.android.jsbundle.
     */
    fun getMainBundlePath(type: String): String {
        return getBundleDirPath(type) + "/main.android.jsbundle"
    }

    /**
     * Runs at the start of every updateBuiltinBundles call, even when a run is already in
     * progress; when the old tree exists it is deleted with both stored records so they are
     * rebuilt, and the new root is created when missing.
     */
    fun cleanOldRnCache() {
        val oldRnCache = File(rnBundleDir)
        if (oldRnCache.exists()) {
            FileUtils.deleteDirectory(oldRnCache)
            ResourceConfigStore.putString2("need_update_list", null)
            ResourceConfigStore.putString2("local_bundle_map", null)

            val log = LogBuilder(LogCategory.RN_LOG)
            log.type("ReactFileManager")
            log.message("检测到旧版 rn ，准备清理旧版 rn 缓存")
            log.record()
        }

        val file = File(bundleDir)
        if (!file.exists()) {
            file.mkdirs()
        }
    }

    fun getBusinessBundlePath(type: String): String {
        return getBundleDirPath(type) + "/business.android.jsbundle"
    }

    /**
     * Yields one BundleInfo per asset type whose asset version is newer than the installed one and
     * drops the rest. A type with no record, or one ReactBundleManager.isBundleReady reports as
     * not ready, counts as 0.0.0, and a missing asset version counts as 0.0.1. Asset 1.3.0 over
     * ready local 1.2.9 is kept, asset 1.3.0 over ready 1.3.0 is dropped, and a local version with
     * no dot, such as "5", is never treated as older.
     */
    private fun collectBundleUpdates(): List<BundleInfo> {
        val assetBundleMap = loadBundleMapFromAssets() ?: return emptyList()
        val localBundleMap = getLocalBundleMap()
        return assetBundleMap.keys.map { type ->
            val assetVersion = assetBundleMap[type]?.version ?: "0.0.1"
            val localVersion =
                localBundleMap[type]?.version ?: "0.0.0"
            val finalLocalVersion =
                /**
                 * 本地包未就绪时视为 0.0.0
                 */
                if (ReactBundleManager.isBundleReady(type)) {
                    localVersion
                } else "0.0.0"
            BundleInfo(
                type, "", null, if (finalLocalVersion.contains('.') &&
                    compareVersions(
                        assetVersion,
                        finalLocalVersion
                    ) > 0
                ) assetVersion else "", null, "", false, null
            )
        }.filter { info ->
            info.version != ""
        }
    }

    /**
     * Ignores the trigger value and computes the update list only when the chain runs, on
     * fileExecutor.
     */
    object BundleCopyMapper : Function<Int, ObservableSource<out BundleInfo>> {
        override fun apply(t: Int): ObservableSource<out BundleInfo> {
            val needUpdateInfos = collectBundleUpdates()
            val log = LogBuilder(LogCategory.RN_LOG)
            log.type("ReactFileManager")
            log.message("need copy size ${needUpdateInfos.size}")
            log.record()
            return Observable.fromIterable(needUpdateInfos)
        }
    }

    /**
     * An install that returns false maps to absent, so the chain goes on with the next bundle; an
     * exception from opening or copying the asset is not caught here and ends the chain through
     * InitFailureHandler. The record is saved only after a successful install, so the next version
     * comparison sees it.
     */
    object BundleInitFilter : Function<BundleInfo, Optional<BundleInfo>> {
        override fun apply(t: BundleInfo): Optional<BundleInfo> {
            return if (unpackAssetBundle(t.resourceType)) {
                saveLocalBundle(t)
                Optional.of(t)
            } else {
                Optional.absent()
            }
        }
    }

    /**
     * Sends a local broadcast with the installed type as an extra for each present result; absent
     * results send nothing.
     */
    class BundleInitSuccessNotifier(private val application: Application) : Consumer<Optional<BundleInfo>> {
        override fun accept(t: Optional<BundleInfo>) {
            if (t.isPresent) {
                val intent = Intent("broadcast_bundle_init_success").apply {
                    putExtra(
                        "broadcast_bundle_init_type",
                        t.get().resourceType
                    )
                }
                LocalBroadcastManager.getInstance(application).sendBroadcast(intent)
            }
        }
    }

    /**
     * Clears updatingFlag so a later updateBuiltinBundles can start; bundles not yet processed
     * when the error arrives are not installed in this run.
     */
    object InitFailureHandler : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            updatingFlag.set(false)
            val log = LogBuilder(LogCategory.RN_LOG)
            log.type("ReactFileManager")
            log.message("内置资源更新失败")
            log.error(t)
            log.record()
        }
    }

    /**
     * Runs once after every bundle has been handled; it clears updatingFlag and, only on API 23
     * and above, schedules ReactBundleManager.preloadCacheInstances as a background task.
     */
    class InitCompleteAction(private val application: Application) : Action {
        override fun run() {
            updatingFlag.set(false)
            val log = LogBuilder(LogCategory.RN_LOG)
            log.type("ReactFileManager")
            log.message("内置资源更新完成")
            log.record()
            if (Build.VERSION.SDK_INT >= 23) {
                SchedulerProvider.execute(object : BaseTask("rnpreins") {
                    override fun execute() {
                        ReactBundleManager.preloadCacheInstances(application)
                    }
                })
            }
        }
    }

    /**
     * Returns at once and does the work asynchronously; it leaves updatingFlag untouched when
     * there is no application and returns early when compareAndSet finds a run already in
     * progress. The UNBOUND scope means the chain runs until it completes or fails, independent of
     * any lifecycle.
     */
    fun updateBuiltinBundles() {
        cleanOldRnCache()
        val application = RnBootstrap.application ?: return
        if (!updatingFlag.compareAndSet(
                false,
                true
            )
        ) {
            return
        }
        updatingFlag.set(true)
        Observable.just(1)
            .subscribeOn(Schedulers.from(fileExecutor))
            .flatMap(BundleCopyMapper)
            .map(BundleInitFilter)
            .observeOn(Schedulers.from(fileExecutor))
            .`as`(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
            .subscribe(
                BundleInitSuccessNotifier(application),
                InitFailureHandler,
                InitCompleteAction(application)
            )
    }
}
