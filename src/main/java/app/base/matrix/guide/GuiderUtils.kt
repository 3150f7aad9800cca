package app.base.matrix.guide

import com.lorvodex.matrix.noteguide.GrowthNoteGuiderBean
import com.lorvodex.net.api.XhsApi
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import retrofit2.http.GET

/**
 * The growth guider that invites a user to post, fetched ahead for the own note list and shown there once.
 */
object GuiderUtils {

    interface GuiderService {
        @GET("/api/sns/v1/note/growth/guider")
        fun getGuider(): Observable<GrowthNoteGuiderBean>
    }

    @Volatile
    private var guiderBean: GrowthNoteGuiderBean? = null

    /** The guider fetched by [preloadGuider] and not shown yet, or null. */
    @JvmStatic
    fun getGuiderBean(): GrowthNoteGuiderBean? = guiderBean

    /** Fetches the guider in the background; a failure leaves none. */
    @JvmStatic
    fun preloadGuider() {
        XhsApi.getEdithService(GuiderService::class.java).getGuider()
            .subscribeOn(Schedulers.io())
            .subscribe({ guiderBean = it }, { guiderBean = null })
    }

    /** The guider was placed in the list: it is not offered again. */
    fun onGuiderShown() {
        guiderBean = null
    }
}
