package app.modules.login.presenter;

import android.app.Activity;
import android.view.View;

import app.loginflow.presenter.ManagerPresenter;
import app.modules.login.model.LoginFlowData;
import app.modules.login.view.BaseLoginView;

import kotlin.jvm.functions.Function1;

/**
 * The manager of a sign-in step shown by a screen of its own (a half window) instead of in a page container: the
 * screen gives the activity and shows the waits.
 */
public abstract class LoginManagerPresenter extends ManagerPresenter {
    private final BaseLoginView loginView;

    public LoginManagerPresenter(BaseLoginView view, LoginFlowData flowData) {
        super(null, null, (Function1<String, View>) type -> null, flowData);
        this.loginView = view;
    }

    @Override
    public abstract Activity getActivity();

    @Override
    public void showProgress(boolean show) {
        if (show) {
            loginView.showLoading("");
        } else {
            loginView.hideLoading();
        }
    }
}
