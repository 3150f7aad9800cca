/*
 * Shares content as a mini program card directly on the "WXMiniProgram" channel, with no dialog.
 * It checks, in order, that the activity is alive, the content type is not "image", mini program
 * params exist, the app is installed and timeline sharing is supported. At the first failure it
 * reports -1 with a localized message. On success it builds the entity, reports 0, shares, then
 * passes the link URL to a UrlShareAction.
 */
package app.share.action;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.share.ShareHelper;
import note.share.ImageUrlShareHandler;
import app.share.track.UrlShareAction;
import app.share.MiniProgramParams;
import app.share.ShareContent;
import app.share.ShareExtCorrect;
import share.util.ActivityUtils;
import share.util.UrlUtils;
import share.util.ShareUtil;
import com.lorvodex.sharesdk.R;
import com.lorvodex.socialsdk.ShareEntity;
import kotlin.jvm.internal.Intrinsics;

/** 直接分享到微信 */
public final class WxMiniProgramShare {

    public static final void shareWxMiniProgram(Activity activity, ShareContent shareContent, ShareTrackListener shareCallback) {
        // A dead activity returns with no callback at all, unlike every other failure here.
        if (ActivityUtils.isActivityAlive(activity)) {
            Context context = activity.getApplicationContext();
            if (!Intrinsics.areEqual(shareContent.getContentType(), "image")) {
                ShareExtCorrect extension = shareContent.getExtension();
                MiniProgramParams miniprogram = extension != null ? extension.getMiniprogram() : null;
                String res;
                if (miniprogram == null) {
                    res = context.getString(R.string.sharesdk_wx_share_errorargument);
                    shareCallback.onShareWithDetail("WXMiniProgram", -1, res);
                } else {
                    String res2;
                    if (!ShareUtil.isWeixinInstalled(context)) {
                        res2 = context.getString(R.string.sharesdk_wx_share_noinstall);
                        shareCallback.onShareWithDetail("WXMiniProgram", -1, res2);
                    } else {
                        String res3;
                        if (!ShareUtil.isWeixinTimelineSupported(context)) {
                            res3 = context.getString(R.string.sharesdk_wx_share_nosupport);
                            shareCallback.onShareWithDetail("WXMiniProgram", -1, res3);
                        } else {
                            // Platform is fixed at 2, and that same value later drives
                            // shareByIndex.
                            ShareEntity shareInfo = new ShareEntity();
                            shareInfo.setMiniProgramUserName(miniprogram.getUsername());
                            shareInfo.setMiniProgramPath(UrlUtils.appendCommonParams$default(miniprogram.getPath(), 0, 2, null));
                            shareInfo.setShareType(1);
                            shareInfo.setPlatform(2);
                            shareInfo.setPageUrl(miniprogram.getWebpageurl());
                            shareInfo.setTitle(miniprogram.getTitle());
                            shareInfo.setDescription(miniprogram.getDesc());
                            String imageUrl;
                            // An empty thumb falls back to the content's own image URL, which is
                            // also the URL the image handler is given.
                            if (TextUtils.isEmpty(miniprogram.getThumb())) {
                                imageUrl = shareContent.getImageurl();
                            } else {
                                imageUrl = miniprogram.getThumb();
                            }

                            shareInfo.setImageUrl(imageUrl);
                            ShareHelper shareHelper = new ShareHelper(shareInfo);
                            shareHelper.addHandler(new ImageUrlShareHandler(context, shareContent.getImageurl()));
                            // Success is reported as 0 before share runs, so the callback does not
                            // depend on the share's outcome.
                            shareCallback.onShare("WXMiniProgram", 0);
                            shareHelper.share(context);
                            (new UrlShareAction(shareContent.getLinkurl())).shareByIndex(shareInfo.getPlatform());
                        }
                    }
                }
            } else {
                // Image content is rejected with the same error-argument message as missing mini
                // program params.
                String res = context.getString(R.string.sharesdk_wx_share_errorargument);
                shareCallback.onShareWithDetail("WXMiniProgram", -1, res);
            }
        }
    }

    static {
        new WxMiniProgramShare();
    }
}
