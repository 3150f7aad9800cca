package app.account.entities

import app.core.account.entities.ItemExtra
import com.google.gson.annotations.SerializedName
import com.lorvodex.account.entities.UserInfo

/** The signed-in user: their profile plus what only the account itself knows. */
open class UserInfoImpl : UserInfo() {

    var follows: Int = 0
    @SerializedName("session_id") var sessionId: String = ""
    var avatar: String = ""
    var birthday: String = ""
    @SerializedName("has_bind_phone") var hasBindPhone: Boolean = false
    var need_show_tag_guide: Boolean = false
    @SerializedName("is_danmaku_opened") var isDanmakuOpened: Boolean = false
    var location: String = ""
    @SerializedName("user_token") var userToken: String = ""
    @SerializedName("secure_session") var secureSession: String = ""
    /** What the account is bound to, as its security page lists it. */
    @SerializedName("bind_info") var bindInfo: ItemExtra = ItemExtra()
}
