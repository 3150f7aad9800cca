package app.matrix.post

import com.google.gson.annotations.SerializedName

/** The source handed to the note editor (as JSON): the request's [params] and the tab it was made from. */
data class PostNoteSource(
    @SerializedName("extra_info") val params: PostNoteParams,
    @SerializedName("type") val type: String
)
