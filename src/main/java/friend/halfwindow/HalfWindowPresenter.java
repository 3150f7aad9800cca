/*
 * Login presenter that draws no content view and reacts only to page jumps. A PageJumpAction
 * finishes the host activity, first setting the result to Activity.RESULT_OK (-1) when the jump
 * reports success. Any other action is ignored.
 */
package friend.halfwindow;

import android.app.Activity;
import android.view.View;

import app.core.arch.action.Action;
import app.loginflow.action.PageJumpAction;
import app.modules.login.model.LoginFlowData;
import app.modules.login.presenter.LoginManagerPresenter;

public final class HalfWindowPresenter extends LoginManagerPresenter {
    public final HalfWindowView view;

    public HalfWindowPresenter(HalfWindowView view) {
        super(view, new LoginFlowData());
        this.view = view;
    }

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public <T> void dispatchAction(Action<T> action) {
        if (action instanceof PageJumpAction) {
            Activity activity = this.getActivity();
            if (((PageJumpAction) action).isSuccess()) {
                activity.setResult(-1);
            }

            activity.finish();
        }

    }

    /**
     * The activity always comes from the view, so the view must return it whenever an action
     * arrives.
     */
    @Override
    public Activity getActivity() {
        return this.view.getActivity();
    }
}
