/*
 * Shared Runnable that shows the share-succeeded toast; ShareCallbackProxy posts it after a
 * successful share.
 */
package app.share.action;


import app.widgets.toast.ToastUtils;

public final class ShareSuccessToast implements Runnable {
    public static final ShareSuccessToast INSTANCE = new ShareSuccessToast();

    @Override
    public final void run() {
        ToastUtils.show(com.lorvodex.sharesdk.R.string.sharesdk_shared_succeed);
    }
}
