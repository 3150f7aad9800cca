package app.recover;

import android.app.Activity;

import app.mvp.core.MessageView;
import app.mvp.core.MvpView;
import login.view.tree.ItemViewNode;

/**
 * Every navigation, result and finish in the presenter goes through getActivity. The screen shows
 * progress and messages through its own loading and toast calls.
 */
public interface RecoverView extends MvpView, MessageView {
    Activity getActivity();
    void dispatchAction(ItemViewNode viewNode);
    void returnToMain();
    void finish();
    void showToast(String msg);
    void showLoading(String msg);
    void hideLoading();

    @Override
    default void showProgress(String message) {
        showLoading(message);
    }

    @Override
    default void hideProgress() {
        hideLoading();
    }

    @Override
    default void showMessage(String message) {
        showToast(message);
    }
}
