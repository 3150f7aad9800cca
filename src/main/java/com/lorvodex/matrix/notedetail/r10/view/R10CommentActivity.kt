package com.lorvodex.matrix.notedetail.r10.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.widget.EditText
import android.widget.TextView
import app.error.ErrorLogger
import app.notes.matrix.comment.repo.model.CommentModel
import app.widgets.toast.ToastUtils
import com.google.gson.Gson
import com.lorvodex.entities.AtUserInfo
import com.lorvodex.entities.CommentBean
import com.lorvodex.matrix.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * The page to write a comment on a note, or an answer to one of its comments. The draft and the users it mentions
 * are kept per comment answered (the note's id for a comment on the note) in [cacheCommentInputText] and
 * [atUserList], so closing the page keeps them for the comment bar of the list and for the next time. Send posts the
 * draft with its mentions; the comment the back end keeps goes to the opener's callback, the draft is dropped and the
 * page closes. Closing without sending hands the callback null. Either way the page answers RESULT_OK.
 */
class R10CommentActivity : Activity() {
    private var request = 0
    private var sending: Disposable? = null
    private var sent = false
    private lateinit var input: EditText
    private lateinit var key: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.matrix_new_note_comment)
        request = intent.getIntExtra(EXTRA_REQUEST, 0)
        val noteId = intent.getStringExtra(EXTRA_NOTE_ID) ?: ""
        val targetId = intent.getStringExtra(EXTRA_TARGET_ID)
        val targetName = intent.getStringExtra(EXTRA_TARGET_NAME) ?: ""
        val commentCount = intent.getLongExtra(EXTRA_COMMENT_COUNT, 0L)
        key = targetId ?: noteId
        input = findViewById(R.id.commentInput)!!
        when {
            targetName.isNotEmpty() -> input.hint = getString(R.string.matrix_reply_hint, targetName)
            commentCount == 0L -> input.setHint(R.string.matrix_new_note_comment_first_hint)
        }
        input.setText(cacheCommentInputText[key] ?: SpannableStringBuilder(intent.getStringExtra(EXTRA_DRAFT) ?: ""))
        setResult(RESULT_OK)
        findViewById<TextView>(R.id.commentSend)!!.setOnClickListener {
            val content = input.text.toString().trim()
            if (content.isNotEmpty() && sending == null) {
                val atUsers = Gson().toJson(atUserList[key] ?: emptyList<AtUserInfo>())
                sending = CommentModel.add(content, noteId, targetId, atUsers, SOURCE, commentCount == 0L)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ result ->
                        ToastUtils.show(result.toast)
                        sent = true
                        cacheCommentInputText.remove(key)
                        atUserList.remove(key)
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
        if (isFinishing && !sent) {
            cacheCommentInputText[key] = SpannableStringBuilder(input.text)
            callbacks.remove(request)?.invoke(null)
        }
    }

    companion object {
        private const val EXTRA_REQUEST = "request"
        private const val EXTRA_NOTE_ID = "noteId"
        private const val EXTRA_COMMENT_COUNT = "commentCount"
        private const val EXTRA_TARGET_ID = "targetId"
        private const val EXTRA_TARGET_NAME = "targetName"
        private const val EXTRA_DRAFT = "draft"
        private const val SOURCE = "video_feed"
        private val callbacks = HashMap<Int, (CommentBean?) -> Unit>()
        private var lastRequest = 0

        /** The users each draft mentions, by the id of the comment answered (the note's id for none). */
        @JvmField
        val atUserList = HashMap<String, List<AtUserInfo>>()

        /** The unsent drafts, by the id of the comment answered (the note's id for none). */
        @JvmField
        val cacheCommentInputText = HashMap<String, SpannableStringBuilder>()

        /**
         * Opens the page over [activity] for [requestCode]: a comment on the note [noteId] (with [commentCount]
         * comments so far), or an answer to the comment [targetId] by [targetName]; [draft] fills the field when no
         * draft is kept for it. [callback] gets the posted comment, or null when the page closes without one.
         */
        fun openCommentInput(activity: Activity, noteId: String, commentCount: Long, targetId: String?, targetName: String,
                             draft: String, requestCode: Int, callback: (CommentBean?) -> Unit) {
            val request = ++lastRequest
            callbacks[request] = callback
            activity.startActivityForResult(Intent(activity, R10CommentActivity::class.java)
                .putExtra(EXTRA_REQUEST, request)
                .putExtra(EXTRA_NOTE_ID, noteId)
                .putExtra(EXTRA_COMMENT_COUNT, commentCount)
                .putExtra(EXTRA_TARGET_ID, targetId)
                .putExtra(EXTRA_TARGET_NAME, targetName)
                .putExtra(EXTRA_DRAFT, draft), requestCode)
        }
    }
}
