package app.account.bind

/** Where the app asks a user without a phone number to bind one. */
enum class BindPhoneType {
    COMMENT,
    NOTE,
    HEY,
    ALPHA_COMMENT,
    ALPHA_LINKMIC,
    DANMAKU,
    HOME
}
