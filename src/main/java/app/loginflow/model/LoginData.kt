package app.loginflow.model

import com.lorvodex.entities.BaseUserBean

/**
 * What the sign-in pages share: the phone and its country code, the code texted to it and what it is for, the token
 * that proved it, a new password it sets, the title the sign-in was opened with, and the users onboarding offers to
 * follow.
 */
class LoginData {
    var phoneNumber: String = ""
    var phoneCode: String = "86"
    var checkCode: String = ""
    var checkCodeType: String = "login"
    var token: String = ""
    var loginTitle: String = ""
    var password: String = ""
    /** How the user signs in (e.g. "logon_phone_password"), as the sign-in page tells it. */
    var loginType: String = ""
    /** The gender picked at sign-up: 0 male, 1 female, 2 none yet. */
    var gender: Int = 2
    /** What the onboarding pages gathered: the name, the avatar's url and the age (empty until given). */
    var nickname: String = ""
    var avatar: String = ""
    var birthday: String = ""
    var recommendUsers: List<BaseUserBean> = emptyList()

    /** Keeps the users matched from the contacts for the find-friends page. */
    fun saveUsers(users: List<BaseUserBean>) {
        recommendUsers = users
    }
}
