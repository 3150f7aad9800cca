package app.modules.common.feedback.entities

import com.google.gson.annotations.SerializedName

/**
 * A reason offered in the video feedback list; [isSelected] when the viewer picked it, with the
 * text they typed ([reason]) and its length.
 */
data class FeedbackItem(
    var type: String = "",
    var isSelected: Boolean = false,
    var reason: String = "",
    @SerializedName("content_length") var contentLength: Int = 0
) {
    /** A copy with the same values, for Java callers that change one without the other. */
    fun copy(): FeedbackItem = copy(type = type)
}
