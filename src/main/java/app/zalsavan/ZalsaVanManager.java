/*
 * Keeps installed bundles in step with the list ReactFileManager marks as needing update.
 * checkUpdate runs one pass at a time, guarded by the updating flag: it filters that list with
 * canUpdateNow, fetches each bundle through downloadBundle, unpacks and installs it in
 * prepareBundle, and for each bundle that ends up ready calls onBundleUpdated, which reports
 * success, drops the type from the need-update list and sends local broadcasts. The installedTypes
 * set carries the install result from prepareBundle to the subscriber of the same pass.
 */
package app.zalsavan;

import android.app.Application;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.log.LogBuilder;
import app.log.LogCategory;
import app.net.conn.NetworkConnManager;
import app.rn.bridge.RnBootstrap;
import app.preload.config.BundleList;
import app.preload.config.BundleInfo;
import app.zalsavan.RnTracker.ResourceStatus;
import app.rn.bundle.BundleLoader;
import app.utils.common.DeviceUtils;
import app.storage.FileUtils;
import app.utils.HashUtils;
import app.utils.async.SchedulerProvider;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ScopeProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

public final class ZalsaVanManager {
    private static AtomicBoolean updating = new AtomicBoolean(false);

    public static final ZalsaVanManager INSTANCE = new ZalsaVanManager();

    /**
     * Types whose zip was installed by prepareBundle and not yet counted by the run.
     */
    private final Set<String> installedTypes = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    private ZalsaVanManager() {
    }

