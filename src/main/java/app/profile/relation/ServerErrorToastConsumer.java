/*
 * Error side effect that shows a toast with the server's message for one specific server error
 * code and ignores every other throwable; it does not rethrow, so in doOnError the error continues
 * downstream unchanged.
 */
package app.profile.relation;

import com.lorvodex.skynet.utils.ServerError;

import app.widgets.toast.ToastUtils;

import io.reactivex.functions.Consumer;

public final class ServerErrorToastConsumer<T> implements Consumer<Throwable> {
    public static final ServerErrorToastConsumer INSTANCE = new ServerErrorToastConsumer();

    public final void showServerErrorToast(Throwable th) {
        // Only server error code -9131 shows its message
        if ((th instanceof ServerError) && ((ServerError) th).getErrorCode() == -9131) {
            ToastUtils.showToast(th.getMessage());
        }
    }

    @Override
    public final void accept(Throwable th) {
        showServerErrorToast(th);
    }
}
