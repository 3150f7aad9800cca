/*
 * Builds the note detail feedback dialog for a dislike, stores it on the activity and shows it;
 * the Unit argument is ignored.
 */
package com.lorvodex.matrix.videofeed.ui

import app.core.matrix.feature.dislike.args.DislikeArgs
import app.core.matrix.feature.dislike.args.FeedbackArgs
import app.core.matrix.note.convert.mapper.NoteFeedConverter
import com.lorvodex.matrix.explorefeed.feedback.noteDetail.NoteDetailFeedbackDialog
import com.lorvodex.matrix.minezo.entities.NoteFeed

class DislikeDialogAction(
    private val dislikeList: List<String>,
    private val noteFeed: NoteFeed,
    private val activity: VideoFeedActivityV2,
    private val targetFeed: NoteFeed,
    private val position: Int
) : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        // The feedback arguments name noteFeed by its id and trackId. The dislike arguments
        // convert targetFeed but tag it with noteFeed's trackId, and carry position, the
        // activity's source and true. noteFeed.user is passed last.
        activity.feedbackDialog = NoteDetailFeedbackDialog(
            activity,
            dislikeList,
            FeedbackArgs(
                noteFeed.id,
                noteFeed.trackId,
                "video_feed",
                activity.data.sourceNoteId,
                "video_feed"
            ),
            activity.pageEventSubject,
            DislikeArgs(
                NoteFeedConverter.convert(targetFeed, noteFeed.trackId),
                position,
                activity.data.source,
                true
            ),
            noteFeed.user
        )
        // Assigning the dialog replaces any earlier one held by the activity; the dialog is then
        // read back through the nullable property to show it.
        activity.feedbackDialog?.show()
    }
}
