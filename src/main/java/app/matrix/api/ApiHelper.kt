package app.matrix.api

import com.lorvodex.matrix.v2.profile.newpage.noteinfo.likes.`UserNoteLikeModel$UserLikedServers`
import com.lorvodex.net.api.XhsApi

/** The profile tabs' REST services, made by the app's network client. */
object ApiHelper {
    @JvmStatic
    fun getUserLikedServers(): `UserNoteLikeModel$UserLikedServers` =
        XhsApi.getEdithService(`UserNoteLikeModel$UserLikedServers`::class.java)
}
