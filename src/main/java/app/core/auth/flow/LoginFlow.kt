package app.core.auth.flow

import app.account.AccountManager
import app.account.entities.UserInfoImpl
import app.common.model.LoginModel
import com.lorvodex.entities.CommonResultBean
import app.event.bus.EventBus
import app.widgets.toast.ToastUtils
import com.lorvodex.login.event.ResetLoginButtonEvent
import com.lorvodex.login.prefs.LoginPrefs
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import io.reactivex.Observable

/**
 * Signing in, or up, with a phone that a texted code proved ([token]) or with its password: the account becomes the
 * signed-in one and the phone is remembered for the next sign-in. A failure is toasted and frees the sign-in button again.
 */
object LoginFlow {

    @JvmStatic
    fun login(phone: String, zone: String, token: String, onSuccess: () -> Unit, onFail: () -> Unit,
              scope: ScopeProvider) = signIn(LoginModel.loginByPhone(zone, phone, token), phone, zone, onSuccess, onFail, scope)

    @JvmStatic
    fun loginByPassword(phone: String, zone: String, password: String, onSuccess: () -> Unit, onFail: () -> Unit,
                        scope: ScopeProvider) =
        signIn(LoginModel.loginByPassword(zone, phone, password), phone, zone, onSuccess, onFail, scope)

    @JvmStatic
    fun register(phone: String, zone: String, token: String, onSuccess: () -> Unit, onFail: () -> Unit,
                 scope: ScopeProvider) =
        signIn(LoginModel.registerByPhone(zone, phone, token), phone, zone, onSuccess, onFail, scope)

    /**
     * Sets [password] as the new password of the phone that [token] proved, showing progress while it waits; the
     * server's answer goes to [onNext], a failure to [showError].
     */
    @JvmStatic
    fun bind(phone: String, zone: String, token: String, password: String, showProgress: (String) -> Unit,
             hideProgress: () -> Unit, showError: (String) -> Unit, onNext: (CommonResultBean?) -> Unit,
             scope: ScopeProvider) {
        LoginModel.resetPassword(zone, phone, password, token)
            .doOnSubscribe { showProgress("") }
            .doFinally { hideProgress() }
            .`as`(AutoDispose.autoDisposable(scope))
            .subscribe({ onNext(if (it.success) CommonResultBean(it.result, 0, true) else null) },
                { showError(it.message.orEmpty()) })
    }

    private fun signIn(request: Observable<UserInfoImpl>, phone: String, zone: String, onSuccess: () -> Unit,
                       onFail: () -> Unit, scope: ScopeProvider) {
        request.`as`(AutoDispose.autoDisposable(scope)).subscribe({
            AccountManager.login(it)
            LoginPrefs.setLastPhone(zone, phone)
            onSuccess()
        }, {
            ToastUtils.show(it.message.orEmpty())
            EventBus.post(ResetLoginButtonEvent())
            onFail()
        })
    }
}
