/*
 * Handles share-panel operations for generic shared content whose extension carries extra
 * payloads. A friend share parses the extension's JSON message, picks a chat bean class from its
 * "type" field and routes to a SharedUserPage. A report opens the extension's report URL, and a
 * correction emits a ShareOperation on the ShareSdk operate-event stream. A link copies the page
 * URL. The stored Context is passed straight to the router, the event and the clipboard helper.
 */
package share.action;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.entities.chat.ShareGoodsToChatBean;
import com.lorvodex.entities.chat.ShareToChatBean;
import com.lorvodex.pages.Page;
import com.lorvodex.pages.PageExtensionsKt;
import com.lorvodex.pages.SharedUserPage;
import com.lorvodex.socialsdk.ShareEntity;

import app.share.ShareOperateHandler;
import app.share.ShareSdk;
import app.share.clipboard.ClipboardHelper;
import app.share.ShareContent;
import app.share.ShareExtUrl;
import app.share.ShareExtCorrect;
import app.share.ShareOperation;
import app.share.ShareParams;

import org.json.JSONException;
import org.json.JSONObject;

public final class ShareContentAction extends ShareOperateHandler {

    public final Context context;

    public final ShareEntity shareEntity;

    public final ShareContent shareContent;

    public ShareContentAction(Context context, ShareEntity shareEntity, ShareContent shareContent) {
        super();
        this.context = context;
        this.shareEntity = shareEntity;
        this.shareContent = shareContent;
    }

    @Override
    public void handleOperate(String operate) {
        switch (operate) {
            case "TYPE_FRIEND": {
                ShareExtCorrect extension = shareContent.getExtension();
                // Without an extension, or without a friend message, the friend share does
                // nothing.
                if (extension == null) {
                    break;
                }
                String friendMsg = extension.getFriend();
                if (friendMsg == null) {
                    break;
                }
                Parcelable bean;
                try {
                    // The message is parsed twice: once as a JSONObject only to read "type", then
                    // in full by Gson into the chosen bean class.
                    JSONObject json = new JSONObject(friendMsg);
                    // getString throws JSONException when "type" is absent, which lands in the
                    // catch below. Only "goodsDetail" and "general" produce a bean.
                    if ("goodsDetail".equals(json.getString("type"))) {
                        bean = new Gson().fromJson(friendMsg, ShareGoodsToChatBean.class);
                    } else if ("general".equals(json.getString("type"))) {
                        bean = new Gson().fromJson(friendMsg, ShareToChatBean.class);
                    } else {
                        bean = null;
                    }
                } catch (JSONException e) {
                    // A malformed payload fails unchecked, as before.
                    throw new RuntimeException(e);
                }
                // Any other type leaves bean null, so nothing is opened.
                if (bean != null) {
                    Page page = new SharedUserPage(bean);
                    Routers.build(page.getUrl()).with(PageExtensionsKt.toBundle(page)).open(context);
                }
                break;
            }
            case "TYPE_REPORT": {
                ShareExtCorrect extension = shareContent.getExtension();
                // The report route opens only when both the extension and its report URL are
                // present.
                if (extension != null) {
                    String reportUrl = extension.getReportUrl();
                    if (reportUrl != null) {
                        Routers.build(reportUrl).open(context);
                    }
                }
                break;
            }
            case "TYPE_CORRECT": {
                ShareExtCorrect extension = shareContent.getExtension();
                ShareExtUrl correct;
                String content;
                // Any missing link in the extension, correction and URL chain yields the empty
                // string.
                if (extension == null || (correct = extension.getCorrect()) == null
                        || (content = correct.getUrl()) == null) {
                    content = "";
                }
                // Only a non-empty URL is emitted, under the "bean" key, together with the context
                // and the operation name.
                if (!TextUtils.isEmpty(content)) {
                    ShareParams params = new ShareParams();
                    params.set("bean", content);
                    ShareSdk.INSTANCE.getOperateEvents().onNext(new ShareOperation(context, operate, params));
                }
                break;
            }
            case "TYPE_LINKED":
                ClipboardHelper.copyWithToast(context, shareEntity.getPageUrl(), 0);
                break;
            default:
                break;
        }
    }
}
