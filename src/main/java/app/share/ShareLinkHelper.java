/*
 * Builds tracking-tagged share links and turns platform ids and share-type keys into page-name
 * strings. getSharePlatformType maps an int platform to a TYPE_SHARE_* key, getPageName maps such
 * keys to "Share_*" names, and getShareSourceName chains the two and strips the "Share_" prefix.
 * appendShareParams picks a base link from a ShareEntity, adds xhsshare, an optional source, the
 * user id and the app time, and stores the result with setPageUrl. The singleton INST holds no
 * state, and the synthetic overloads fill in default arguments chosen by a bit mask.
 */
package app.share;

import com.lorvodex.socialsdk.MiniProgramShareInfo;
import com.lorvodex.socialsdk.ShareEntity;

import app.account.AccountManager;
import app.account.entities.UserInfoImpl;
import app.config.ConfigManager;

public final class ShareLinkHelper {
    public static final ShareLinkHelper INST = new ShareLinkHelper();

    /**
     * Strips the "Share_" prefix at run time, so this returns "WXMiniProgram"; the QQ variant
     * below works the same way.
     */
    public final String getWxMiniProgramSource() {
        return "Share_WXMiniProgram".replace("Share_", "");
    }

    public final String getQqMiniProgramSource() {
        return "Share_QQMiniProgram".replace("Share_", "");
    }

    /**
     * Platforms 2, 9 and any other unlisted id fall to the default and return "". getPageName("")
     * also returns "", so getShareSourceName yields an empty name for those ids.
     */
    public final String getSharePlatformType(int platform) {
        switch (platform) {
            case 6:
            case 4:
                return "TYPE_SHARE_QQ";
            case 3:
                return "TYPE_SHARE_WEIBO";
            case 0:
                return "TYPE_SHARE_WECHAT";
            case 8:
                return "TYPE_SHARE_WECHAT_WORK";
            case 5:
            case 7:
                return "TYPE_SHARE_QZONE";
            case 1:
                return "TYPE_SHARE_WECHAT_FRIEND_CIRCLE";
            default:
                return "";
        }
    }

    // Appends tracking query parameters to the link that will be shared.
    public static final void appendShareParams(ShareEntity shareEntity, String shareType, String source) {
        boolean isEmpty;
        boolean areEqual;
        // Choosing the base link: type 2 prefers the page URL and falls back to the web URL when
        // the page URL is null or empty. Type 6 uses the page URL only when its mini program info
        // has a non-empty title. Every other type uses the web URL.
        int type = shareEntity.getShareType();
        boolean isLinkEmpty = true;
        String link;
        if (type != 2) {
            if (shareEntity.getShareType() == 6) {
                if (shareEntity.getMiniProgramShareInfo() != null) {
                    MiniProgramShareInfo info = shareEntity.getMiniProgramShareInfo();
                    CharSequence title = info.getTitle();
                    if (title == null || title.length() == 0) {
                        link = shareEntity.getWebUrl();
                    } else {
                        link = shareEntity.getPageUrl();
                    }
                } else {
                    link = shareEntity.getWebUrl();
                }
            } else {
                link = shareEntity.getWebUrl();
            }
        } else {
            String pageUrl = shareEntity.getPageUrl();
            if (pageUrl == null || pageUrl.length() == 0) {
                isEmpty = true;
            } else {
                isEmpty = false;
            }
            if (isEmpty) {
                link = shareEntity.getWebUrl();
            } else {
                link = shareEntity.getPageUrl();
            }
        }
        // isLinkEmpty starts as true and is cleared only for a non-null, non-empty link; otherwise
        // the entity is left untouched.
        if (link != null) {
            if (link.length() != 0) {
                isLinkEmpty = false;
            }
        }
        if (!isLinkEmpty) {
            String pageName = getPageName(shareType);
            StringBuilder sb = new StringBuilder(link);
            // Keeps an existing query string intact, so "p?id=1" gets "&xhsshare=" and "p" gets
            // "?xhsshare=".
            if (link.contains("?")) {
                sb.append("&");
            } else {
                sb.append("?");
            }
            sb.append("xhsshare=");
            // A cover share sends xhsshare=SaveToPhotos and overrides the caller's source with
            // "Cover". Other names only lose their prefix, so "TYPE_SHARE_QQ" gives "QQ",
            // "Page_Correct" stays as it is, and an unknown type gives an empty value.
            areEqual = pageName.equals("Share_Cover");
            if (areEqual) {
                sb.append("Share_SaveToPhotos".replace("Share_", ""));
                source = "Cover";
            } else {
                sb.append(pageName.replace("Share_", ""));
            }
            // source must not be null, because its length is read here. An empty source omits the
            // parameter entirely.
            if (source.length() > 0) {
                sb.append("&source=");
                sb.append(source);
            }
            sb.append("&appuid=");
            // The cast requires the account manager's user info to be a UserInfoImpl; any other
            // type throws ClassCastException.
            sb.append(((UserInfoImpl) AccountManager.INSTANCE.getUserInfo()).getUserid());
            sb.append("&apptime=");
            sb.append(ConfigManager.getAppTime());
            String result = sb.toString();
            // The tagged link is always written to the page URL, even when it was built from the
            // web URL.
            shareEntity.setPageUrl(result);
        }
    }

