package app.modules.login.view;

/**
 * A screen of the sign-in flow as its manager presenter sees it: it shows the wait for the server and short
 * messages.
 */
public interface BaseLoginView {

    void showLoading(String msg);

    void hideLoading();

    void showToast(String msg);
}
