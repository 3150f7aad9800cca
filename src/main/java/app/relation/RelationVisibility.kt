package app.relation

import com.lorvodex.account.entities.UserInfo

/** Whether another user's page shows how the viewer is related to them (shared friends' avatars and a line). */
object RelationVisibility {
    @JvmStatic
    fun shouldShow(info: UserInfo.ViewerUserRelationInfo?): Boolean =
        info != null && (info.headImage.isNotEmpty() || info.relationInfo.isNotEmpty())
}
