package app.account.entities

/** The WeChat account a bind linked to the user: its open id, nickname and avatar. */
data class WeixinUserInfo(
    val openid: String = "",
    val nickname: String = "",
    val image: String = ""
)
