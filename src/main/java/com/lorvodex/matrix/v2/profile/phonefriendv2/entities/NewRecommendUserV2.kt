/*
 * Holds one recommended user for Gson to fill from JSON. Getters turn the raw fields into display
 * values: image URL, a nickname fallback, follow flags and a follow-button label. The follow flags
 * and the label compare fstatus with the four constants in the companion object, and an empty
 * userid switches the label to an invite.
 */
package com.lorvodex.matrix.v2.profile.phonefriendv2.entities

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.lorvodex.entities.ImageBean
import java.util.ArrayList

class NewRecommendUserV2 : Cloneable {
    var avatar: String = ""
    var userid: String = ""
    /**
     * Returns images whenever it is non-empty and the stored image otherwise, e.g. images="b.jpg"
     * gives "b.jpg" even if image is "a.jpg".
     */
    var image: String = ""
        get() {
            if (TextUtils.isEmpty(images)) {
                return field
            } else {
                return images
            }
        }
    var images: String = ""
    var name: String = ""
    var nickname: String = ""
    var title: String = ""
    var likes = 0
    var fstatus: String = ""
    var days = 0
    var location: String = ""
    var notes_count = ""
    var type = ""
    var user_nickname = ""
    var weibo_nickname = ""
    var contact_nickname = ""
    var phone: String = ""
    var notes_list: ArrayList<ImageBean> = ArrayList()
    var recommend_track_id: String = ""
    var recommend_info: String = ""

    /**
     * Maps the JSON key red_official_verify_type onto this camel-case property.
     */
    @SerializedName("red_official_verify_type")
    var redOfficialVerifyType: Int = 0

    var openid = ""
    var id = ""
    var fans_total = 0
    var discoverys_total = 0
    var level = ""

    val isXhsUser: Boolean
        get() = !TextUtils.isEmpty(userid)

    /**
     * Returns the first non-empty of nickname, weibo_nickname and contact_nickname, and "" if all
     * three are empty.
     */
    val nickName: String
        get() {
            return if (!TextUtils.isEmpty(nickname)) {
                nickname
            } else if (!TextUtils.isEmpty(weibo_nickname)) {
                weibo_nickname
            } else if (!TextUtils.isEmpty(contact_nickname)) {
                contact_nickname
            } else {
                ""
            }
        }

    val isFollowed: Boolean
        get() = fstatus == BOTH || fstatus == FOLLOWS

    val isFans: Boolean
        get() = fstatus == BOTH || fstatus == FANS

    /**
     * With userid set, "follows", "both", and "fans" or "none" each give their own label, and any
     * other fstatus keeps "关注". An empty userid always gives "邀请", whatever fstatus is.
     */
    val followsString: String
        get() {
            var result = "关注"
            if (isXhsUser) {
                if (fstatus == FOLLOWS) {
                    result = "已关注"
                } else if (fstatus == BOTH) {
                    result = "互相关注"
                } else if (fstatus == FANS || fstatus == NONE) {
                    result = "+ 关注"
                }
            } else {
                result = "邀请"
            }
            return result
        }

    companion object {
        const val NONE = "none"
        const val BOTH = "both"
        const val FANS = "fans"
        const val FOLLOWS = "follows"
    }

    /**
     * Object.clone makes a shallow copy, so the clone shares the same notes_list instance with the
     * original.
     */
    public override fun clone(): Any {
        return super.clone() as NewRecommendUserV2
    }
}
