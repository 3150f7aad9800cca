package tags.net.api

import app.service.pages.PageServiceProvider
import com.lorvodex.tags.library.api.services.PageService

/** Hands the tag picker its PageService, built by RetrofitManager through PageServiceProvider. */
object ApiManager {
    fun getPageService(): PageService = PageServiceProvider.instance.pageService
}
