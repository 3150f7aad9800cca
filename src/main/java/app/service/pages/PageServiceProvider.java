/*
 * Gives static access to the page API through the Companion held in instance. Its getPageService
 * passes each call to RetrofitManager.getService for the PageService type.
 */
package app.service.pages;

import com.lorvodex.tags.library.api.services.PageService;

import app.network.retrofit.RetrofitManager;
import kotlin.jvm.internal.DefaultConstructorMarker;

public class PageServiceProvider {
    public static final Companion instance = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final PageService getPageService() {
            return RetrofitManager.getService(PageService.class);
        }
    }


}
