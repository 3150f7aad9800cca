package app.common.matrix.base.api

import app.network.retrofit.RetrofitManager
import com.lorvodex.models.services.CommonUserService

/** The REST services the friend pages call. */
object ApiProvider {
    @JvmStatic
    fun getUserService(): CommonUserService = RetrofitManager.companion.getService(CommonUserService::class.java)
}
