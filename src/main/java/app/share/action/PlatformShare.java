/*
 * Shares content straight to one platform with no dialog. The platform name is mapped to a numeric
 * code, a Base64 share handler is attached, and ShareHelper.share runs at once, reporting to the
 * given callback.
 */
package app.share.action;

import android.content.Context;

import app.share.ShareHelper;
import app.share.ShareViewListener;
import note.share.Base64ShareHandler;
import app.share.ShareContent;
import com.lorvodex.socialsdk.ShareEntity;

/** 平台分享 */
public final class PlatformShare {
    public static final PlatformShare INSTANCE;

    public static final void shareToPlatform(Context context, ShareContent shareContent, String platformName, ShareViewListener shareCallback) {
        ShareEntity shareInfo = new ShareEntity();
        shareInfo.setPlatform(INSTANCE.platformCode(platformName));
        shareInfo.setShareType(2);
        ShareHelper shareHelper = new ShareHelper(shareInfo);
        shareHelper.setShareCallback(shareCallback);
        shareHelper.addHandler(new Base64ShareHandler(context, shareContent));
        shareHelper.share(context);
    }

    /**
     * Matches the name by hash, then by equals; a hash match with different text falls through the
     * later checks to the default. For example, "QQ" gives 4 and "SinaWeibo" gives 3. Any unknown
     * name, including a lower-case "wechat", gives 1, the same code as "WechatMoments".
     */
    public final int platformCode(String platformName) {
        int code;
        switch(platformName.hashCode()) {
            case -1707903162:
                if (platformName.equals("Wechat")) {
                    code = 0;
                    return code;
                }
            case -692829107:
                if (platformName.equals("WechatMoments")) {
                    code = 1;
                    return code;
                }
            case 2592:
                if (platformName.equals("QQ")) {
                    code = 4;
                    return code;
                }
            case 77596573:
                if (platformName.equals("QZone")) {
                    code = 5;
                    return code;
                }
            case 318270399:
                if (platformName.equals("SinaWeibo")) {
                    code = 3;
                    return code;
                }
            default:
                code = 1;
                return code;
        }
    }

    static {
        PlatformShare instance = new PlatformShare();
        INSTANCE = instance;
    }
}
