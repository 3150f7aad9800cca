package app.core.matrix.data.services

import app.core.entities.ImageUploadResult
import com.lorvodex.net.api.XhsApi
import io.reactivex.Observable
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import java.io.File

/** Uploads a file to the back end's common upload API. */
object CommonServicesHelper {
    interface UploadService {
        @Multipart
        @POST("/api/sns/v1/system_service/upload")
        fun upload(@Part file: MultipartBody.Part, @Part("type") type: RequestBody): Observable<ImageUploadResult>
    }

    /** Sends [file] as an image of [type] (for example "avatar" or "banner"). */
    @JvmStatic
    fun upload(file: File, type: String): Observable<ImageUploadResult> {
        val part = MultipartBody.Part.createFormData("file", file.name, RequestBody.create(MediaType.parse("image/*"), file))
        return XhsApi.getMainService(UploadService::class.java).upload(part, RequestBody.create(MediaType.parse("text/plain"), type))
    }
}
