package app.core.matrix.feature.prop

import com.google.gson.annotations.SerializedName

/** A camera prop a note was made with, and the mask image shared with it. */
data class PropInfo(
    var id: Long = 0L,
    @SerializedName("share_mask") var shareMask: String = ""
)
