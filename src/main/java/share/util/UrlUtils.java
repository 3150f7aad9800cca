/*
 * Builds and tidies URL strings: it appends app, user and timestamp query parameters to a path,
 * removes a sid parameter, replaces newlines and checks for HTTP URLs.
 */
package share.util;

import android.net.Uri;
import android.text.TextUtils;

import app.account.AccountManager;
import app.account.entities.UserInfoImpl;
import app.common.config.AppConfig;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class UrlUtils {
    static {
        new UrlUtils();
    }

    /**
     * Bit 2 of mask selects the default limit of 2, which, like any value other than 6, takes the
     * V2 parameter set.
     */
    public static String appendCommonParams$default(String path, int limit, int mask, Object marker) {
        if ((mask & 2) != 0) {
            limit = 2;
        }
        return appendCommonParams(path, limit);
    }

    public static final String appendCommonParams(String path, int limit) {
        Intrinsics.checkParameterIsNotNull(path, "path");
        // An empty path is returned without any parameters being added.
        if (path.length() == 0) {
            return path;
        }
        if (limit == 6) {
            StringBuilder sb = new StringBuilder();
            sb.append(path);
            // The parameters are joined with '&' rather than '?', so the result is only a
            // well-formed query when path already contains one. apptime is the current epoch time
            // in milliseconds, so two calls give different strings.
            sb.append('&');
            sb.append(AppConfig.getAppParams());
            sb.append("&appuid=");
            sb.append(((UserInfoImpl) AccountManager.INSTANCE.getUserInfo()).getUserid());
            sb.append("&apptime=");
            sb.append(System.currentTimeMillis());
            return sb.toString();
        }
        StringBuilder sb2 = new StringBuilder();
        sb2.append(path);
        sb2.append('&');
        sb2.append(AppConfig.getAppParamsV2());
        sb2.append("&appuid=");
        sb2.append(((UserInfoImpl) AccountManager.INSTANCE.getUserInfo()).getUserid());
        sb2.append("&apptime=");
        sb2.append(System.currentTimeMillis());
        return sb2.toString();
    }

    public static final boolean isValidUrl(String url) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        // Delegates to ShareUtil.isHttpUrl.
        return ShareUtil.isHttpUrl(url);
    }

    public static final String stripSid(String url) {
        String result = url;
        // Null becomes an empty string, and that is returned when the input is null or empty.
        if (result == null) {
            result = "";
        }
        if (!TextUtils.isEmpty(url)) {
            Uri imageUri = Uri.parse(url);
            if (!TextUtils.isEmpty(imageUri.getQueryParameter("sid"))) {
                String sid = imageUri.getQueryParameter("sid");
                StringBuilder sb = new StringBuilder();
                sb.append("&sid=");
                sb.append(sid);
                // The text "&sid=value" is removed first so that a middle parameter leaves no
                // stray '&'. Any remaining "sid=value" is then removed. For example,
                // "a?sid=42&b=1" has no "&sid=42", so the second step gives "a?&b=1". The matching
                // is case-sensitive, on the decoded value.
                result = StringsKt.replace(url, sb.toString(), "", false);
                StringBuilder sb2 = new StringBuilder();
                sb2.append("sid=");
                sb2.append(sid);
                return StringsKt.replace(result, sb2.toString(), "", false);
            }
            return result;
        }
        return result;
    }

    public static final String removeNewlines(String url) {
        String result = url;
        if (result == null) {
            result = "";
        }
        // Each "\n" becomes a single space, and null becomes an empty string.
        return StringsKt.replace(result, "\n", " ", false);
    }
}
