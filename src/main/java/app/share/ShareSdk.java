/*
 * Process-wide share SDK state held in static fields behind the INSTANCE singleton. init must run
 * first: it stores the Application and platform id, starts Weibo setup on a separate thread named
 * wb_init, and registers the horizontal plugin subscriber. Two PublishSubjects broadcast operate
 * events and share-success events to whoever subscribes. Until init runs, getAppContext returns
 * null.
 */
package app.share;

import android.annotation.SuppressLint;
import android.app.Application;


import com.lorvodex.sharesdk.share.XYShareHorizonPluginMethod;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.internal.Intrinsics;

@SuppressLint({"StaticFieldLeak"})
public final class ShareSdk {
    public static final ShareSdk INSTANCE = new ShareSdk();
    public static Application appContext;
    public static final PublishSubject<ShareOperation> operateEvents;
    public static int platformId;
    public static final PublishSubject<SharePlatformInfo> shareSuccessEvents;
    // Marked volatile because the Weibo init thread writes it while other threads read it through
    // isSdkReady.
    public static volatile boolean sdkReady;

    static {
        PublishSubject<ShareOperation> operateSubject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(operateSubject, "PublishSubject.create<ShareOperateEvent>()");
        operateEvents = operateSubject;
        PublishSubject<SharePlatformInfo> successSubject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(successSubject, "PublishSubject.create<ShareSuccessEvent>()");
        shareSuccessEvents = successSubject;
    }

    public final int getPlatformId() {
        return platformId;
    }

    public final void init(Application application, int i) {
        Intrinsics.checkParameterIsNotNull(application, "context");
        appContext = application;
        platformId = i;
        // Weibo SDK setup runs on its own thread
        ThreadsKt.thread(true, false, null, "wb_init", 1, new WeiboInitTask(application));
        new XYShareHorizonPluginMethod().addSubscriber();
    }

    public final Application getAppContext() {
        return appContext;
    }

    public final PublishSubject<ShareOperation> getOperateEvents() {
        return operateEvents;
    }

    // Returns the same subject typed as an Observable, so callers of this method get no emit
    // methods.
    public final Observable<ShareOperation> observeOperateEvents() {
        return operateEvents;
    }

    public final PublishSubject<SharePlatformInfo> getShareSuccessEvents() {
        return shareSuccessEvents;
    }

    public final boolean isSdkReady() {
        return sdkReady;
    }

    // Setter that WeiboInitTask uses to set sdkReady once the Weibo SDK is installed.
    public static final void access$setSdkReady$p(ShareSdk shareSdk, boolean z) {
        sdkReady = z;
    }
}
