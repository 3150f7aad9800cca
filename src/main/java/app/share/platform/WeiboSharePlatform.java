/*
 * Shares text, and text with an image, to Weibo through WbShareHandler. Each share builds a
 * WeiboMultiMessage from the entity, signals start and hands the message to the handler. Results
 * come back only when the host passes the returned Intent to handleResultIntent, which maps
 * cancel, fail and success onto the ShareCallback. Support depends on Weibo being installed;
 * register registers the app with the handler, and unregister does nothing.
 */
package app.share.platform;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import share.callback.ShareCallback;
import share.util.ShareUtil;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.lorvodex.socialsdk.ShareEntity;

import java.io.File;

public final class WeiboSharePlatform extends SharePlatform {

    public WbShareHandler shareHandler;

    public final void handleResultIntent(Intent intent) {
        // Failure is reported as -3, the same code QqShareListener uses for an SDK error.
        this.shareHandler.doResultIntent(intent, new WbShareCallback() {

            public void onWbShareCancel() {
                getCallback().onCancel();
            }

            public void onWbShareFail() {
                getCallback().onFail(-3);
            }

            public void onWbShareSuccess() {
                getCallback().onSuccess();
            }
        });
    }

    public final void shareMultiMessage(WeiboMultiMessage weiboMultiMessage) {
        // onStart is sent before the handler takes the message, for every share type here.
        notifyStart();
        this.shareHandler.shareMessage(weiboMultiMessage, false);
    }

    @Override
    public boolean isSupported(ShareEntity shareEntity) {
        return ShareUtil.isWeiboInstalled(getActivity());
    }

    @Override
    public void register() {
        this.shareHandler.registerApp();
    }

    @Override
    public void shareImage(ShareEntity shareEntity) {
        WeiboMultiMessage weiboMultiMessage = new WeiboMultiMessage();
        weiboMultiMessage.textObject = createTextObject(shareEntity);
        // Image shares also carry the title, description and page URL as text.
        weiboMultiMessage.imageObject = createImageObject(shareEntity);

        shareMultiMessage(weiboMultiMessage);
    }

    @Override
    public void shareWebpage(ShareEntity shareEntity) {
        // Web pages are sent as the same text-plus-image message shareImage builds; the page URL
        // travels in the text object's actionUrl.
        shareTextAndImage(shareEntity);
    }

    @Override
    public void unregister() {

    }

    @Override
    public void shareText(ShareEntity shareEntity) {
        WeiboMultiMessage weiboMultiMessage = new WeiboMultiMessage();
        weiboMultiMessage.textObject = createTextObject(shareEntity);
        shareMultiMessage(weiboMultiMessage);
    }

    /**
     * Always returns an ImageObject, which stays unfilled when imgPath is null or the file is
     * missing. Above API 29 the file is decoded into a bitmap and embedded; at 29 or below only
     * the path is set.
     */
    public final ImageObject createImageObject(ShareEntity shareEntity) {
        ImageObject imageObject = new ImageObject();
        if (shareEntity.getImgPath() != null && new File(shareEntity.getImgPath()).exists()) {
            if (Build.VERSION.SDK_INT > 29) {
                String imagePath = shareEntity.getImgPath();
                if (imagePath != null) {
                    imageObject.setImageObject(BitmapFactory.decodeFile(imagePath));
                }
            } else {
                imageObject.imagePath = shareEntity.getImgPath();
            }
        }
        return imageObject;
    }

    /**
     * Text is the description, title is the title and actionUrl is the page URL; none of them is
     * checked for null.
     */
    public final TextObject createTextObject(ShareEntity shareEntity) {
        TextObject textObject = new TextObject();
        textObject.text = shareEntity.getDescription();
        textObject.title = shareEntity.getTitle();
        textObject.actionUrl = shareEntity.getPageUrl();
        return textObject;
    }

    public final void shareTextAndImage(ShareEntity shareEntity) {
        WeiboMultiMessage weiboMultiMessage = new WeiboMultiMessage();
        weiboMultiMessage.textObject = createTextObject(shareEntity);
        weiboMultiMessage.imageObject = createImageObject(shareEntity);

        shareMultiMessage(weiboMultiMessage);
    }

    public WeiboSharePlatform(Activity activity, ShareCallback shareCallback) {
        super(activity, shareCallback);
        this.shareHandler = new WbShareHandler(activity);
    }

}
