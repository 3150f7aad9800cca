/*
 * Error handler for the share panel's action stream: each error shows a localized generic
 * share-failure toast through the held activity, then logs the throwable.
 */
package app.share;

import android.app.Activity;

import com.lorvodex.sharesdk.R;

import app.error.ErrorLogger;
import app.widgets.toast.ToastUtils;

import io.reactivex.functions.Consumer;

public final class ShareErrorConsumer<T> implements Consumer<Throwable> {
    public final Activity activity;

    public ShareErrorConsumer(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Throwable it) {
        ToastUtils.showToast(activity.getString(R.string.sharesdk_share_error));
        ErrorLogger.log(it);
    }
}
