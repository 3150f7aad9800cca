package app.core.social.type

/** The third-party accounts a user can sign in with or bind, under the names the server knows them by. */
enum class AccountType(val typeStr: String) {
    WEIXIN("weixin"),
    WEIBO("weibo"),
    QQ("qq"),
    FACEBOOK("facebook"),
    HUAWEI("huawei")
}
