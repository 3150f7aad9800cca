package com.lorvodex.android.xhscomm.router;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * One deep link with its extras. open starts the Activity of this app whose manifest intent filter
 * takes the link; a link that no Activity takes is logged and nothing opens.
 */
public final class RouterBuilder {
    private static final String TAG = "Routers";
    /** The extra that holds the page's link. */
    static final String RAW_URL = "key_raw_url";

    private final String url;
    private final Bundle extras = new Bundle();

    RouterBuilder(String url) {
        this.url = url;
    }

    public RouterBuilder with(Bundle bundle) {
        if (bundle != null) {
            extras.putAll(bundle);
        }
        return this;
    }

    public RouterBuilder withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public RouterBuilder withInt(String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    public RouterBuilder withLong(String key, long value) {
        extras.putLong(key, value);
        return this;
    }

    public RouterBuilder withFloat(String key, float value) {
        extras.putFloat(key, value);
        return this;
    }

    public RouterBuilder withBoolean(String key, boolean value) {
        extras.putBoolean(key, value);
        return this;
    }

    public RouterBuilder withParcelable(String key, Parcelable value) {
        extras.putParcelable(key, value);
        return this;
    }

    public RouterBuilder withParcelableArrayList(String key, ArrayList<? extends Parcelable> value) {
        extras.putParcelableArrayList(key, value);
        return this;
    }

    /**
     * The intent for this link, limited to this app; null when no Activity of the app takes it.
     */
    public Intent resolve(Context context) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(intent, 0);
        if (found == null || found.isEmpty()) {
            return null;
        }
        intent.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        // The caller's extras win over the link's own arguments.
        putLinkArguments(intent);
        intent.putExtras(extras);
        return intent;
    }

    /**
     * The page gets its link (the intent's data) as "key_raw_url" and the link's query parameters as extras.
     */
    static void putLinkArguments(Intent intent) {
        intent.putExtra(RAW_URL, intent.getDataString());
        for (String name : intent.getData().getQueryParameterNames()) {
            intent.putExtra(name, intent.getData().getQueryParameter(name));
        }
    }

    public boolean open(Context context) {
        return open(context, -1);
    }

    /**
     * With a requestCode of 0 or more and an Activity as context, the screen opens for a result.
     */
    public boolean open(Context context, int requestCode) {
        if (context == null) {
            Log.w(TAG, "no context to open " + url);
            return false;
        }
        Intent intent = resolve(context);
        if (intent == null) {
            Log.w(TAG, "no screen is registered for " + url);
            return false;
        }
        try {
            if (context instanceof Activity) {
                if (requestCode >= 0) {
                    ((Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    context.startActivity(intent);
                }
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
            return true;
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "cannot open " + url, e);
            return false;
        }
    }
}
