package app.account

import android.content.Context
import app.account.entities.UserInfoImpl
import app.account.entities.WeixinUserInfo
import app.common.model.LoginModel
import app.core.account.entities.ItemExtra
import app.core.account.entities.SmsToken
import app.core.entities.NoteActionResult
import app.storage.KeyValueStore
import com.google.gson.Gson
import com.lorvodex.net.api.XhsApi
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Holds the signed-in user and whether anyone is signed in. The user is kept as JSON in the key-value store
 * [STORE], so a restart finds the same account; [observeLoginStatus] reports each change (1 signed in, 0 not).
 * A user counts as signed in while they have a user id.
 */
object AccountManager {

    private const val STORE = "account"
    private const val KEY_USER = "user_info"
    private const val STATUS_LOGGED_OUT = 0
    private const val STATUS_LOGGED_IN = 1

    private val gson = Gson()

    /** The back end's account endpoints. */
    private interface AccountService {
        @GET("api/sns/v3/user/me")
        fun me(): Observable<UserInfoImpl>

        @GET("api/sns/v3/user/me")
        fun onlineState(@Query("show_mate_rec") showMateRec: Boolean): Observable<UserInfoImpl>

        @FormUrlEncoded
        @POST("api/sns/v1/user/bind/account")
        fun bindAccount(@FieldMap form: Map<String, @JvmSuppressWildcards Any>): Observable<WeixinUserInfo>

        @FormUrlEncoded
        @POST("api/sns/v1/user/unbind/account")
        fun unbindAccount(@Field("type") type: String): Observable<NoteActionResult>
    }

    /** The signed-in user, or an empty one (no user id) while nobody is signed in. */
    @Volatile
    var userInfo: UserInfoImpl = load(null)
        @JvmName("heldUserInfo") get
        private set

    /** The same as [userInfo], for callers that ask for it as a call. */
    @JvmStatic
    fun getUserInfo(): UserInfoImpl = userInfo

    private val loginStatus: BehaviorSubject<Int> = BehaviorSubject.createDefault(status())

    /** The signed-in user, with the bindings their security page shows ([UserInfoImpl.bindInfo]). */
    @JvmStatic
    fun getUser(): UserInfoImpl = userInfo

    /** The signed-in account's bindings (phone, password, social accounts) from the back end; see [fetchUserInfo]. */
    @JvmStatic
    fun getUserInfo(update: Boolean): Observable<ItemExtra> = fetchUserInfo(update).map { it.bindInfo }.observeOn(AndroidSchedulers.mainThread())

    @JvmStatic
    val isLoggedIn: Boolean
        get() = userInfo.userid.isNotEmpty()

    @JvmStatic
    val isLogin: Boolean
        get() = isLoggedIn

    @JvmStatic
    fun getCurrentUserInfo(): UserInfoImpl = userInfo

    @JvmStatic
    fun getCurrentUser(): UserInfoImpl = userInfo

    @JvmStatic
    fun getAccount(): UserInfoImpl = userInfo

    fun getAccountInfo(): UserInfoImpl = userInfo

    /** Whether [userId] is the signed-in user's id; never true while nobody is signed in. */
    @JvmStatic
    fun isMe(userId: String?): Boolean = isLoggedIn && userInfo.userid == userId

    @JvmStatic
    fun isCurrentUser(userId: String?): Boolean = isMe(userId)

    @JvmStatic
    fun isSelf(userId: String?): Boolean = isMe(userId)

    @JvmStatic
    fun isUserSelf(userId: String?): Boolean = isMe(userId)

    @JvmStatic
    fun isBlocked(): Boolean = userInfo.blocked

    /** Where "home" leads: the home page while someone is signed in, else the welcome page. */
    @JvmStatic
    fun getHomeRoute(): String = if (isLoggedIn) "xhsdiscover://index" else "xhsdiscover://welcome_page"