    public static final String getShareSourceName(boolean isSaveToAlbum, int platform) {
        if (isSaveToAlbum) {
            return "Share_SaveToPhotos".replace("Share_", "");
        }
        // Example: platform 4 gives "TYPE_SHARE_QQ", then "Share_QQ", then "QQ". Platform 8 gives
        // "TYPE_SHARE_WECHAT_WORK", which getPageName does not list, so the result is "".
        return getPageName(INST.getSharePlatformType(platform)).replace("Share_", "");
    }

    public static final String getPageName(String type) {
        // Switching on a null type throws NullPointerException. Unlisted keys, including
        // "TYPE_SHARE_WECHAT_WORK", return "".
        switch (type) {
            case "TYPE_WECHAT_SNAPSHOT":
                return "Share_Snapshot_WeixinSession";
            case "TYPE_DOWNLOAD":
                return "Share_SaveToPhotos";
            case "TYPE_SHARE_QQ":
                return "Share_QQ";
            case "TYPE_CORRECT":
                return "Page_Correct";
            case "TYPE_LINKED":
                return "Share_CopyLink";
            case "TYPE_SHARE_WECHAT":
                return "Share_WeixinSession";
            case "TYPE_SCREENSHOT":
                return "Share_Screenshot";
            case "TYPE_SHARE_QZONE":
                return "Share_QQSpace";
            case "TYPE_RED_CHAT":
                return "Share_Groupchat";
            case "TYPE_MOMENT_COVER_SNAPSHOT":
                return "Share_Cover";
            case "TYPE_MOMENT_LONG_PICTURE":
                return "Share_Longpic";
            case "TYPE_REPORT":
                return "Share_Report";
            case "TYPE_SHARE_WEIBO":
                return "Share_SinaWeibo";
            case "TYPE_SHARE_WECHAT_FRIEND_CIRCLE":
                return "Share_WeixinTimeLine";
            default:
                return "";
        }
    }

    /**
     * Default-argument bridge: when bit 4 of mask is set, source becomes "", so no source
     * parameter is appended. marker is ignored.
     */
    public static /* synthetic */ void appendShareParams(ShareEntity shareEntity, String shareType, String source, int mask, Object marker) {
        if ((mask & 4) != 0) {
            source = "";
        }
        appendShareParams(shareEntity, shareType, source);
    }

    /**
     * When bit 1 of mask is set, isSaveToAlbum defaults to false and the name is derived from the
     * platform alone.
     */
    public static /* synthetic */ String getShareSourceName(boolean isSaveToAlbum, int platform, int mask, Object marker) {
        if ((mask & 1) != 0) {
            isSaveToAlbum = false;
        }
        return getShareSourceName(isSaveToAlbum, platform);
    }
}
