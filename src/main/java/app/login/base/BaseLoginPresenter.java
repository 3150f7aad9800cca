package app.login.base;

import app.core.arch.action.Action;
import app.framework.arch.BasePresenter;
import app.core.login.action.CloseAction;
import app.core.common.action.EmptyReasonEvent;
import app.modules.login.actions.HomePageAction;
import app.loginflow.action.PageJumpAction;
import app.core.login.action.RouteAction;
import app.core.login.action.ShowMessageAction;
import app.loginflow.model.LoginData;
import app.loginflow.presenter.ManagerPresenter;

/**
 * All navigation and messages go to the shared manager presenter instead of being handled here.
 */
public abstract class BaseLoginPresenter extends BasePresenter {
    public final ManagerPresenter loginManagerPresenter;

    public BaseLoginPresenter(ManagerPresenter loginManagerPresenter) {
        this.loginManagerPresenter = loginManagerPresenter;
    }

    /**
     * These typed overloads are final, so a subclass's generic dispatchAction override cannot
     * intercept them. They go straight to the manager.
     */
    public final void dispatchAction(HomePageAction action) {
        this.loginManagerPresenter.dispatchAction((Action) action);
    }

    public final void dispatchAction(PageJumpAction action) {
        this.loginManagerPresenter.dispatchAction((Action) action);
    }

    public final void handlePageJump(PageJumpAction action) {
        dispatchAction(action);
    }

    public final void dispatchAction(RouteAction action) {
        this.loginManagerPresenter.dispatchAction((Action) action);
    }

    /**
     * Toasts are sent as EmptyReasonEvent and alerts as ShowMessageAction; the manager handles
     * both.
     */
    public final void showToast(String msg) {
        this.loginManagerPresenter.dispatchAction((Action) new EmptyReasonEvent(msg));
    }

    public final void showAlert(String msg) {
        this.loginManagerPresenter.dispatchAction((Action) new ShowMessageAction(msg));
    }

    /** A page's wait for the server shows the screen's progress dialog; a failure is toasted. */
    public final void showProgress(String msg) {
        this.loginManagerPresenter.showProgress(true);
    }

    public final void hideProgress() {
        this.loginManagerPresenter.showProgress(false);
    }

    public final void showError(String msg) {
        showToast(msg);
    }

    public final LoginData getLoginModel() {
        return this.loginManagerPresenter.getLoginModel();
    }

    public final ManagerPresenter getLoginManagerPresenter() {
        return this.loginManagerPresenter;
    }

    /**
     * Finishing a step is sent to the manager as a CloseAction.
     */
    public final void dispatchNext() {
        this.loginManagerPresenter.dispatchAction((Action) new CloseAction());
    }
}
