/*
 * Base for share targets: holds the Activity and ShareCallback given at construction and routes a
 * ShareEntity to a subclass's text, webpage or image method. Subclasses report progress through
 * the shared callback, calling notifyStart before launching a share. Each subclass decides what
 * register and unregister do for SDK setup and release.
 */
package app.share.platform;

import android.app.Activity;

import app.error.ErrorLogger;
import share.callback.ShareCallback;

import com.lorvodex.sharesdk.R;
import com.lorvodex.socialsdk.ShareEntity;

/**
 * 描述: 分享平台封装
 *
 */
public abstract class SharePlatform {

    public final Activity activity;

    public final ShareCallback callback;

    static {
        new SharePlatformCompanion();
    }

    public static final class SharePlatformCompanion {

        public SharePlatformCompanion() {
        }
    }

    public abstract boolean isSupported(ShareEntity shareEntity);

    public final Activity getActivity() {
        return this.activity;
    }

    public abstract void shareText(ShareEntity shareEntity);

    public final void notifyStart() {
        // Assumes a non-null callback, unlike the null checks in QqShareListener.
        this.callback.onStart();
    }

    public abstract void shareImage(ShareEntity shareEntity);

    public abstract void shareWebpage(ShareEntity shareEntity);

    public final void share(ShareEntity shareEntity) {
        // Unsupported platforms fail with -101 before any share method runs.
        if (!isSupported(shareEntity)) {
            this.callback.onFail(-101);
            return;
        }
        String sb = "shareEntity.pageUrl =  " + shareEntity.getPageUrl();
        ErrorLogger.log("SharePlatform", sb);
        // Type -1 throws IllegalArgumentException with a localized message; types outside -1 to 2
        // return without any callback.
        switch (shareEntity.getShareType()) {
            case -1:
                throw new IllegalArgumentException(this.activity.getString(R.string.sharesdk_illegal_type));
            case 0:
                shareText(shareEntity);
                return;
            case 1:
                shareWebpage(shareEntity);
                return;
            case 2:
                shareImage(shareEntity);
                return;
            default:
                return;
        }
    }

    public final ShareCallback getCallback() {
        return this.callback;
    }

    public abstract void register();

    public abstract void unregister();

    public SharePlatform(Activity activity, ShareCallback shareCallback) {
        this.activity = activity;
        this.callback = shareCallback;
    }

}
