package app.common.model

import app.account.AccountManager
import app.account.entities.UserInfoImpl
import app.core.account.entities.SmsToken
import app.core.entities.NoteActionResult
import app.loginflow.entity.UploadResponse
import com.lorvodex.entities.BaseUserBean
import com.lorvodex.login.entities.AccountBindResultNew
import com.lorvodex.login.entities.RecommendTags
import com.lorvodex.login.services.LoginServices
import com.lorvodex.net.api.XhsApi
import com.lorvodex.recover.search.entity.SearchResultUserBean
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import app.utils.HashUtils

/**
 * The sign-up and account steps: phone codes, binding a phone or carrier sign-in, the new user's details,
 * interests and first follows, and contacts. Each call goes to the back end through LoginServices and answers
 * on the main thread.
 */
object LoginModel {

    private fun service() = XhsApi.getMainService(LoginServices::class.java)

    private fun <T> Observable<T>.onMain(): Observable<T> = observeOn(AndroidSchedulers.mainThread())

    /** The phone code steps of binding a phone to an account. */
    object QuickBindApi {
        /** Has a code texted to the phone for the step [type] (e.g. "identity_bind"). */
        @JvmStatic
        fun sendSmsCode(zone: String, phone: String, type: String): Observable<NoteActionResult> =
                service().sendSmsCode(zone, phone, type).onMain()

        /** Trades a right code for the token that the following phone step sends. */
        @JvmStatic
        fun checkSmsCode(zone: String, phone: String, code: String): Observable<SmsToken> =
                service().checkSmsCode(zone, phone, code).onMain()

        /** The users whose name or red id holds [keyword], page [page] (from 1) of [pageSize]. */
        @JvmStatic
        fun fetchUsers(keyword: String, page: Int, pageSize: Int): Observable<List<SearchResultUserBean>> =
                service().searchUsers(keyword, page, pageSize).onMain()
    }

    /** Sends the code that proves the phone is the user's before the step [type]. */
    fun checkIdentityBind(zone: String, phone: String, type: String): Observable<NoteActionResult> =
            QuickBindApi.sendSmsCode(zone, phone, type)

    fun requestPhoneToken(zone: String, phone: String, code: String): Observable<SmsToken> =
            QuickBindApi.checkSmsCode(zone, phone, code)

    /** Binds the phone that [token] proved; [force] takes it from an account that holds it. */
    fun bindByPhone(force: Boolean, phone: String, zone: String, token: String): Observable<AccountBindResultNew> =
            service().bindByPhone(if (force) 1 else 0, phone, zone, token).onMain()

    /** Binds the phone that the carrier's one-tap sign-in vouched for. */
    fun bindByQuickLogin(force: Boolean, token: String, type: String, gwAuth: String): Observable<AccountBindResultNew> =
            service().bindByQuickLogin(if (force) 1 else 0, token, type, gwAuth).onMain()

    fun quickBind(force: Boolean, token: String, type: String, gwAuth: String): Observable<AccountBindResultNew> =
            bindByQuickLogin(force, token, type, gwAuth)

    /** Sets a new password, sent as its MD5 like every password the app sends, on the strength of a phone token. */
    fun resetPassword(zone: String, phone: String, password: String, token: String): Observable<NoteActionResult> =
            service().resetPassword(zone, phone, HashUtils.md5(password), token).onMain()

    /** The account of the phone that [token] proved; the caller signs it in. */
    fun loginByPhone(zone: String, phone: String, token: String): Observable<UserInfoImpl> =
            service().loginByPhone(zone, phone, token).onMain()

    /** The account of the phone whose password (sent as its MD5) is [password]; the caller signs it in. */
    fun loginByPassword(zone: String, phone: String, password: String): Observable<UserInfoImpl> =
            service().loginByPassword(zone, phone, HashUtils.md5(password)).onMain()

    /** A new account for the phone that [token] proved; the caller signs it in. */
    fun registerByPhone(zone: String, phone: String, token: String): Observable<UserInfoImpl> =
            service().registerByPhone(zone, phone, token).onMain()

    /** Signs in the account that the recovery [token] gave back; true once it is signed in. */
    fun loginByRecover(token: String): Observable<Boolean> =
            service().loginByRecover(token).map { user ->
                AccountManager.login(user)
                true
            }.onMain()

    fun uploadBaseInfo(nickname: String, avatar: String): Observable<UploadResponse> =
            service().uploadBaseInfo(nickname, avatar).onMain()

    fun uploadExtraInfo(birthday: String, gender: String): Observable<UploadResponse> =
            service().uploadExtraInfo(birthday, gender).onMain()

    fun getRecommendTags(full: String): Observable<RecommendTags> = service().getRecommendTags(full).onMain()

    /** Follows the picked interest tags, given as a JSON list. */
    fun followInterests(tags: String): Observable<NoteActionResult> = service().followInterests(tags).onMain()

    fun getRecommendUsers(source: Int, page: Int, num: Int, trackId: String): Observable<List<BaseUserBean>> =
            service().getRecommendUsers(source, page, num, trackId).onMain()

    /** Follows the users given as a JSON list of their ids and track ids. */
    fun followUsers(users: String): Observable<NoteActionResult> = service().followUsers(users).onMain()

    fun unFollowUsers(users: String): Observable<NoteActionResult> = service().unfollowUsers(users).onMain()

    /** The users behind the phone's contacts, given as JSON. */
    fun recommendContacts(contacts: String): Observable<List<BaseUserBean>> =
            service().recommendContacts(contacts).onMain()

    fun matchContacts(contacts: String): Observable<List<BaseUserBean>> = recommendContacts(contacts)

    fun followContacts(contacts: String): Observable<NoteActionResult> = service().followContacts(contacts).onMain()

    fun inviteContacts(contacts: String): Observable<NoteActionResult> = service().inviteContacts(contacts).onMain()
}
