/*
 * Routes share actions to a listener: handleAction passes only actions that carry a share type to
 * shareText, which reports that value to the listener as the selection and then dismisses it.
 */
package app.share.item;

import app.core.arch.action.Action;
import app.framework.arch.BasePresenter;
import kotlin.jvm.internal.Intrinsics;

public final class ShareActionHandler extends BasePresenter {
    public final ShareListener shareView;

    public ShareActionHandler(ShareListener shareView) {
        super();
        Intrinsics.checkParameterIsNotNull(shareView, "shareView");
        this.shareView = shareView;
    }

    @Override
    public <T> void handleAction(Action<T> action) {
        Intrinsics.checkParameterIsNotNull(action, "action");
        if (action instanceof ShareTypeHolder) {
            shareText(((ShareTypeHolder) action).getType());
        }
    }

    public final void shareText(String text) {
        // The selection is always reported before the dismiss call, so the listener gets the value
        // while still shown.
        this.shareView.onSelect(text);
        this.shareView.onDismiss();
    }
}
