package app.matrix.post

import com.google.gson.annotations.SerializedName

/** Where a "post a note" request comes from: the page, the entry on it and how the entry was shown. */
data class PostNoteParams(
    @SerializedName("page") val page: String,
    @SerializedName("entry") val entry: String,
    @SerializedName("entry_type") val entryType: String
)
