/*
 * Reports a failed comment load to CommentTracker with status -1.
 */
package app.notes.feed

import io.reactivex.functions.Consumer

object NoteErrorConsumer : Consumer<Throwable> {

    override fun accept(it: Throwable) {
        CommentTracker.trackCommentLoad("note", -1, it)
    }
}
