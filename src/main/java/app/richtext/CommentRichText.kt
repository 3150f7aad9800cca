package app.richtext

import android.content.Context
import android.text.SpannableStringBuilder
import app.hashtag.span.HashTagSpanProcessor
import app.richtext.tag.AtUserTagHandler
import app.text.span.tag.SpanTextParser
import com.lorvodex.entities.AtUserInfo
import com.lorvodex.entities.CommentBean
import com.lorvodex.entities.HashTagListBean

/**
 * The rich text of a note's or a comment's words, made by [SpanTextParser]: mentions of the note's users, its "#" tags
 * and emoji names become spans.
 */
object CommentRichText {

    /** The mentions that can become spans: one with a blank nickname would match every "@". */
    fun toAtUserList(ats: List<AtUserInfo>?): List<AtUserInfo> = ats.orEmpty().filter { it.nickname.isNotBlank() }

    /**
     * [text] with a span for each mention of [atUsers], each emoji name and each "#" tag; when [hashTags] is not
     * empty, only the tags it lists become spans (a mention is kept whatever the tags are). [noteId] names the note
     * the text belongs to; the spans do not depend on it.
     */
    @Suppress("UNUSED_PARAMETER")
    fun buildRichText(
        context: Context,
        text: String,
        atUsers: List<AtUserInfo>,
        hashTags: List<HashTagListBean.HashTag>,
        noteId: String
    ): SpannableStringBuilder {
        val parser = SpanTextParser(context, toAtUserList(atUsers))
        for (handler in parser.handlers) {
            if (handler is HashTagSpanProcessor && handler !is AtUserTagHandler) {
                handler.hashTags = ArrayList(hashTags)
            }
        }
        return parser.parse(context, text)
    }

    fun parse(
        context: Context,
        text: String,
        atUsers: List<AtUserInfo>,
        hashTags: List<HashTagListBean.HashTag>,
        noteId: String
    ): SpannableStringBuilder = buildRichText(context, text, atUsers, hashTags, noteId)

    /** Sets [comment]'s richContent from its content; a comment carries no mention list, so "@" stays plain. */
    fun parseRichContent(context: Context, comment: CommentBean) {
        comment.richContent = SpanTextParser(context).toSpannable(context, comment.content, false)
    }
}
