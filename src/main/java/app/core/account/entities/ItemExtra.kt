package app.core.account.entities

import com.google.gson.annotations.SerializedName

/**
 * The signed-in account's security as its security page lists it: the bound phone (with its country code in
 * front), whether a password is set, the social accounts bound to it (their names, empty when none), and a box
 * asking to verify the account when the back end offers one.
 */
class ItemExtra {
    var phone: String = ""
    @SerializedName("password_exists") var passwordExists: Boolean = false
    var weixin: String = ""
    var weibo: String = ""
    var qq: String = ""
    var huawei: String = ""
    var facebook: String = ""
    /** Whether the back end lets the phone be changed. */
    var can_unbind_phone: Boolean = false
    @SerializedName("user_verify_box") var userVerifyBox: UserVerifyBox? = null

    /** The verify box: its title, its line, and the page it opens. */
    class UserVerifyBox {
        var title: String? = null
        var desc: String? = null
        var link: String? = null
    }
}
