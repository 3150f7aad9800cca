/*
 * Holds a model type that Gson reads from the JSON key model_type.
 */
package app.feed.banner

import com.google.gson.annotations.SerializedName

data class BannerLayout(
    @SerializedName("model_type")
    var modelType: String = ""
) {
    /**
     * Gives the same text as the generated data-class form.
     */
    override fun toString(): String = "BannerLayout(modelType=$modelType)"
}
