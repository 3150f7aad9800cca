package app.recover;

import android.app.Activity;

import app.mvp.core.MvpView;
import login.view.tree.ItemViewNode;

/**
 * Every navigation, result and finish in the presenter goes through getActivity.
 */
public interface RecoverView extends MvpView {
    Activity getActivity();
    void dispatchAction(ItemViewNode viewNode);
    void returnToMain();
    void finish();
}
