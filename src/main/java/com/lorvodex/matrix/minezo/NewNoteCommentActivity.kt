package com.lorvodex.matrix.minezo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import android.widget.TextView
import app.error.ErrorLogger
import app.notes.matrix.comment.repo.model.CommentModel
import app.widgets.toast.ToastUtils
import com.lorvodex.entities.CommentBean
import com.lorvodex.matrix.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * The page to write a comment on a note: a text field and a send button. Send posts the text through
 * CommentModel (an empty text sends nothing); the comment the back end keeps is handed to the opener's callback,
 * its toast shown, and the page closes. A note without comments invites the first one. With emotion on, the field
 * is a short-message field, whose keyboard offers emoji.
 */
class NewNoteCommentActivity : Activity() {
    private var request = 0
    private var sending: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.matrix_new_note_comment)
        request = intent.getIntExtra(EXTRA_REQUEST, 0)
        val noteId = intent.getStringExtra(EXTRA_NOTE_ID) ?: ""
        val commentCount = intent.getLongExtra(EXTRA_COMMENT_COUNT, 0L)
        val input = findViewById<EditText>(R.id.commentInput)!!
        if (commentCount == 0L) {
            input.setHint(R.string.matrix_new_note_comment_first_hint)
        }
        if (intent.getBooleanExtra(EXTRA_EMOTION, true)) {
            input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE or
                InputType.TYPE_TEXT_FLAG_MULTI_LINE
        }
        findViewById<TextView>(R.id.commentSend)!!.setOnClickListener {
            val content = input.text.toString().trim()
            if (content.isNotEmpty() && sending == null) {
                sending = CommentModel.add(content, noteId, null, "[]", SOURCE, commentCount == 0L)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ result ->
                        ToastUtils.show(result.toast)
                        callbacks.remove(request)?.invoke(result.commentBean)
                        finish()
                    }, { error ->
                        sending = null
                        ErrorLogger.logError(error)
                    })
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        sending?.dispose()
        if (isFinishing) {
            callbacks.remove(request)
        }
    }

    companion object {
        private const val EXTRA_REQUEST = "request"
        private const val EXTRA_NOTE_ID = "noteId"
        private const val EXTRA_COMMENT_COUNT = "commentCount"
        private const val EXTRA_EMOTION = "isEmotion"
        private const val SOURCE = "video_feed"
        private val callbacks = HashMap<Int, (CommentBean) -> Unit>()
        private var lastRequest = 0

        /**
         * Opens the page over [activity]; [callback] gets the comment once it is posted. [isShare], the opener's
         * mark that the note can be shared, changes nothing on this page.
         */
        fun show(
            activity: Activity,
            noteId: String,
            isShare: Boolean,
            isEmotion: Boolean = true,
            commentCount: Long,
            callback: (CommentBean) -> Unit
        ) {
            val request = ++lastRequest
            callbacks[request] = callback
            activity.startActivity(Intent(activity, NewNoteCommentActivity::class.java)
                .putExtra(EXTRA_REQUEST, request)
                .putExtra(EXTRA_NOTE_ID, noteId)
                .putExtra(EXTRA_COMMENT_COUNT, commentCount)
                .putExtra(EXTRA_EMOTION, isEmotion))
        }
    }
}
