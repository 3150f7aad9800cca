package com.lorvodex.matrix.comment.widget

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.Gravity
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.lorvodex.matrix.R
import io.reactivex.subjects.PublishSubject

/**
 * The comment bar under a comment list. It mirrors the draft of the comment input page: a tap on the draft asks to
 * open that page (with the comment being answered and its author's name), "@" asks to pick a user to mention and
 * the send button asks to post the draft.
 */
class CommentMirrorKeyboard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /** (id of the comment answered, name of its author); both empty for a comment on the note. */
    val onShowCommentKeyboardSubject: PublishSubject<Pair<String, String>> = PublishSubject.create()
    val onSendClickSubject: PublishSubject<Unit> = PublishSubject.create()
    val onAtClickSubject: PublishSubject<Unit> = PublishSubject.create()

    private val draft = EditText(context)
    private var targetId = ""
    private var targetName = ""

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        draft.id = R.id.mirrorInput
        draft.isFocusable = false
        draft.setHint(R.string.matrix_new_note_comment_hint)
        draft.setOnClickListener { onShowCommentKeyboardSubject.onNext(Pair(targetId, targetName)) }
        addView(draft, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(TextView(context).apply {
            id = R.id.mirrorAt
            text = "@"
            setPadding(24, 12, 24, 12)
            setOnClickListener { onAtClickSubject.onNext(Unit) }
        })
        addView(TextView(context).apply {
            id = R.id.mirrorSend
            setText(R.string.matrix_new_note_comment_send)
            setPadding(24, 12, 24, 12)
            setOnClickListener { onSendClickSubject.onNext(Unit) }
        })
    }

    /** The draft's text, trimmed. */
    val textContent: String
        get() = draft.text.toString().trim()

    /**
     * Shows [text] as the draft for an answer to the comment [targetId] by [targetName] (empty or null: a comment on
     * the note); [position] is the note's place in its feed.
     */
    fun setTargetUserInfoAndUpdateKeyboard(text: SpannableStringBuilder, targetId: String?, targetName: String, position: Int) {
        this.targetId = targetId ?: ""
        this.targetName = targetName
        draft.text = text
        draft.setSelection(draft.text.length)
    }

    /** Adds the mention [atText] (such as "@Ann ") to the draft; [tag] is the character that starts a mention. */
    fun onCommentAtSomeoneThis(atText: String, tag: Char) {
        val text = draft.text.toString()
        // A tag typed just before picking the user is replaced by the mention, which starts with it.
        draft.setText(if (text.endsWith(tag)) text.dropLast(1) + atText else text + atText)
        draft.setSelection(draft.text.length)
    }
}
