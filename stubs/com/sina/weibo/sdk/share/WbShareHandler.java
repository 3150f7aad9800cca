package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.WeiboMultiMessage;

/**
 * Stand-in for the Weibo SDK's share handler (not served by a registry). No Weibo app is reached: shareMessage
 * takes the message when the app is registered and installed, and doResultIntent reports it to the callback:
 * success for a message with text or an image, fail otherwise, cancel when nothing was taken. A result intent
 * may carry the SDK's "_weibo_resp_errcode" (0 success, 1 cancel, 2 fail), which then decides.
 */
public class WbShareHandler {
    private final Activity activity;
    private boolean registered;
    private WeiboMultiMessage pending;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public boolean registerApp() {
        registered = WbSdk.getAuthInfo() != null;
        return registered;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        if (registered && WbSdk.isWbInstall(activity)) {
            pending = message;
        }
    }

    public WeiboMultiMessage getPendingMessage() {
        return pending;
    }

    public void doResultIntent(Intent intent, WbShareCallback callback) {
        WeiboMultiMessage message = pending;
        pending = null;
        int code;
        if (intent != null && intent.hasExtra("_weibo_resp_errcode")) {
            code = intent.getIntExtra("_weibo_resp_errcode", 2);
        } else if (message == null) {
            code = 1;
        } else {
            boolean hasText = message.textObject != null && message.textObject.text != null;
            boolean hasImage = message.imageObject != null
                    && (message.imageObject.bitmap != null || message.imageObject.imagePath != null);
            code = hasText || hasImage ? 0 : 2;
        }
        if (code == 0) {
            callback.onWbShareSuccess();
        } else if (code == 1) {
            callback.onWbShareCancel();
        } else {
            callback.onWbShareFail();
        }
    }
}
