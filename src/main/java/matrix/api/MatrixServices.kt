package matrix.api

import com.lorvodex.matrix.v2.profile.newpage.noteinfo.atme.AtServers
import com.lorvodex.net.api.XhsApi

/** The matrix pages' REST services, made by the app's network client. */
object MatrixServices {
    @JvmStatic
    fun getAtServers(): AtServers = XhsApi.getEdithService(AtServers::class.java)
}
