/*
 * After a dislike, shows a toast, unregisters the feed controller and reports the current note
 * through presenter.notLikeNote. It then removes the current item and, when the current position
 * is 0 afterwards, reads a target position from the intent.
 */
package com.lorvodex.matrix.videofeed.ui

import app.notes.feed.VideoFeedPresenter
import app.widgets.toast.ToastUtils
import com.lorvodex.matrix.R

class DislikeFeedbackCallback(
    private val presenter: VideoFeedPresenter,
    private val activity: VideoFeedActivityV2
) : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        ToastUtils.show(activity.getString(R.string.matrix_common_dislike_feed_back))
        activity.feedController?.unregister()
        // The note is looked up before removeCurrentItem, while currentPosition still refers to
        // the disliked item.
        val feed = activity.getNoteAt(activity.currentPosition)
        if (feed != null) {
            presenter.notLikeNote(feed.id)
        }
        activity.removeCurrentItem()
        if (activity.currentPosition == 0) {
            // -1 is stored when the intent has no need_remove_item_position extra.
            activity.targetPosition = activity.intent.getIntExtra("need_remove_item_position", -1)
        }
    }
}
