/*
 * Success callback for the privacy share-validation request made by FeedOperateHandler: a grant
 * opens the privacy dialog for that handler's feed, a deny shows the server's message as a toast,
 * and any other action does nothing.
 */
package app.feed.operate;

import app.share.ShareValidateResult;
import app.widgets.toast.ToastUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShareResultHandler extends Lambda implements Function1 {
    public final /* synthetic */ FeedOperateHandler operateHandler;

    public ShareResultHandler(FeedOperateHandler feedOperateHandler) {
        super(1);
        this.operateHandler = feedOperateHandler;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((ShareValidateResult) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(ShareValidateResult shareValidateResult) {
        if (shareValidateResult.getAction() == ShareValidateResult.VALIDATE_ACTION_GRANT) {
            // The feed comes from the enclosing operate handler, so the dialog targets the same
            // NoteFeed the handler was built with.
            FeedOperateHandler feedOperateHandler = this.operateHandler;
            feedOperateHandler.actionHandler.fragment.showPrivacyDialog(feedOperateHandler.feed);
        } else if (shareValidateResult.getAction() == ShareValidateResult.VALIDATE_ACTION_DENY) {
            ToastUtils.show(shareValidateResult.getMsg().getContent());
        }
    }
}
