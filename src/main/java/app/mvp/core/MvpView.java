package app.mvp.core;

/**
 * A screen driven by a presenter that can show and hide a progress indicator while work runs.
 */
public interface MvpView {
    /** Shows progress, with the message when there is one (null for none). */
    void showProgress(String message);

    void hideProgress();

    /** The static form Kotlin gives a defaulted interface argument: bit 1 set in the mask means no message. */
    final class DefaultImpls {
        private DefaultImpls() {
        }

        public static void showProgress$default(MvpView view, String message, int mask, Object marker) {
            view.showProgress((mask & 1) != 0 ? null : message);
        }
    }
}
