/*
 * Holds the dialog and the action handler that subclasses share. bind must be called before
 * setupDialog or either getter is used, because an unset field makes the getter throw Kotlin's
 * uninitialized-property exception.
 */
package app.share.dialog;

import app.share.ShareDialog;
import app.share.item.ShareActionHandler;

import kotlin.jvm.internal.Intrinsics;

public abstract class ShareDialogBase {
    public ShareDialog shareDialog;
    public ShareActionHandler presenter;

    public final void bind(ShareDialog shareDialog, ShareActionHandler shareActionHandler) {
        Intrinsics.checkParameterIsNotNull(shareDialog, "shareDialog");
        Intrinsics.checkParameterIsNotNull(shareActionHandler, "presenter");
        this.shareDialog = shareDialog;
        this.presenter = shareActionHandler;
    }

    public final ShareDialog getShareDialog() {
        ShareDialog shareDialog = this.shareDialog;
        if (shareDialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("shareDialog");
        }
        return shareDialog;
    }

    public final ShareActionHandler getPresenter() {
        ShareActionHandler shareActionHandler = this.presenter;
        if (shareActionHandler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return shareActionHandler;
    }

    public abstract void setupDialog();
}
