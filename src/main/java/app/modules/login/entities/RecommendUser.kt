package app.modules.login.entities

import com.google.gson.annotations.SerializedName

/**
 * A friend found in the signed-in user's phone contacts: the user, whether the number belongs to a user of the app
 * (isXhsUser), and whether the viewer follows them (fstatus "follows" or "none").
 */
data class RecommendUser(
    var userid: String = "",
    var nickname: String = "",
    var image: String = "",
    var fstatus: String = "none",
    @SerializedName("is_xhs_user") var isXhsUser: Boolean = false,
    @SerializedName("red_official_verify_type") var redOfficialVerifyType: Int = 0,
    /** Why the row is shown (the name the contact has in the phone book); "" hides the line. */
    var recommend_info: String = ""
) : Cloneable {
    /** Whether the viewer follows them. */
    val isFollowed: Boolean
        get() = fstatus == "follows"

    /** A copy to change, so the list last shown keeps the old state for the diff. */
    public override fun clone(): Any = copy()
}
