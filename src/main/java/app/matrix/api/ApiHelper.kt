package app.matrix.api

import com.lorvodex.matrix.v2.profile.newpage.noteinfo.likes.UserLikedServers
import com.lorvodex.net.api.XhsApi

/** The profile tabs' REST services, made by the app's network client. */
object ApiHelper {
    @JvmStatic
    fun getUserLikedServers(): UserLikedServers =
        XhsApi.getEdithService(UserLikedServers::class.java)
}
