/*
 * Shares a ShareContent straight to one named platform, without showing a dialog. shareToPlatform
 * maps the platform name to a number with platformToType and fills a ShareEntity with only a title
 * and description. It then lets ShareHelper share the entity with the caller's listener, and
 * afterwards records the share against the content's link URL.
 */
package app.share.action;

import android.content.Context;

import com.lorvodex.socialsdk.ShareEntity;

import app.share.ShareHelper;
import app.share.ShareViewListener;
import app.share.track.UrlShareAction;
import app.share.ShareContent;
import kotlin.jvm.internal.Intrinsics;

public final class QuickShareHelper {
    public static final QuickShareHelper INSTANCE = new QuickShareHelper();

    public static final void shareToPlatform(Context context, ShareContent shareContent, String platformName, ShareViewListener shareViewListener) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(shareContent, "shareContent");
        Intrinsics.checkParameterIsNotNull(platformName, "platformName");
        Intrinsics.checkParameterIsNotNull(shareViewListener, "shareCallback");
        ShareEntity shareEntity = new ShareEntity();
        // platformToType is an instance method, so it is reached through the INSTANCE singleton.
        shareEntity.setSharePlatform(INSTANCE.platformToType(platformName));
        // Share type 0 differs from the 1 set by the dialog-based paths in this package, and no
        // page URL or image is set here.
        shareEntity.setShareType(0);
        shareEntity.setTitle(shareContent.getTitle());
        shareEntity.setDescription(shareContent.getContent());
        ShareHelper shareHelper = new ShareHelper(shareEntity);
        shareHelper.setShareCallback(shareViewListener);
        shareHelper.share(context);
        // Tracking runs after share(context) returns, using the platform value that platformToType
        // produced.
        new UrlShareAction(shareContent.getLinkurl()).shareByIndex(shareEntity.getSharePlatform());
    }

    public final int platformToType(String platformName) {
        // The switch matches on the string's hash and then confirms with equals, so a hash
        // collision cannot select the wrong name. For example, "QQ" returns 4 and "SinaWeibo"
        // returns 3.
        switch (platformName.hashCode()) {
            case -1707903162:
                if (platformName.equals("Wechat")) {
                    return 0;
                }
                break;
            case -692829107:
                if (platformName.equals("WechatMoments")) {
                    return 1;
                }
                break;
            case 2592:
                if (platformName.equals("QQ")) {
                    return 4;
                }
                break;
            case 77596573:
                if (platformName.equals("QZone")) {
                    return 5;
                }
                break;
            case 318270399:
                if (platformName.equals("SinaWeibo")) {
                    return 3;
                }
                break;
        }
        // Any name that does not match falls back to 1, the same value as "WechatMoments". This
        // includes the empty string that callers substitute when a type has no mapped name.
        return 1;
    }
}
