package app.core.auth.flow

import app.common.model.LoginModel
import app.core.account.entities.SmsToken
import app.event.bus.EventBus
import app.widgets.toast.ToastUtils
import com.lorvodex.login.event.CheckCodeSentEvent
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider

/**
 * The texted-code steps of the phone sign-in: having a code texted (told to the pages by a CheckCodeSentEvent)
 * and trading the typed code for the token that signs in. Failures are toasted.
 */
object VerifyFlow {

    /** [onStart] runs as the request goes out, [onFinish] when it has ended either way. */
    @JvmStatic
    fun sendCheckCode(phone: String, zone: String, type: String, onStart: (String) -> Unit, onFinish: () -> Unit,
                      scope: ScopeProvider) {
        LoginModel.QuickBindApi.sendSmsCode(zone, phone, type)
            .doOnSubscribe { onStart("") }
            .doFinally { onFinish() }
            .`as`(AutoDispose.autoDisposable(scope))
            .subscribe({ EventBus.post(CheckCodeSentEvent(true)) }, {
                ToastUtils.show(it.message.orEmpty())
                EventBus.post(CheckCodeSentEvent(false))
            })
    }

    /** Checks [code] for the phone: [onSuccess] gets the token, [onFail] runs when the code is wrong. */
    @JvmStatic
    fun verifyCheckCode(phone: String, zone: String, code: String, onSuccess: (SmsToken) -> Unit,
                        onFail: () -> Unit, scope: ScopeProvider) {
        LoginModel.QuickBindApi.checkSmsCode(zone, phone, code)
            .`as`(AutoDispose.autoDisposable(scope))
            .subscribe({ onSuccess(it) }, {
                ToastUtils.show(it.message.orEmpty())
                onFail()
            })
    }

    /**
     * The form Java callers use, with a type and a message for the check that they leave out (bits 3 and 4 of
     * [mask]); neither changes the check.
     */
    @JvmStatic
    fun verifyCheckCode(phone: String, zone: String, code: String, type: String?, message: String?,
                        onSuccess: (SmsToken) -> Unit, onFail: () -> Unit, scope: ScopeProvider, mask: Int,
                        marker: Any?) = verifyCheckCode(phone, zone, code, onSuccess, onFail, scope)
}
