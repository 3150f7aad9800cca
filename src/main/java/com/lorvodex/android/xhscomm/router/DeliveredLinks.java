package com.lorvodex.android.xhscomm.router;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

/**
 * Turns a link the system delivers (an ACTION_VIEW intent holding only the link) into its page's arguments before
 * the page is created, as the app's own router hands them on (RouterBuilder): the link's query parameters as extras
 * and the link as "key_raw_url". A page the router opened already has them.
 */
public final class DeliveredLinks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
        Intent intent = activity.getIntent();
        if (intent != null && Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null
                && !intent.hasExtra(RouterBuilder.RAW_URL)) {
            RouterBuilder.putLinkArguments(intent);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
