package app.core.entities

import com.google.gson.annotations.SerializedName
import com.lorvodex.entities.BaseUserBean

/** Users recommended to follow, under a title. */
data class RecommendUsersResponse(
    var title: String = "",
    @SerializedName("rec_users") var recUsers: List<BaseUserBean> = emptyList()
)
