package app.logincommon.event

/**
 * A profile to fill the base-info page with (e.g. imported from another account): its [nickname] and [avatar];
 * with an empty nickname, [useAccountNickname] lets the page take the account's own.
 */
class UserInfoEvent(val nickname: String, val avatar: String, val useAccountNickname: Boolean)
