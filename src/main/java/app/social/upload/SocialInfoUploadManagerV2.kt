package app.social.upload

import android.content.Context
import app.utils.SpUtils
import com.google.gson.Gson
import com.lorvodex.entities.CommonResultBean
import com.lorvodex.net.api.XhsApi
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Sends the phone's contacts to the back end, which then finds the user's friends among them. A
 * successful upload keeps how many contacts it sent ("contacts_friend_counts") and is recorded in
 * [ContactUploadStatus].
 */
object SocialInfoUploadManagerV2 {
    const val CONTACT_COUNT_KEY = "contacts_friend_counts"

    fun upload(context: Context, contacts: List<List<String>>): Observable<CommonResultBean> {
        return XhsApi.getMainService(SocialInfoService::class.java)
            .uploadContacts(Gson().toJson(contacts))
            .doOnNext {
                if (it.success) {
                    SpUtils.putInt(CONTACT_COUNT_KEY, contacts.size)
                    ContactUploadStatus.setUploaded(true)
                }
            }
    }

    interface SocialInfoService {
        /** [contacts]: a JSON array of [name, number] pairs. */
        @FormUrlEncoded
        @POST("api/sns/v1/social_info/contacts")
        fun uploadContacts(@Field("contacts") contacts: String): Observable<CommonResultBean>
    }
}
