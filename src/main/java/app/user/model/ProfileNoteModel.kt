package app.user.model

import app.core.entities.NoteActionResult
import app.social.action.NoteActions
import com.lorvodex.entities.WishBoardDetail
import com.lorvodex.net.api.XhsApi
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** Like and unlike of a note shown in a profile's note list, and the boards of a profile's collect tab. */
object ProfileNoteModel {

    interface UserBoardService {
        @GET("/api/sns/v1/board/user/{userid}")
        fun getUserBoards(@Path("userid") userId: String, @Query("page") page: Int,
                          @Query("num") num: Int): Observable<List<WishBoardDetail>>
    }

    /** A page of the boards that a user made. */
    fun getUserBoards(userId: String, page: Int, num: Int): Observable<List<WishBoardDetail>> =
        XhsApi.getMainService(UserBoardService::class.java).getUserBoards(userId, page, num)
            .observeOn(AndroidSchedulers.mainThread())

    fun like(noteId: String): Observable<NoteActionResult> = NoteActions().likeNote(noteId)

    fun dislikeNote(noteId: String): Observable<NoteActionResult> = NoteActions().dislikeNote(noteId)
}