    public final void checkUpdate() {
        // compareAndSet makes test and set one atomic step, so two threads calling at once start
        // only one pass; the caller that loses returns without touching the flag.
        if (!updating.compareAndSet(false, true)) {
            return;
        }

        // No pass runs while ReactFileManager reports its own update; the flag must be cleared
        // here because none of the stream callbacks that normally clear it will fire.
        if (ReactFileManager.INSTANCE.getUpdatingFlag().get()) {
            updating.set(false);
            return;
        }

        // Each success report measures from this start time to that bundle's delivery, so later
        // bundles in the same pass report longer durations.
        long currentTimeMillis = System.currentTimeMillis();

        ReactFileManager.INSTANCE.cleanOldRnCache();

        Observable<BundleInfo> observable = Observable.create(new ObservableOnSubscribe<BundleList>() {
            @Override
            public void subscribe(ObservableEmitter<BundleList> it) {
                // A null list emits nothing and the stream just completes, which still clears the
                // updating flag.
                BundleList needUpdate = ReactFileManager.INSTANCE.getNeedUpdateList();
                if (needUpdate != null) {
                    it.onNext(needUpdate);
                }
                it.onComplete();
            }
        }).subscribeOn(SchedulerProvider.io())
                .map(new Function<BundleList, List<BundleInfo>>() {
                    @Override
                    public List<BundleInfo> apply(BundleList it) {
                        // Keeps only bundles allowed on the current network; with no network the
                        // list is empty and the pass completes without downloading.
                        List<BundleInfo> list = new ArrayList<>();
                        for (BundleInfo bundle : it.getBundleList()) {
                            if (canUpdateNow(bundle)) {
                                list.add(bundle);
                            }
                        }
                        return list;
                    }
                })
                .flatMap(new Function<List<? extends BundleInfo>, ObservableSource<? extends Observable<BundleInfo>>>() {
                    @Override
                    public Observable<Observable<BundleInfo>> apply(List<? extends BundleInfo> it) {
                        // Each bundle's download is only wrapped here, not subscribed; the next
                        // flatMap subscribes to all of them and merges the results, so bundles
                        // reach prepareBundle in completion order rather than list order.
                        return Observable.fromIterable(it)
                                .map(new Function<BundleInfo, Observable<BundleInfo>>() {
                                    @Override
                                    public Observable<BundleInfo> apply(final BundleInfo bundle) {
                                        // a failed download is skipped instead of ending the whole update
                                        return downloadBundle(bundle)
                                                .onErrorResumeNext(Observable.<BundleInfo>empty());
                                    }
                                });
                    }
                })
                .flatMap(new Function<Observable<BundleInfo>, ObservableSource<? extends BundleInfo>>() {
                    @Override
                    public Observable<BundleInfo> apply(Observable<BundleInfo> it) {
                        return it.map(new Function<BundleInfo, BundleInfo>() {
                            @Override
                            public BundleInfo apply(BundleInfo bundle) {
                                // An exception thrown here, for example when the downloaded zip
                                // cannot be read for hashing, comes after the onErrorResumeNext
                                // above, so it reaches the error consumer and ends the whole pass.
                                prepareBundle(bundle);
                                return bundle;
                            }
                        });
                    }
                });

        // UNBOUND ties the subscription to no lifecycle, so the pass runs until it completes or
        // fails.
        ScopeProvider provider = ScopeProvider.UNBOUND;
        observable.as(AutoDispose.<BundleInfo>autoDisposable(provider))
                .subscribe(
                        new Consumer<BundleInfo>() {
                            @Override
                            public void accept(BundleInfo bundle) {
                                // Success is counted only when the bundle is ready after
                                // preparing and its listed version was installed or is already
                                // the local one. Any other bundle is only logged.
                                BundleInfo localBundle = ReactBundleManager.INSTANCE.getBundleInfo(bundle.getResourceType());
                                // remove both tests and clears the mark, so an install is not
                                // counted again in a later pass. Example: listed 1.2.0, local
                                // 1.1.0, hash mismatch in prepareBundle leaves no mark and the
                                // versions differ, so only the error log is written.
                                boolean installed = installedTypes.remove(bundle.getResourceType())
                                        || localBundle != null && Intrinsics.areEqual(localBundle.getVersion(), bundle.getVersion());
                                if (installed && ReactBundleManager.INSTANCE.isBundleReady(bundle.getResourceType())) {
                                    RnTracker.INSTANCE.reportDownload(bundle.getResourceType(), System.currentTimeMillis() - currentTimeMillis);
                                    onBundleUpdated(bundle);
                                } else {
                                    LogBuilder logBuilder = new LogBuilder(LogCategory.RN_LOG);
                                    logBuilder.setTag("ZalsaVanManager");
                                    logBuilder.setMessage("unaip bundle:" + bundle.getResourceType() + " error");
                                    logBuilder.log();
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                LogBuilder logBuilder = new LogBuilder(LogCategory.RN_LOG);
                                logBuilder.setTag("ZalsaVanManager");
                                logBuilder.setMessage("download bundle error");
                                logBuilder.setThrowable(throwable);
                                logBuilder.log();
                                // An error ends the pass, so the flag is cleared here as well as
                                // on completion; bundles not yet handled wait for the next
                                // checkUpdate call.
                                updating.set(false);
                            }
                        },
                        new Action() {
                            @Override
                            public void run() {
                                updating.set(false);

                                LogBuilder logBuilder = new LogBuilder(LogCategory.RN_LOG);
                                logBuilder.setTag("ZalsaVanManager");
                                logBuilder.setMessage("download bundle complete");
                                logBuilder.log();
                            }
                        });
    }

    /**
     * The status travels as its ordinal, so receivers map it back by position in ResourceStatus,
     * and reordering that enum changes what they read. Logging and, for any non-SUCCESS status,
     * the error report happen even with no Application; only the broadcast is skipped then.
     */
    public final void sendUpdateBroadcast(String bundleType, ResourceStatus status) {
        Intent intent = new Intent("broadcast_bundle_update_complete");
        intent.putExtra("broadcast_bundle_update_status", status.ordinal());
        intent.putExtra("broadcast_bundle_update_finish_bundle_type", bundleType);

        LogBuilder logBuilder = new LogBuilder(LogCategory.RN_LOG);
        logBuilder.setTag("ZalsaVanManager");
        logBuilder.setMessage("update end :" + bundleType + ',' + status.name());
        logBuilder.log();

        if (status != ResourceStatus.SUCCESS) {
            RnTracker.INSTANCE.reportError(bundleType, status.name());
        }
        Application app = RnBootstrap.INSTANCE.getApplication();
        if (app != null) {
            LocalBroadcastManager.getInstance(app)
                    .sendBroadcast(intent);
        }
    }

    /**
     * Reads the whole file into memory and compares its HashUtils hash with the expected value;
     * readBytes throws if the file is missing or unreadable, so callers get an exception rather
     * than false.
     */
    public final boolean isFileHashMatch(final String hash, final File file) {
        return Intrinsics.areEqual(hash, HashUtils.hashOf(FilesKt.readBytes(file)));
    }

    public final Observable<BundleInfo> downloadBundle(final BundleInfo newBundle) {
        final String bundleDir = ReactFileManager.INSTANCE.getBundleDirPath(
                ReactFileManager.INSTANCE.getTempZipName(newBundle.getResourceType()));

        // With no local bundle or a null version the default "0.0.0" is used; it contains a dot,
        // so it never takes the dotless case below.
        BundleInfo localBundle = ReactBundleManager.INSTANCE.getBundleInfo(newBundle.getResourceType());
        String localBundleVersion = localBundle == null || localBundle.getVersion() == null
                ? "0.0.0" : localBundle.getVersion();

        // A ready local bundle whose version has no dot, such as "42", is kept whatever the listed
        // version is, and no request is made. Here and in the next case the returned Observable
        // emits synchronously on subscription.
        if (!localBundleVersion.contains(".")
                && ReactBundleManager.INSTANCE.isBundleReady(newBundle.getResourceType())) {
            LogBuilder logBuilder = new LogBuilder(LogCategory.RN_LOG);
            logBuilder.setTag("ZalsaVanManager");
            logBuilder.setMessage("bundle 存在本地直接下载的版本，取消网络下载");
            logBuilder.log();

            return Observable.create(new ObservableOnSubscribe<BundleInfo>() {
                @Override
                public void subscribe(ObservableEmitter<BundleInfo> it) {
                    it.onNext(newBundle);
                    it.onComplete();
                }
            });
        }

        // Example: local and listed both "1.2.0" with the bundle ready, so nothing is fetched; if
        // the bundle is not ready the same version is downloaded again.
        if (Intrinsics.areEqual(localBundleVersion, newBundle.getVersion()) && ReactBundleManager.INSTANCE.isBundleReady(newBundle.getResourceType())) {
            LogBuilder logBuilder = new LogBuilder(LogCategory.RN_LOG);
            logBuilder.setTag("ZalsaVanManager");
            logBuilder.setMessage("bundle " + newBundle.getResourceType() + ' ' + localBundleVersion + " 已经存在无需下载");
            logBuilder.log();

            return Observable.create(new ObservableOnSubscribe<BundleInfo>() {
                @Override
                public void subscribe(ObservableEmitter<BundleInfo> it) {
                    it.onNext(newBundle);
                    it.onComplete();
                }
            });
        }

        LogBuilder logBuilder = new LogBuilder(LogCategory.RN_LOG);
        logBuilder.setTag("ZalsaVanManager");
        logBuilder.setMessage("执行Bundle 下载任务 : " + newBundle.getResourceType() + "   link : " + newBundle.getDownloadLink());
        logBuilder.log();

        // The response body is written to the temp zip path; a failure in fetching or saving
        // becomes an error of this Observable, which checkUpdate replaces with an empty one.
        return new ReactResourceRepository().fetchBundleFromLink(newBundle.getDownloadLink())
                .map(new Function<ResponseBody, BundleInfo>() {
                    @Override
                    public BundleInfo apply(ResponseBody it) {
                        ReactFileManager.INSTANCE.saveResponseToFile(bundleDir, it);
                        return newBundle;
                    }
                });
    }

    /**
     * With no Application or no network the answer is false. Because && binds tighter than ||, the
     * test reads (wifi and on Wi-Fi) or always: "wifi" on mobile data gives false, "always" on
     * mobile data gives true, and any other value, null included, gives false.
     */
    private final boolean canUpdateNow(BundleInfo bundle) {
        boolean canUpdate = false;
        Application app = RnBootstrap.INSTANCE.getApplication();
        if (app != null) {
            if (!DeviceUtils.isNetworkAvailable(app)) {
                return false;
            }
            if (Intrinsics.areEqual(bundle.getUpdateWhen(), "wifi")
                    && NetworkConnManager.instance.isWifi()
                    || Intrinsics.areEqual(bundle.getUpdateWhen(), "always")) {
                canUpdate = true;
            }
        }

        return canUpdate;
    }

    public final BundleInfo prepareBundle(BundleInfo bundle) {
        /**
         * bundle 解压，安装操作
         */
        if ( Intrinsics.areEqual(bundle.getResourceType(), "hammer-app"))  {
            // Any loaded bundle type at all blocks this resource type, not only a matching one;
            // the length check requires getBundleType to be non-null.
            if (BundleLoader.INSTANCE.getBundleType().length() > 0) {
                LogBuilder logBuilder = new LogBuilder(LogCategory.RN_LOG);
                logBuilder.setTag("ZalsaVanManager");
                logBuilder.setMessage("bundle " + BundleLoader.INSTANCE.getBundleType() + " 正在使用，无法更新 Fake App");
                logBuilder.log();

                return bundle;
            }
        }


        // The loaded bundle is returned unchanged with no install mark, so checkUpdate counts it a
        // success only if its local version already matches the listed one.
        if (Intrinsics.areEqual(BundleLoader.INSTANCE.getBundleType(), bundle.getResourceType())) {
            LogBuilder logBuilder = new LogBuilder(LogCategory.RN_LOG);
            logBuilder.setTag("ZalsaVanManager");
            logBuilder.setMessage("bundle " + bundle.getResourceType() + " 正在使用，无法更新");
            logBuilder.log();
            return bundle;
        }

        final String bundleDir = ReactFileManager.INSTANCE.getBundleDirPath(
                ReactFileManager.INSTANCE.getTempZipName(bundle.getResourceType()));
        BundleInfo localBundle = ReactBundleManager.INSTANCE.getBundleInfo(bundle.getResourceType());
        String localBundleVersion = localBundle == null || localBundle.getVersion() == null
                ? "0.0.0" : localBundle.getVersion();

        // Both cases that let downloadBundle skip the network land here: the bundle is already
        // installed, so any temp zip for this type is deleted and nothing is unpacked.
        if ((Intrinsics.areEqual(localBundleVersion, bundle.getVersion()) || !localBundleVersion.contains("."))
                && ReactBundleManager.INSTANCE.isBundleReady(bundle.getResourceType())) {
            FileUtils.deleteFile(bundleDir);
            LogBuilder logBuilder = new LogBuilder(LogCategory.RN_LOG);
            logBuilder.setTag("ZalsaVanManager");
            logBuilder.setMessage("bundle " + bundle.getResourceType() + ' ' + localBundleVersion + " 已经存在，无需解压");
            logBuilder.log();
            return bundle;
        }

        // Only a zip whose hash equals the listed hashValue is installed and marked; on a mismatch
        // the bundle is returned unmarked and checkUpdate treats it as failed unless the local
        // version already matches.
        boolean isHashMatch = isFileHashMatch(bundle.getHashValue(), new File(bundleDir));
        if (isHashMatch) {
            ReactFileManager.INSTANCE.installBundleZip(bundle.getResourceType(), bundleDir);
            installedTypes.add(bundle.getResourceType());
        }
        return bundle;
    }

    /**
     * Sends the SUCCESS status broadcast, removes the type from the need-update list, stores the
     * new bundle info through saveBundleInfo, then sends a finish broadcast that carries only the
     * type.
     */
    public final void onBundleUpdated(BundleInfo successBundle) {
        sendUpdateBroadcast(successBundle.getResourceType(), ResourceStatus.SUCCESS);

        BundleList needUpdate = ReactFileManager.INSTANCE.getNeedUpdateList();
        if (needUpdate != null) {
            // Only the first entry with a matching resource type is found and removed; a second
            // entry of the same type stays listed.
            Iterator<BundleInfo> iterator = needUpdate.getBundleList().iterator();
            BundleInfo resourceInfo = null;
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                BundleInfo bundle = iterator.next();
                if (Intrinsics.areEqual(bundle.getResourceType(), successBundle.getResourceType())) {
                    resourceInfo = bundle;
                    break;
                }
            }
            BundleInfo localBundle = resourceInfo;

            if (localBundle != null) {
                LogBuilder logBuilder = new LogBuilder(LogCategory.RN_LOG);
                logBuilder.setTag("ZalsaVanManager");
                logBuilder.setMessage("delete bundle " + localBundle.getResourceType() + " from need update list");
                logBuilder.log();
                needUpdate.getBundleList().remove(localBundle);
                ReactFileManager.INSTANCE.bundleListOf(needUpdate);
            }
        }

        ReactFileManager.INSTANCE.saveBundleInfo(successBundle);

        // A broadcast separate from the status one in sendUpdateBroadcast; it too is dropped when
        // no Application is available.
        Intent intent = new Intent("broadcast_bundle_update_finish");
        intent.putExtra("broadcast_bundle_update_finish_bundle_type", successBundle.getResourceType());
        Application app = RnBootstrap.INSTANCE.getApplication();
        if (app != null) {
            LocalBroadcastManager.getInstance(app)
                    .sendBroadcast(intent);
        }

        LogBuilder logBuilder = new LogBuilder(LogCategory.RN_LOG);
        logBuilder.setTag("ZalsaVanManager");
        logBuilder.setMessage("资源更新完成 : " + successBundle.getResourceType());
        logBuilder.log();
    }
}
