/*
 * Sends a web page link through an external message sender when the global share switch is on;
 * text and image shares do nothing. isSupported returns false, so SharePlatform.share reports -101
 * and never reaches shareWebpage. The SDK client fetched at construction is released in
 * unregister.
 */
package app.share.platform;

import android.app.Activity;

import app.share.action.ShareSwitch;
import share.callback.ShareCallback;
import app.external.open.api.MessageSender;
import app.external.open.api.SdkClient;
import app.external.open.api.WebpageMessage;

import com.lorvodex.socialsdk.ShareEntity;

/**
 * 描述: 不支持检测的平台，网页分享需开关开启且已设置消息发送者
 *
 */
public final class HuaweiCaasSharePlatform extends SharePlatform {

    /**
     * Taken once from SdkClient.getInstance() in the constructor; unregister checks it for null
     * before releasing it.
     */
    public final SdkClient resourceHandle;

    public MessageSender messageSender;

    @Override
    public boolean isSupported(ShareEntity shareEntity) {
        return false;
    }

    @Override
    public void register() {

    }

    @Override
    public void shareWebpage(ShareEntity shareEntity) {
        // Both the switch and a non-null sender are required, or the callback gets -100 at the
        // end; only the page URL and title go into the message.
        if (ShareSwitch.INSTANCE.isEnabled() && this.messageSender != null) {
            WebpageMessage.Builder messageBuilder = new WebpageMessage.Builder();
            messageBuilder.setUrl(shareEntity.getPageUrl());
            messageBuilder.setTitle(shareEntity.getTitle());
            MessageSender sender = this.messageSender;
            if (sender == null) {
                getCallback().onFail(-3);
                return;
            } else {
                // Sent with type 1; no success or start callback is issued from here.
                sender.send(1, messageBuilder.build());
                return;
            }
        }
        getCallback().onFail(-100);
    }

    @Override
    public void unregister() {
        SdkClient client = this.resourceHandle;
        if (client != null) {
            client.release();
        }
    }

    @Override
    public void shareImage(ShareEntity shareEntity) {
    }

    @Override
    public void shareText(ShareEntity shareEntity) {
    }

    public HuaweiCaasSharePlatform(Activity activity, ShareCallback shareCallback) {
        super(activity, shareCallback);
        this.resourceHandle = SdkClient.getInstance();
    }
}
