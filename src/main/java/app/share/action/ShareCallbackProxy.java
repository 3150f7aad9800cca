/*
 * Wraps an optional ShareViewListener and forwards share events to it, skipping each forward when
 * the inner listener is null. A success is posted to the main thread. For platforms other than 0,
 * 1 and 2, a delayed success toast follows it.
 */
package app.share.action;

import android.os.Handler;
import android.os.Looper;

import app.share.ShareViewListener;

public final class ShareCallbackProxy implements ShareViewListener {
    public final ShareViewListener callback;

    public ShareCallbackProxy(ShareViewListener shareViewListener) {
        this.callback = shareViewListener;
    }

    /**
     * Static accessor that the anonymous Runnable in onSuccess uses to read the wrapped listener.
     */
    public static final ShareViewListener accessCallback(ShareCallbackProxy proxy) {
        return proxy.callback;
    }

    @Override
    public void onCancel(int platform) {
        ShareViewListener shareViewListener = this.callback;
        if (shareViewListener != null) {
            shareViewListener.onCancel(platform);
        }
    }

    @Override
    public void onFail(int platform, int code) {
        ShareViewListener shareViewListener = this.callback;
        if (shareViewListener != null) {
            shareViewListener.onFail(platform, code);
        }
    }

    @Override
    public void onShareViewDismiss() {
        ShareViewListener shareViewListener = this.callback;
        if (shareViewListener != null) {
            shareViewListener.onShareViewDismiss();
        }
    }

    @Override
    public void onSuccess(int platform) {
        // A new main-looper Handler is created on each call. This lets onSuccess be invoked from
        // any thread while the inner listener still runs on the main thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public final void run() {
                ShareViewListener shareViewListener = ShareCallbackProxy.accessCallback(ShareCallbackProxy.this);
                if (shareViewListener != null) {
                    shareViewListener.onSuccess(platform);
                }
            }
        });
        // Platforms 0, 1 and 2 get no success toast
        if (!(platform == 0 || platform == 1 || platform == 2)) {
            // The toast runs 250 ms later on the same handler, so it is queued after the forwarded
            // onSuccess.
            handler.postDelayed(ShareSuccessToast.INSTANCE, 250L);
        }
    }

    @Override
    public void onShareViewShow() {
        // This event is not forwarded to the inner listener; the interface's default
        // implementation handles it instead.
        ShareViewListener.DefaultImpls.onShareViewShow(this);
    }
}