    /** The current status at once, then each change: 1 once a user signs in, 0 once they sign out. */
    fun observeLoginStatus(): Observable<Int> = loginStatus.distinctUntilChanged()

    /** Signs [user] in: holds them, stores them for the next start and reports the sign-in. */
    @JvmStatic
    fun login(user: UserInfoImpl) {
        save(user, null)
    }

    /** Signs the user out: forgets them here and in the store, and reports the sign-out. */
    @JvmStatic
    fun logout(context: Context?) {
        save(UserInfoImpl(), context)
    }

    @JvmStatic
    fun updateGender(gender: Int) {
        userInfo.gender = gender
        save(userInfo, null)
    }

    /** Whether the server has answered [fetchOnlineState] since the start. */
    @Volatile
    private var onlineStateReady = false

    /**
     * Asks the server for the signed-in account (with whether to recommend mates, [showMateRec]): true when it
     * still knows the user held here. Once it has answered, [isOnlineStateReady] is true.
     */
    fun fetchOnlineState(showMateRec: Boolean): Observable<Boolean> =
        XhsApi.getMainService(AccountService::class.java).onlineState(showMateRec).map { online ->
            onlineStateReady = true
            isLoggedIn && online.userid == userInfo.userid
        }.observeOn(AndroidSchedulers.mainThread())

    fun isOnlineStateReady(): Boolean = onlineStateReady

    /** A profile refresh is skipped while nobody is signed in: there is no profile to fetch. */
    fun skipUserInfoRefresh(): Boolean = !isLoggedIn

    /** Records that the signed-in user's phone is bound ([bound] true) or not. */
    @JvmStatic
    fun updateBindState(bound: Boolean) {
        userInfo.hasBindPhone = bound
        save(userInfo, null)
    }

    /**
     * Fetches the signed-in user's profile from the back end. With [update] the answer replaces the held user,
     * keeping the session id, which the profile does not carry.
     */
    /** Binds a third-party account (its "type" and sign-in "code") to the user; answers the account bound. */
    @JvmStatic
    fun bindAccount(form: Map<String, Any>): Observable<WeixinUserInfo> =
        XhsApi.getMainService(AccountService::class.java).bindAccount(form)

    /** Unbinds the user's [type] account (an AccountType.typeStr); answers whether the back end did. */
    @JvmStatic
    fun unBind(type: String): Observable<Boolean> =
        XhsApi.getMainService(AccountService::class.java).unbindAccount(type).map { it.success }

    /** Checks the code texted to the phone: the token that proves the phone, and whether an account holds it. */
    @JvmStatic
    fun verifyPhoneCode(zone: String, phone: String, code: String): Observable<SmsToken> =
        LoginModel.requestPhoneToken(zone, phone, code)

    @JvmStatic
    fun fetchUserInfo(update: Boolean): Observable<UserInfoImpl> =
        XhsApi.getMainService(AccountService::class.java).me().doOnNext { fetched ->
            synchronized(AccountManager) {
                if (update && isLoggedIn && fetched.userid == userInfo.userid) {
                    if (fetched.sessionId.isEmpty()) {
                        fetched.sessionId = userInfo.sessionId
                    }
                    save(fetched, null)
                }
            }
        }

    @Synchronized
    private fun save(user: UserInfoImpl, context: Context?) {
        val store = KeyValueStore.getKV(STORE, context)
        if (user.userid.isEmpty()) {
            store.remove(KEY_USER)
        } else {
            store.putString(KEY_USER, gson.toJson(user))
        }
        userInfo = user
        loginStatus.onNext(status())
    }

    private fun load(context: Context?): UserInfoImpl {
        val json = KeyValueStore.getKV(STORE, context).getString(KEY_USER, null)
        return json?.let { gson.fromJson(it, UserInfoImpl::class.java) } ?: UserInfoImpl()
    }

    private fun status(): Int = if (isLoggedIn) STATUS_LOGGED_IN else STATUS_LOGGED_OUT
}
