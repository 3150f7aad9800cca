package app.core.entities.feedback

import android.text.SpannableString
import app.core.common.feedback.FeedBackReason
import app.core.common.feedback.FeedbackType

/**
 * One entry of the feed's negative feedback popup: whom it is about ([type]) and why ([reason]), the note
 * or user it targets, its styled title and subtitle, the entries it opens ([feedBackAgainstList]) and its
 * plain [title].
 */
data class FeedBackBean(
    val type: FeedbackType,
    val reason: FeedBackReason,
    val targetId: String = "",
    val trackId: String = "",
    val feedBackTitle: SpannableString = SpannableString(""),
    val feedBackSubtitle: SpannableString = SpannableString(""),
    val feedBackAgainstList: List<FeedBackBean> = emptyList(),
    val isAds: Boolean = false,
    val title: String = ""
)
