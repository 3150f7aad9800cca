package app.core.login.recommend

/**
 * A user that onboarding offers to follow: who they are, why they are offered (recommendInfo), the recommendation's
 * track id and kind, their official badge, and whether the row is checked to be followed.
 */
data class RecommendUser(
    val userId: String?,
    val image: String,
    val name: String,
    val desc: String,
    val recommendInfo: String = "",
    var checked: Boolean = true,
    val trackId: String = "",
    val recommendType: String = "",
    val redOfficialVerified: Boolean = false,
    val redOfficialVerifyType: Int = 0
)
