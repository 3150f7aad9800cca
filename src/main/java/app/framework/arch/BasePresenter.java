package app.framework.arch;

import app.core.arch.action.Action;

/**
 * A presenter that views drive with actions: dispatch hands each action to handleAction, which a
 * presenter overrides for the actions it knows; the others are ignored. destroy lets the view's
 * owner end the presenter's work when the page goes away.
 */
public class BasePresenter {

    public <T> void dispatch(Action<T> action) {
        handleAction(action);
    }

    public <T> void handleAction(Action<T> action) {
    }

    public void destroy() {
    }
}
