/*
 * Maps panel operate strings to ShareOperation events pushed onto ShareSdk's operate event stream.
 * Each event carries a new ShareParams built from fields captured at construction. handleOperate
 * decides which event to post and which key identifies the target. A download posts the url and
 * type. A delete posts the hey id or, when that is empty, the session id. Any other operation
 * posts nothing.
 */
package share.action;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.lorvodex.sharesdk.R;

import app.share.ShareOperateHandler;
import app.share.ShareSdk;
import app.share.ShareOperation;
import app.share.ShareParams;
import app.widgets.toast.ToastUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Turns panel operations into ShareOperation events on ShareSdk's operate events for subscribers to act on. It
 * never deletes or downloads by itself.
 */
public final class HeyOperationAction extends ShareOperateHandler {
    public final Activity activity;
    public final String heyId;
    /**
     * Sent only with download events, alongside url.
     */
    public final int heyType;
    /**
     * The only string field that may be null; postSessionEvent needs it non-null, and
     * handleOperate checks it before calling.
     */
    public final String sessionId;
    public final String url;

    public HeyOperationAction(Activity activity, String heyId, String sessionId, String url, int heyType) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(heyId, "heyId");
        Intrinsics.checkParameterIsNotNull(url, "url");
        this.activity = activity;
        this.heyId = heyId;
        this.sessionId = sessionId;
        this.url = url;
        this.heyType = heyType;
    }

    /**
     * Builds a new ShareParams on every call, so no two events share one; hey_id is the only param
     * and type becomes the event's operation name.
     */
    public final void postHeyIdEvent(String type) {
        ShareParams shareParams = new ShareParams();
        shareParams.set("hey_id", this.heyId);
        ShareSdk.INSTANCE.getOperateEvents().onNext(new ShareOperation(this.activity, type, shareParams));
    }

    /**
     * Precondition: sessionId must be non-null, or this throws a NullPointerException before
     * anything is posted. handleOperate calls it only after checking that sessionId is non-null
     * and non-empty.
     */
    public final void postSessionEvent(String type) {
        ShareParams shareParams = new ShareParams();
        String sessionId = this.sessionId;
        if (sessionId != null) {
            shareParams.set("hey_session_id", sessionId);
            ShareSdk.INSTANCE.getOperateEvents().onNext(new ShareOperation(this.activity, type, shareParams));
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    /**
     * Carries both url and heyType so a subscriber has what it needs to fetch the item;
     * handleOperate calls it only when url is non-empty.
     */
    public final void postUrlEvent(String type) {
        ShareParams shareParams = new ShareParams();
        shareParams.set("hey_url", this.url);
        shareParams.set("hey_type", this.heyType);
        ShareSdk.INSTANCE.getOperateEvents().onNext(new ShareOperation(this.activity, type, shareParams));
    }

    @Override
    @SuppressLint({"RxLeakedSubscription"})
    public void handleOperate(String operate) {
        Intrinsics.checkParameterIsNotNull(operate, "operate");
        // The hash test only narrows the branch and equals decides the match; any operation other
        // than TYPE_DOWNLOAD or TYPE_HEY_DELETE posts nothing.
        int hashCode = operate.hashCode();
        if (hashCode != -1063800205) {
            // An incoming TYPE_DOWNLOAD is re-posted under the name TYPE_HEY_DOWNLOAD; with an
            // empty url it is dropped without any message.
            if (hashCode == -668343315 && operate.equals("TYPE_DOWNLOAD") && this.url.length() > 0) {
                postUrlEvent("TYPE_HEY_DOWNLOAD");
            }
        } else if (operate.equals("TYPE_HEY_DELETE")) {
            // without a hey id, delete by session id instead
            if (this.heyId.length() == 0) {
                String sessionId = this.sessionId;
                if (sessionId != null) {
                    if (sessionId.length() > 0) {
                        postSessionEvent("TYPE_HEY_DELETE");
                        return;
                    }
                }
                // Reached when the hey id is empty and the session id is null or empty: a toast is
                // shown and no event is posted.
                ToastUtils.showResource(R.string.sharesdk_weibo_init_error_tips);
                return;
            }
            // A non-empty hey id is used even when a session id is also present.
            postHeyIdEvent("TYPE_HEY_DELETE");
        }
    }
}
