package app.api

import com.lorvodex.net.api.XhsApi

/** Hands out the back end's service interfaces. */
object LoaderFactory {

    @JvmStatic
    fun getStoreService(): StoreService = XhsApi.getMainService(StoreService::class.java)
}
