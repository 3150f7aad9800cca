/*
 * Turns each kind of share request into a ShareEntity and hands it to a ShareHelper, which
 * performs the share for the given context. The image and mini-program paths also install a share
 * executor built from their content before sharing, while the link and text paths set none. The
 * friend path works differently: it opens a shared-user page through the router and then records a
 * tracking event for the url. The class keeps no state and is reached through INSTANCE.
 */
package app.share.dispatch;

import android.content.Context;
import android.os.Parcelable;

import app.share.ShareHelper;
import note.share.Base64ShareHandler;
import note.share.ImageUrlShareHandler;
import app.share.Base64ImageShare;
import app.share.MiniProgramShare;
import app.share.ShareContent;
import app.share.ShareWebContent;
import app.share.TextShare;
import app.share.track.UrlShareAction;
import share.util.UrlUtils;

import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.pages.Page;
import com.lorvodex.pages.PageExtensionsKt;
import com.lorvodex.pages.SharedUserPage;
import com.lorvodex.socialsdk.ShareEntity;

import kotlin.jvm.internal.Intrinsics;

public final class ShareDispatcher {
    public static final ShareDispatcher INSTANCE = new ShareDispatcher();

    /**
     * Uses share type 2 and puts both the base64 data and the image url into a ShareContent; that
     * content reaches only the Base64ShareHandler and is never set on the entity.
     */
    public final void shareImage(Context context, Base64ImageShare base64ImageShare) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(base64ImageShare, "image");
        ShareEntity shareEntity = new ShareEntity();
        shareEntity.setPlatform(base64ImageShare.getPlatform());
        shareEntity.setShareType(2);
        ShareContent shareContent = new ShareContent();
        shareContent.setBase64string(base64ImageShare.getBase64Image());
        shareContent.setImageurl(base64ImageShare.getImage());
        ShareHelper shareHelper = new ShareHelper(shareEntity);
        // The executor is installed before share is called, so the helper already holds the
        // handler when the share runs.
        shareHelper.setShareExecutor(new Base64ShareHandler(context, shareContent));
        shareHelper.share(context);
    }

    /**
     * Uses share type 1, the same type the mini-program path uses, and copies the title, content
     * (as description), image and link (as page url) onto the entity.
     */
    public final void shareLink(Context context, ShareWebContent shareWebContent) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(shareWebContent, "link");
        ShareEntity shareEntity = new ShareEntity();
        shareEntity.setPlatform(shareWebContent.getPlatform());
        shareEntity.setShareType(1);
        shareEntity.setTitle(shareWebContent.getTitle());
        shareEntity.setDescription(shareWebContent.getContent());
        shareEntity.setImageUrl(shareWebContent.getImage());
        shareEntity.setPageUrl(shareWebContent.getLink());
        new ShareHelper(shareEntity).share(context);
    }

    /**
     * Uses share type 0, and the text travels only in the description field.
     */
    public final void shareText(Context context, TextShare textShare) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(textShare, "text");
        ShareEntity shareEntity = new ShareEntity();
        shareEntity.setPlatform(textShare.getPlatform());
        shareEntity.setShareType(0);
        shareEntity.setDescription(textShare.getContent());
        new ShareHelper(shareEntity).share(context);
    }

    /**
     * Packs the parcelable into a SharedUserPage, routes to that page's url with the page as a
     * bundle, and then reports a "TYPE_FRIEND" share for url. UrlShareAction records nothing when
     * url is empty.
     */
    public final void shareToFriend(Context context, Parcelable parcelable, String url) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(parcelable, "data");
        Intrinsics.checkParameterIsNotNull(url, "url");
        Page sharedUserPage = new SharedUserPage(parcelable);
        Routers.build(sharedUserPage.getUrl()).with(PageExtensionsKt.toBundle(sharedUserPage)).open(context);
        new UrlShareAction(url).shareByName("TYPE_FRIEND");
    }

    public final void shareMiniProgram(Context context, MiniProgramShare miniProgramShare) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(miniProgramShare, "miniProgram");
        ShareEntity shareEntity = new ShareEntity();
        shareEntity.setMiniProgramUserName(miniProgramShare.getUserName());
        // The mini-program path gets the common parameters appended by UrlUtils before it is
        // stored, so the entity never carries the raw path.
        shareEntity.setMiniProgramPath(UrlUtils.appendCommonParams$default(miniProgramShare.getPath(), 0, 2, null));
        shareEntity.setShareType(1);
        shareEntity.setPlatform(miniProgramShare.getPlatform());
        shareEntity.setPageUrl(miniProgramShare.getWebpageUrl());
        shareEntity.setTitle(miniProgramShare.getTitle());
        shareEntity.setDescription(miniProgramShare.getDesc());
        shareEntity.setImageUrl(miniProgramShare.getImage());
        ShareHelper shareHelper = new ShareHelper(shareEntity);
        // The handler is built from the same image url that is also set on the entity.
        shareHelper.setShareExecutor(new ImageUrlShareHandler(context, miniProgramShare.getImage()));
        shareHelper.share(context);
    }
}
