/*
 * Forwards lifecycle events to a VideoFeedGuideManager in the shape androidx lifecycle expects of
 * a generated adapter. Only ON_DESTROY is acted on, calling onActivityDestroy, and the catch-all
 * ON_ANY pass returns at once.
 */
package com.lorvodex.matrix.videofeed.utils;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class VideoFeedGuideManager_LifecycleAdapter implements GeneratedAdapter {
    public final VideoFeedGuideManager guideManager;

    public VideoFeedGuideManager_LifecycleAdapter(VideoFeedGuideManager guideManager) {
        this.guideManager = guideManager;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            // With a logger, approveCall keeps the method from running twice for one event;
            // without one the call always goes through.
            if (!hasLogger || logger.approveCall("onActivityDestroy", 1)) {
                guideManager.onActivityDestroy();
            }
        }
    }
}
