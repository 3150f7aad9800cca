/*
 * Declares one no-argument callback, onDismiss, for feedback dismissal.
 */
package app.core.ui.feedback.listener;

public interface FeedbackDismissListener {
    void onDismiss();
}
