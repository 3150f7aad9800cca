/*
 * Shared consumer for stream errors: accept forwards to showServerErrorToast, which toasts the
 * message only for a ServerError with the listed code; any other throwable is ignored.
 */
package app.profile.relation;

import com.lorvodex.skynet.utils.ServerError;

import app.widgets.toast.ToastUtils;

import io.reactivex.functions.Consumer;

public final class ServerErrorToastHandler<T> implements Consumer<Throwable> {
    public static final ServerErrorToastHandler INSTANCE = new ServerErrorToastHandler();

    public final void showServerErrorToast(Throwable th) {
        // Only server error code -9131 shows its message
        if ((th instanceof ServerError) && ((ServerError) th).getErrorCode() == -9131) {
            ToastUtils.showToast(th.getMessage());
        }
    }

    @Override
    public void accept(Throwable th) {
        showServerErrorToast(th);
    }
}
