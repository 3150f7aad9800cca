/*
 * Carries share data and maps web share-channel names to local share type identifiers. A web name
 * such as WeixinSession first passes through getPlatformNameFromWeb to become a platform name.
 * translateToShareType then turns that name into a TYPE_SHARE_ code, and
 * translateWebTypeToLocalType runs both steps over a whole array. The outer class's static methods
 * forward to the single PlatformMapper instance. supportShareMiniProgram combines the shareTypes
 * list with the extension's miniprogram params to report whether a mini-program share is possible.
 */
package app.share;

import app.base.BaseBean;
import java.util.Arrays;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ShareContent extends BaseBean {
    /**
     * These are the web channel names that getPlatformNameFromWeb accepts. WEIXIN_SESSION and
     * WX_MINI_PROGRAM both map to the same platform name.
     */
    public static final String COPY = "copy";
    public static final PlatformMapper Companion = new PlatformMapper(null);
    public static final String QQ = "QQ";
    public static final String QQ_SPACE = "QQSpace";
    public static final String SHARE_TO_FRIEND = "ShareToFriend";
    public static final String SINA_WEIBO = "SinaWeibo";
    public static final String WEIXIN_SESSION = "WeixinSession";
    public static final String WEIXIN_TIMELINE = "WeixinTimeline";
    public static final String WX_MINI_PROGRAM = "WXMiniProgram";
    public String base64string;
    public String brandPath;
    public String content;
    public String contentType;
    public ShareExtCorrect extension;
    public String imageurl;
    public String linkurl;
    /**
     * Holds web channel names; supportShareMiniProgram looks for WX_MINI_PROGRAM in this array.
     */
    public String[] shareTypes;
    public String title = "";
    public String track;
    public String type;

    /**
     * Sets the null-checked strings to empty. base64string, extension and shareTypes stay null,
     * and their setters accept null.
     */
    public ShareContent() {
        this.content = "";
        this.imageurl = "";
        this.linkurl = "";
        this.type = "";
        this.track = "";
        this.brandPath = "";
        this.contentType = "";
    }

    public static final class PlatformMapper {
        public PlatformMapper() {
        }

        public PlatformMapper(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns null for any name not listed, including case variants, because the switch
         * compares strings exactly. For example, "copy" gives TYPE_LINKED but "Copy" gives null.
         */
        public final String getPlatformNameFromWeb(String name) {
            Intrinsics.checkParameterIsNotNull(name, "name");
            switch (name) {
                case ShareContent.SHARE_TO_FRIEND:
                    return "TYPE_FRIEND";
                case ShareContent.WEIXIN_SESSION:
                case ShareContent.WX_MINI_PROGRAM:
                    return "Wechat";
                case ShareContent.QQ:
                    return "QQ";
                case ShareContent.COPY:
                    return "TYPE_LINKED";
                case ShareContent.SINA_WEIBO:
                    return "SinaWeibo";
                case ShareContent.WEIXIN_TIMELINE:
                    return "WechatMoments";
                case ShareContent.QQ_SPACE:
                    return "QZone";
                default:
                    return null;
            }
        }

        public final String translateToShareType(String oldType) {
            Intrinsics.checkParameterIsNotNull(oldType, "oldType");
            // Switches on hashCode and then confirms with equals, because distinct strings can
            // share a hash. A hash match against a different string breaks out to the fallback.
            switch (oldType.hashCode()) {
                case -1707903162:
                    if (oldType.equals("Wechat")) {
                        return "TYPE_SHARE_WECHAT";
                    }
                    break;
                case -692829107:
                    if (oldType.equals("WechatMoments")) {
                        return "TYPE_SHARE_WECHAT_FRIEND_CIRCLE";
                    }
                    break;
                case 2592:
                    if (oldType.equals("QQ")) {
                        return "TYPE_SHARE_QQ";
                    }
                    break;
                case 77596573:
                    if (oldType.equals("QZone")) {
                        return "TYPE_SHARE_QZONE";
                    }
                    break;
                case 318270399:
                    if (oldType.equals("SinaWeibo")) {
                        return "TYPE_SHARE_WEIBO";
                    }
                    break;
            }
            // Unmatched input is returned unchanged, such as TYPE_FRIEND or TYPE_LINKED coming
            // from getPlatformNameFromWeb.
            return oldType;
        }

        /**
         * The output array has the same length and order as the input, with one local type per web
         * type.
         */
        public final String[] translateWebTypeToLocalType(String[] webTypes) {
            Intrinsics.checkParameterIsNotNull(webTypes, "webTypes");
            String[] localTypes = new String[webTypes.length];
            int i = 0;
            for (String webType : webTypes) {
                PlatformMapper Companion = ShareContent.Companion;
                String platformNameFromWeb = Companion.getPlatformNameFromWeb(webType);
                // Unknown web names fall back to the QQ platform name, so no null reaches the
                // result. For example, an unrecognized name becomes TYPE_SHARE_QQ.
                if (platformNameFromWeb == null) {
                    platformNameFromWeb = "TYPE_SHARE_QQ";
                }
                // Example: WeixinTimeline maps to WechatMoments, which then becomes
                // TYPE_SHARE_WECHAT_FRIEND_CIRCLE.
                localTypes[i] = Companion.translateToShareType(platformNameFromWeb);
                i++;
            }
            return localTypes;
        }
    }

    /**
     * Static forwarders that let callers skip Companion; each delegates to the shared
     * PlatformMapper.
     */
    public static final String getPlatformNameFromWeb(String name) {
        return Companion.getPlatformNameFromWeb(name);
    }

    public static final String translateToShareType(String oldType) {
        return Companion.translateToShareType(oldType);
    }

    public static final String[] translateWebTypeToLocalType(String[] webTypes) {
        return Companion.translateWebTypeToLocalType(webTypes);
    }

    public final String getBase64string() {
        return this.base64string;
    }

    public final String getBrandPath() {
        return this.brandPath;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getContentType() {
        return this.contentType;
    }

    public final ShareExtCorrect getExtension() {
        return this.extension;
    }

    public final String getImageurl() {
        return this.imageurl;
    }

    public final String getLinkurl() {
        return this.linkurl;
    }

    public final String[] getShareTypes() {
        return this.shareTypes;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getTrack() {
        return this.track;
    }

    public final String getType() {
        return this.type;
    }

    public final void setBase64string(String base64string) {
        this.base64string = base64string;
    }

    public final void setBrandPath(String brandPath) {
        Intrinsics.checkParameterIsNotNull(brandPath, "<set-?>");
        this.brandPath = brandPath;
    }

    public final void setContent(String content) {
        Intrinsics.checkParameterIsNotNull(content, "<set-?>");
        this.content = content;
    }

    public final void setContentType(String contentType) {
        Intrinsics.checkParameterIsNotNull(contentType, "<set-?>");
        this.contentType = contentType;
    }

    public final void setExtension(ShareExtCorrect extension) {
        this.extension = extension;
    }

    public final void setImageurl(String imageurl) {
        Intrinsics.checkParameterIsNotNull(imageurl, "<set-?>");
        this.imageurl = imageurl;
    }

    public final void setLinkurl(String linkurl) {
        Intrinsics.checkParameterIsNotNull(linkurl, "<set-?>");
        this.linkurl = linkurl;
    }

    public final void setShareTypes(String[] shareTypes) {
        this.shareTypes = shareTypes;
    }

    public final void setTitle(String title) {
        Intrinsics.checkParameterIsNotNull(title, "<set-?>");
        this.title = title;
    }

    public final void setTrack(String track) {
        Intrinsics.checkParameterIsNotNull(track, "<set-?>");
        this.track = track;
    }

    public final void setType(String type) {
        Intrinsics.checkParameterIsNotNull(type, "<set-?>");
        this.type = type;
    }

    /**
     * Requires two conditions. shareTypes must be non-null and contain WXMiniProgram, and
     * extension must be non-null with non-null miniprogram params. For example, shareTypes holding
     * only QQ returns false even when miniprogram params exist.
     */
    public final boolean supportShareMiniProgram() {
        String[] shareTypes = this.shareTypes;
        if (shareTypes == null || !ArraysKt.contains(shareTypes, WX_MINI_PROGRAM)) {
            return false;
        }
        ShareExtCorrect extension = this.extension;
        return (extension != null ? extension.getMiniprogram() : null) != null;
    }

    @Override
    public String toString() {
        // Leaves base64string out of the text. The array prints through Arrays.toString so its
        // elements show, and extension prints through its own toString.
        return "ShareContent{title='" + this.title + "'" + ", content='" + this.content + "'" + ", contentType='" + this.contentType + "'" + ", imageurl='" + this.imageurl + "'" + ", linkurl='" + this.linkurl + "'" + ", type='" + this.type + "'" + ", track='" + this.track + "'" + ", brandPath='" + this.brandPath + "'" + ", shareTypes=" + Arrays.toString(this.shareTypes) + ", extension=" + this.extension + '}';
    }
}
