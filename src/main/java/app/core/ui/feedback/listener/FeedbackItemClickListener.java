/*
 * Callback receiving a clicked feedback bean and its list position.
 */
package app.core.ui.feedback.listener;

import app.core.entities.feedback.FeedBackBean;

public interface FeedbackItemClickListener {
    void onItemClick(int position, FeedBackBean itemBean);
}
