package app.base.mvp;

/**
 * The view side of a screen driven by a presenter of type P; the screen's own interface names what it shows.
 */
public interface BaseView<P> {

    /** Shows that the screen waits for the server. */
    void showProgress(String msg);

    void hideProgress();
}
