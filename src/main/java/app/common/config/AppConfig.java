package app.common.config;

import android.content.Context;

import app.core.base.utils.AppUtils;
import lib.base.context.AppContext;

/**
 * This build's identity as shared links carry it: the query parameters naming the app and its version, and whether
 * this is a debug build (whose mini program shares go to the preview version).
 */
public final class AppConfig {
    private AppConfig() {
    }

    public static boolean isDebug() {
        return AppUtils.isDebug();
    }

    /** True for a debug build. */
    public static boolean ChannelFlags() {
        return isDebug();
    }

    /** "platform=android&versionName=..." */
    public static String getAppParams() {
        return "platform=android&versionName=" + AppUtils.getAppVersionName();
    }

    /** The parameters of {@link #getAppParams()} plus the version code. */
    public static String getAppParamsV2() {
        Context context = AppContext.getContext();
        return getAppParams() + "&versionCode=" + AppUtils.getVersionCode(context);
    }
}
