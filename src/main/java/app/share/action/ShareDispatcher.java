/*
 * Routes a ShareContent to one of three share paths depending on its content type. Image content
 * goes to PlatformShare and text content goes to QuickShareHelper, both with this dispatcher's
 * shareCallback. Any other content becomes a link share: a ShareEntity is built from the content
 * and is either shared directly to the platform named by the content's type, or shown in a dialog
 * when that type is empty or "ShareToFriend". The dialog gets its items from the
 * ShareTypeResolver. Both link paths wrap shareCallback in a ShareCallbackProxy and report the
 * share through a UrlShareAction built from the unstripped link URL.
 */
package app.share.action;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.lorvodex.socialsdk.ShareEntity;

import java.util.ArrayList;
import java.util.List;

import app.share.ShareHelper;
import app.share.ShareLinkHelper;
import app.share.ShareViewListener;
import note.share.ShareContentHandler;
import share.action.ShareContentAction;
import app.share.track.UrlShareAction;
import share.config.ShareOperateItem;
import app.share.item.ShareItemFactory;
import app.share.MiniProgramParams;
import app.share.ShareContent;
import app.share.ShareExtUrl;
import app.share.ShareExtCorrect;
import share.util.UrlUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ShareDispatcher {
    /**
     * A single stateless resolver that share reaches through the static access helpers.
     */
    public static final ShareTypeResolver companion = new ShareTypeResolver(null);
    /**
     * Defaults to a logging callback. The field is public, so callers can replace it before
     * calling share.
     */
    public ShareViewListener shareCallback = new ShareHelper.LogShareCallback();

    public static final class ShareTypeResolver {
        public ShareTypeResolver() {
        }

        public ShareTypeResolver(DefaultConstructorMarker marker) {
            this();
        }

        public static final List accessResolveShareTypes(ShareTypeResolver resolver, ShareContent shareContent) {
            return resolver.resolveShareTypes(shareContent);
        }

        public static final List accessResolveLinkTypes(ShareTypeResolver resolver, ShareContent shareContent) {
            return resolver.resolveLinkTypes(shareContent);
        }

        /**
         * Reads the integer "page_instance" query parameter from url. It returns 0 when the url is
         * empty, the parameter is absent or the value does not parse as an int. For example,
         * "?page_instance=3" gives 3 and "?page_instance=abc" gives 0.
         */
        public final int parsePageInstance(String url) {
            Intrinsics.checkParameterIsNotNull(url, "url");
            if (url.length() == 0) {
                return 0;
            }
            String queryParameter = Uri.parse(url).getQueryParameter("page_instance");
            int pageInstance = 0;
            if (queryParameter != null) {
                Intrinsics.checkExpressionValueIsNotNull(queryParameter, "Uri.parse(url).getQueryP\u2026ge_instance\") ?: return 0");
                try {
                    pageInstance = Integer.parseInt(queryParameter);
                } catch (Exception e) {
                    return 0;
                }
            }
            return pageInstance;
        }

        /**
         * Builds the platform items for the dialog from the content's web share types.
         */
        public final List<ShareOperateItem> resolveShareTypes(ShareContent shareContent) {
            String[] shareTypes = shareContent.getShareTypes();
            // When there are no types and the content type is "ShareToFriend", one item is made
            // from the content type itself. A null mapping becomes an empty string before
            // translation.
            if (shareTypes == null || shareTypes.length == 0) {
                if (Intrinsics.areEqual(shareContent.getType(), "ShareToFriend")) {
                    ArrayList list = new ArrayList();
                    ShareContent.PlatformMapper contentCompanion = ShareContent.Companion;
                    String platformNameFromWeb = contentCompanion.getPlatformNameFromWeb(shareContent.getType());
                    if (platformNameFromWeb == null) {
                        platformNameFromWeb = "";
                    }
                    list.add(ShareItemFactory.createShareItem$default(contentCompanion.translateToShareType(platformNameFromWeb), null, null, 6, null));
                    return list;
                }
            }
            // A lone "copy" entry counts as no platform list
            if (shareTypes != null && shareTypes.length != 0
                    && (shareTypes.length != 1 || !Intrinsics.areEqual("copy", shareTypes[0]))) {
                ArrayList list = new ArrayList();
                ArrayList addedTypes = new ArrayList();
                // "copy" entries are skipped, and every other web type is mapped to a platform
                // name and then to a share type. Empty translations are dropped, and each share
                // type is added once even if several web types translate to it. For example, two
                // web types that both translate to the same share type yield one item.
                for (String webType : shareTypes) {
                    if (!Intrinsics.areEqual("copy", webType)) {
                        ShareContent.PlatformMapper contentCompanion = ShareContent.Companion;
                        String platformNameFromWeb = contentCompanion.getPlatformNameFromWeb(webType);
                        if (platformNameFromWeb == null) {
                            platformNameFromWeb = "";
                        }
                        String shareType = contentCompanion.translateToShareType(platformNameFromWeb);
                        if (!TextUtils.isEmpty(shareType) && !addedTypes.contains(shareType)) {
                            list.add(ShareItemFactory.createShareItem$default(shareType, null, null, 6, null));
                            addedTypes.add(shareType);
                        }
                    }
                }
                List result = list;
                // If every entry was dropped, the default items are returned, so this list is
                // never empty.
                if (list.isEmpty()) {
                    result = com.app.sharesdk.ui.ShareItemFactory.INSTANCE.getDefaultItems();
                }
                return result;
            }
            return com.app.sharesdk.ui.ShareItemFactory.INSTANCE.getDefaultItems();
        }

        /**
         * Builds the operation items: one linked item for each web type that maps to
         * "TYPE_LINKED", then correct and report items when the extension carries their URLs.
         */
        public final List<ShareOperateItem> resolveLinkTypes(ShareContent shareContent) {
            ArrayList list = new ArrayList();
            String[] shareTypes = shareContent.getShareTypes();
            // A null or empty type list returns an empty list, so the correct and report checks
            // run only when at least one type is present.
            if (shareTypes != null) {
                if (shareTypes.length == 0) {
                    return list;
                }
                for (String webType : shareTypes) {
                    // Duplicates are not filtered here, so two web types that both map to
                    // "TYPE_LINKED" add two linked items.
                    if (Intrinsics.areEqual(ShareContent.Companion.getPlatformNameFromWeb(webType), "TYPE_LINKED")) {
                        list.add(ShareItemFactory.createShareItem$default("TYPE_LINKED", null, null, 6, null));
                    }
                }
                ShareExtCorrect extension = shareContent.getExtension();
                ShareExtUrl correct;
                String url;
                // The correct item needs the extension, its correct object and a non-empty URL,
                // all three present.
                if (extension != null && (correct = extension.getCorrect()) != null) {
                    url = correct.getUrl();
                } else {
                    url = null;
                }
                if (!TextUtils.isEmpty(url)) {
                    list.add(ShareItemFactory.createShareItem$default("TYPE_CORRECT", null, null, 6, null));
                }
                ShareExtCorrect reportExtension = shareContent.getExtension();
                String reportUrl;
                if (reportExtension != null) {
                    reportUrl = reportExtension.getReportUrl();
                } else {
                    reportUrl = null;
                }
                if (!TextUtils.isEmpty(reportUrl)) {
                    list.add(ShareItemFactory.createShareItem$default("TYPE_REPORT", null, null, 6, null));
                }
            }
            return list;
        }
    }

    public final void share(Context context, ShareContent shareContent) {
        String platformNameFromWeb;
        Intrinsics.checkParameterIsNotNull(context, "context");
        // A context that is not an Activity is ignored entirely, because the dialog path casts it
        // to Activity. A null shareContent also returns without doing anything.
        if (context instanceof Activity) {
            ShareHelper shareHelper;
            if (shareContent == null) {
                return;
            }
            // An image or text share both resolve the platform name from the content type, with
            // null replaced by an empty string, and then hand off without building an entity here.
            if (Intrinsics.areEqual(shareContent.getContentType(), "image")) {
                platformNameFromWeb = ShareContent.Companion.getPlatformNameFromWeb(shareContent.getType());
                if (platformNameFromWeb == null) {
                    platformNameFromWeb = "";
                }
                PlatformShare.shareToPlatform(context, shareContent, platformNameFromWeb, this.shareCallback);
                return;
            } else if (Intrinsics.areEqual(shareContent.getContentType(), "text")) {
                platformNameFromWeb = ShareContent.Companion.getPlatformNameFromWeb(shareContent.getType());
                if (platformNameFromWeb == null) {
                    platformNameFromWeb = "";
                }
                QuickShareHelper.shareToPlatform(context, shareContent, platformNameFromWeb, this.shareCallback);
                return;
            } else {
                StringBuilder stringBuilder;
                // The tracker keeps the original link, read before stripSid rewrites it on the
                // content. The entity and all later handlers see the stripped link.
                UrlShareAction urlShareAction = new UrlShareAction(shareContent.getLinkurl());
                shareContent.setLinkurl(UrlUtils.stripSid(shareContent.getLinkurl()));
                ShareEntity shareEntity2 = new ShareEntity();
                shareEntity2.setShareType(1);
                shareEntity2.setTitle(shareContent.getTitle());
                shareEntity2.setDescription(shareContent.getContent());
                shareEntity2.setImageUrl(shareContent.getImageurl());
                shareEntity2.setPageUrl(shareContent.getLinkurl());
                // Mini-program fields are filled only when the content supports them. A missing
                // username stays null, while a missing path becomes empty before the common params
                // are appended.
                if (shareContent.supportShareMiniProgram()) {
                    ShareExtCorrect extension = shareContent.getExtension();
                    MiniProgramParams miniprogram;
                    String username;
                    if (extension != null && (miniprogram = extension.getMiniprogram()) != null) {
                        username = miniprogram.getUsername();
                    } else {
                        username = null;
                    }
                    shareEntity2.setMiniProgramUserName(username);
                    ShareExtCorrect pathExtension = shareContent.getExtension();
                    MiniProgramParams pathMiniprogram;
                    String path;
                    if (pathExtension == null || (pathMiniprogram = pathExtension.getMiniprogram()) == null
                            || (path = pathMiniprogram.getPath()) == null) {
                        path = "";
                    }
                    shareEntity2.setMiniProgramPath(UrlUtils.appendCommonParams$default(path, 0, 2, null));
                }
                // A concrete content type shares directly to one platform, with no dialog. An
                // empty type or "ShareToFriend" goes to the dialog branch instead.
                if (!(TextUtils.isEmpty(shareContent.getType()) || Intrinsics.areEqual(shareContent.getType(), "ShareToFriend"))) {
                    // Each known type sets a numeric platform and the key passed to
                    // appendShareParams. "WXMiniProgram" uses platform 2 but the same key as
                    // "WeixinSession", and any unknown type falls back to platform 1.
                    if (Intrinsics.areEqual(shareContent.getType(), "WeixinSession")) {
                        shareEntity2.setSharePlatform(0);
                        platformNameFromWeb = "TYPE_SHARE_WECHAT";
                    } else if (Intrinsics.areEqual(shareContent.getType(), "WXMiniProgram")) {
                        shareEntity2.setSharePlatform(2);
                        platformNameFromWeb = "TYPE_SHARE_WECHAT";
                    } else if (Intrinsics.areEqual(shareContent.getType(), "QQSpace")) {
                        shareEntity2.setSharePlatform(5);
                        platformNameFromWeb = "TYPE_SHARE_QZONE";
                    } else if (Intrinsics.areEqual(shareContent.getType(), "QQ")) {
                        shareEntity2.setSharePlatform(4);
                        platformNameFromWeb = "TYPE_SHARE_QQ";
                    } else if (Intrinsics.areEqual(shareContent.getType(), "SinaWeibo")) {
                        shareEntity2.setSharePlatform(3);
                        platformNameFromWeb = "TYPE_SHARE_WEIBO";
                    } else {
                        shareEntity2.setSharePlatform(1);
                        platformNameFromWeb = "TYPE_SHARE_WECHAT";
                    }
                    // appendShareParams gets the entity before the platform-3 adjustments below,
                    // so those adjustments read the page URL as it stands after this call.
                    ShareLinkHelper.appendShareParams(shareEntity2, platformNameFromWeb, null, 4, null);
                    // Platform 3 shares put title and link into the text
                    if (!TextUtils.isEmpty(shareContent.getContent()) && shareEntity2.getSharePlatform() == 3) {
                        stringBuilder = new StringBuilder();
                        stringBuilder.append("我在示例社区发现了");
                        stringBuilder.append(shareContent.getTitle());
                        stringBuilder.append(' ');
                        stringBuilder.append(shareEntity2.getPageUrl());
                        shareEntity2.setDescription(stringBuilder.toString());
                    }
                    String imageUrl = shareEntity2.getImageUrl();
                    if (imageUrl == null) {
                        imageUrl = "";
                    }
                    if (shareEntity2.getSharePlatform() == 3 && !TextUtils.isEmpty(imageUrl) && StringsKt.startsWith(imageUrl, "https", false)) {
                        shareEntity2.setImageUrl(StringsKt.replace(imageUrl, "https://", "http://", false));
                    }
                    shareHelper = new ShareHelper(shareEntity2);
                    shareHelper.setShareCallback(new ShareCallbackProxy(this.shareCallback));
                    shareHelper.share(context);
                    // Tracking is recorded right after share returns, keyed by the platform set
                    // above.
                    urlShareAction.shareByIndex(shareEntity2.getSharePlatform());
                    return;
                } else {
                    shareHelper = new ShareHelper(shareEntity2);
                    // setTargets receives the operation items from resolveLinkTypes, and
                    // setExtraTargets receives the platform items from resolveShareTypes.
                    shareHelper.setTargets(ShareTypeResolver.accessResolveLinkTypes(companion, shareContent));
                    shareHelper.setExtraTargets(ShareTypeResolver.accessResolveShareTypes(companion, shareContent));
                    shareHelper.setShareCallback(new ShareCallbackProxy(this.shareCallback));
                    shareHelper.setShareExecutor(new ShareContentHandler(context, shareContent));
                    shareHelper.setOperateHandler(new ShareContentAction(context, shareEntity2, shareContent));
                    shareHelper.setShareTrack(urlShareAction);
                    // The cast holds because the method has already returned for any context that
                    // is not an Activity.
                    ShareHelper.showShareDialog$default(shareHelper, (Activity) context, null, null, 6, null);
                    return;
                }
            }
        }
    }
}
