package app.login.social.auth.entities

/**
 * A third-party account to bind: its [type] under the server's name for it (AccountType.typeStr), and
 * what its sign-in gave: the open id and token (Weibo, QQ) or the code (WeChat, Huawei).
 */
data class AccountBindInfo(
    val type: String = "",
    val openId: String = "",
    val token: String = "",
    val code: String = ""
)
