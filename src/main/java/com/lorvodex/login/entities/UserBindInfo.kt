package com.lorvodex.login.entities

import com.google.gson.annotations.SerializedName

/**
 * An account as a bind shows it: the account a phone or social account is already bound to (or the signed-in one),
 * with its phone (country code and number), name, avatar, the social accounts bound to it (empty when none), when
 * it was made, how many notes it has and its badges.
 */
data class UserBindInfo(
    var zone: String = "",
    var phone: String = "",
    var nickname: String = "",
    var image: String = "",
    var qq: String = "",
    var weibo: String = "",
    var weixin: String = "",
    var facebook: String = "",
    var huawei: String = "",
    @SerializedName("create_time") var createTime: String = "",
    var ndiscovery: Int = 0,
    @SerializedName("red_official_verifed") var redOfficialVerifed: Boolean = false,
    @SerializedName("red_club") var isRedClub: Boolean = false
)
