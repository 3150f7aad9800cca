package app.modules.foundation.mvp;

/**
 * A screen that a presenter drives: it shows the wait for the server, an error and short messages.
 */
public interface BaseView {

    void showProgress(String msg);

    void hideProgress();

    void showLoading();

    void showError(String msg);

    void showToast(String msg);
}
