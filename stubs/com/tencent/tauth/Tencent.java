package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Stand-in for the QQ / QZone share SDK (not served by a registry). No QQ app is reached: a share is taken as
 * given when its bundle names something to share and the QQ app is installed, and the result goes straight to the
 * listener (onComplete with the bundle, or onError). The last bundle taken is kept for whoever asks.
 */
public class Tencent {
    static final String QQ_PACKAGE = "com.tencent.mobileqq";
    static final int REQUEST_SHARE = 10103;

    private final String appId;
    private final Context context;
    private Bundle lastShare;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context.getApplicationContext());
    }

    /** True when the QQ app is installed on this device. */
    public static boolean isSupportShareToQQ(Context context) {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (!isSupportShareToQQ(activity)) {
            listener.onError(new UiError(-6, "QQ is not installed", appId));
            return;
        }
        boolean hasContent = params.getString("imageLocalUrl") != null || params.getString("targetUrl") != null
                || params.getString("summary") != null;
        if (!hasContent) {
            listener.onError(new UiError(-5, "nothing to share", appId));
            return;
        }
        lastShare = new Bundle(params);
        listener.onComplete(lastShare);
    }

    /** Hands a result that came back to the Activity to the listener; the stand-in sends none, so only a cancel. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_SHARE || listener == null) {
            return false;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel();
        }
        return true;
    }

    public Bundle getLastShare() {
        return lastShare;
    }

    public void releaseResource() {
        lastShare = null;
    }
}
