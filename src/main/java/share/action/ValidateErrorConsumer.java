/*
 * Error consumer for validateAndOperate's request: it dismisses the loading dialog and calls the
 * pass callback with null, so the operation still goes ahead without a server result.
 */
package share.action;

import kotlin.jvm.functions.Function1;

import app.widgets.ActivityDialog;

import io.reactivex.functions.Consumer;

/**
 * 校验请求出错时关闭对话框，并以null回调外层
 */
public final class ValidateErrorConsumer<T> implements Consumer<Throwable> {
    /*===========fields===========*/
    public final ActivityDialog dialog;
    public final Function1 onPass;
    /*end*/

    /*===========constructor===========*/
    public ValidateErrorConsumer(final ActivityDialog dialog, final Function1 onPass) {
        this.dialog = dialog;
        this.onPass = onPass;
    }
    /*end*/

    /**
     * 处理异常，关闭对话框
     */
    public final void handleError(Throwable p1) {
        (this.dialog).dismiss();
        // With null, DeleteCallback publishes with show_dialog true, ModifyCallback publishes as
        // usual, and OpenLinkCallback opens nothing.
        this.onPass.invoke(null);
    }

    /**
     * 接收异常
     */
    @Override
    public void accept(final Throwable it) {
        handleError(it);
    }

}
