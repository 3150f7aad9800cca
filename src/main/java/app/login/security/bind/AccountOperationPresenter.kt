/*
 * Drives the account-security screens. It takes flow actions from its pages, keeps phone, codes,
 * passwords and tokens in one shared AccountInfo, and calls the login and account repositories to
 * verify phones, set, modify or reset passwords, and bind accounts. handleAction routes each
 * action type to a helper, and page changes go through PageFactory and mView.bindViews. Every
 * request follows one pattern: refresh on subscribe, dismiss in doFinally, disposal tied to this
 * presenter through AutoDispose, and handling in onNext. Order matters: one step stores a token or
 * bind result that a later step reads.
 */
package app.login.security.bind

import app.core.account.entities.SmsToken
import app.account.AccountManager
import app.login.social.auth.entities.AccountBindInfo
import app.modules.login.ApiObserver
import com.app.base.utils.AppLogger
import app.common.model.LoginModel
import app.core.entities.NoteActionResult
import app.core.arch.action.Action
import app.framework.arch.BasePresenter
import login.flow.AccountRepository
import login.flow.ActionOperation
import login.flow.ActionStateOperation
import login.flow.ActionTypeOperation
import login.flow.BindResultOperation
import login.flow.QuickLoginBindOperation
import login.flow.HideLoadingOperation
import login.flow.PageFactory
import login.flow.PageIndexOperation
import login.flow.SubmitBindOperation
import login.flow.ResetOperation
import login.flow.ResultOperation
import login.flow.TypeOperation
import login.flow.VerifyOperation
import login.contract.VerifyView
import app.widgets.toast.ToastUtils
import com.lorvodex.android.xhscomm.router.Routers
import com.lorvodex.login.R
import com.lorvodex.login.entities.AccountBindResultNew
import com.uber.autodispose.AutoDispose

class AccountOperationPresenter(val mView: VerifyView) : BasePresenter() {

    private val mSecurityAccountModel = AccountRepository()
    /**
     * Mutable state shared by all flows. Handlers and request callbacks write it, and every
     * request reads its parameters from it. All fields start empty except countryCode.
     */
    val accountInfo = AccountInfo()
    /**
     * Latest bind result. It is replaced by BindResultOperation and by each bind response, and
     * read by the quick-login bind and by submitAccountBind.
     */
    var bindResult = AccountBindResultNew()
        private set

    override fun <T : Any?> handleAction(action: Action<T>) {
        // Only the first matching branch runs, and action types not listed are ignored.
        when {
            action is TypeOperation -> {
                handleOpenPage(action.type)
            }
            action is BindResultOperation -> {
                bindResult = action.data
                // accountType keeps this type so that onAccountBound can restore it after the
                // forced-bind response replaces bindResult.
                accountInfo.accountType = bindResult.type
            }
            action is ActionStateOperation -> {
                trackOperation(action.operationType)
            }
            action is ActionOperation -> {
                handleVerifyDone(action.operationType)
            }
            action is PageIndexOperation -> {
                Routers.build(action.page).open(mView.activity, action.pageIndex)
            }
            action is VerifyOperation -> {
                goToPhoneVerifyModify()
            }
            action is ResetOperation -> {
                verifyPasswordModify()
            }
            action is ActionTypeOperation -> {
                handleFlowAction(action.operationType)
            }
            action is QuickLoginBindOperation -> {
                // A quick-login bind requested from a page is forced. Without a quickType it falls
                // back to a forced phone bind.
                bindWithQuickLogin(true)
            }
            action is SubmitBindOperation -> {
                submitAccountBind()
            }
            action is HideLoadingOperation -> {
                mView.hideLoading()
            }
            action is ResultOperation -> {
                checkIdentityBind()
            }
        }
    }

    private fun handleFlowAction(flow: String) {
        // Unknown flow names do nothing.
        when (flow) {
            "bind_verify_phone", "modify_verify_phone" -> {
                // Both phone-verification flows request an SMS token, and a successful response
                // continues with an unforced bind.
                requestPhoneToken()
            }
            "set_new_password" -> {
                submitNewPassword()
            }
            "password_verify_modify_password" -> {
                modifyPassword()
            }
            "phone_verify_modify_password_reset" -> {
                submitResetPassword()
            }
        }
    }


    private fun handleOpenPage(page: String) {
        // The phone is split before the pages are built, so accountInfo already holds it when
        // PageFactory creates them.
        updatePhoneFromBindInfo(page)
        mView.bindViews(PageFactory.createViews(mView.activity, this@AccountOperationPresenter, page))
    }


    private fun handleVerifyDone(flow: String) {
        // Only for modify_verify_phone with a non-empty password field is the phone overwritten.
        // Every flow then navigates back.
        if (flow == "modify_verify_phone" && accountInfo.password.isNotEmpty()) {
            accountInfo.phone = accountInfo.password
        }
        mView.navigateBack()
    }

    private fun updatePhoneFromBindInfo(flow: String) {
        when (flow) {
            "modify_password", "modify_phone" -> {
                // Only these two flows seed accountInfo from the logged-in user's bound phone.
                stripCountryCode(AccountManager.getUser().bindInfo.phone)
            }
        }
    }

    // splits a "86"-prefixed phone into country code and number
    private fun stripCountryCode(sourcePhone: String) {
        // For example, "86123456" becomes countryCode "86" and phone "123456". A number without
        // the prefix leaves both fields untouched.
        if (sourcePhone.startsWith("86")){
            accountInfo.countryCode = "86"
            accountInfo.phone = sourcePhone.substring(2)
        }
    }

    private fun trackOperation(operationType: String) {
        // When the view cannot go back, nothing is logged, requested or advanced.
        if (!mView.canGoBack()) {
            return
        }
        AppLogger.log("operationType", operationType)
        when (operationType) {
            "modify_input_phone", "bind_input_phone", "phone_verify_modify_password_verify" -> {
                // Modify and password-reset flows check with "identity_bind", while binding a new
                // phone checks with "phonebind".
                val actionType = if (operationType == "modify_input_phone" || operationType == "phone_verify_modify_password_verify") {
                    "identity_bind"
                } else {
                    "phonebind"
                }
                // The response is not inspected here, and progress is shown right after
                // subscribing rather than after the check returns.
                LoginModel.checkIdentityBind(accountInfo.countryCode, accountInfo.phone, actionType)
                        .`as`(AutoDispose.autoDisposable(this))
                        .subscribe(ApiObserver<Any>())
                mView.showProgress()
            }
            "phone_verify_modify_password_verify_code" -> {
                // Verifies the SMS code. Only when the token exists is it stored for
                // submitResetPassword and the flow advanced. Otherwise the page stays as it is.
                mSecurityAccountModel.verifyPhoneCode(accountInfo.countryCode, accountInfo.phone, accountInfo.verifyCode)
                        .doOnSubscribe { mView.refresh() }
                        .doFinally { mView.dismiss() }
                        .`as`(AutoDispose.autoDisposable(this))
                        .subscribe(object : ApiObserver<SmsToken>() {
                            override fun onNext(tokenResult: SmsToken) {
                                if (tokenResult.exists) {
                                    accountInfo.token = tokenResult.token
                                    mView.showProgress()
                                }
                            }
                        })
            }
            else -> {
                // Any other operation type, such as "password_verify_modify_password", just
                // advances the view.
                mView.showProgress()
            }
        }
    }


    private fun goToPhoneVerifyModify() {
        // The view is reduced to its current page before the verify page is bound. trackOperation
        // then starts that page's identity check and shows progress.
        mView.keepCurrentViewOnly()
        mView.bindViews(PageFactory.createViews(mView.activity, this@AccountOperationPresenter, "phone_verify_modify_password_verify"))
        trackOperation("phone_verify_modify_password_verify")
    }


    private fun checkIdentityBind() {
        // Same check as in trackOperation, with the action type fixed to "identity_bind" and no
        // canGoBack guard or progress.
        LoginModel.checkIdentityBind(accountInfo.countryCode, accountInfo.phone, "identity_bind")
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe(ApiObserver<Any>())
    }

    private fun verifyPasswordModify() {
        mView.keepCurrentViewOnly()
        mView.bindViews(PageFactory.createViews(mView.activity, this@AccountOperationPresenter, "password_verify_modify_password"))
        // This name has no branch of its own in trackOperation, so it falls to the else case and
        // only calls showProgress.
        trackOperation("password_verify_modify_password")
    }

    private fun submitResetPassword() {
        // Uses the token that the verify-code step stored in accountInfo.token.
        LoginModel.resetPassword(accountInfo.countryCode, accountInfo.phone, accountInfo.newPassword, accountInfo.token)
                .doOnSubscribe {
                    mView.refresh()
                }
                .doFinally {
                    mView.dismiss()
                }
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe(object : ApiObserver<NoteActionResult>() {
                    override fun onNext(response: NoteActionResult) {
                        ToastUtils.show(R.string.login_password_reset_succeed)
                        mView.hideLoading()
                    }
                })
    }

    private fun modifyPassword() {
        // Authorizes the change with accountInfo.gwAuth rather than a phone token.
        mSecurityAccountModel.modifyPassword(accountInfo.gwAuth, accountInfo.newPassword)
                .doOnSubscribe {
                    mView.refresh()
                }
                .doFinally {
                    mView.dismiss()
                }
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe(object : ApiObserver<NoteActionResult>() {
                    override fun onNext(response: NoteActionResult) {
                        ToastUtils.show(R.string.login_password_modify_succeed)
                        mView.hideLoading()
                    }
                })
    }


    private fun submitNewPassword() {
        // Sends only the new password. On success a toast is shown and the loading state is
        // hidden, as in the other password flows.
        mSecurityAccountModel.setPassword(accountInfo.newPassword)
                .doOnSubscribe {
                    mView.refresh()
                }
                .doFinally {
                    mView.dismiss()
                }
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe(object : ApiObserver<NoteActionResult>() {
                    override fun onNext(response: NoteActionResult) {
                        ToastUtils.show(R.string.login_password_set_succeed)
                        mView.hideLoading()
                    }
                })
    }

    private fun requestPhoneToken() {
        LoginModel.requestPhoneToken(accountInfo.countryCode, accountInfo.phone, accountInfo.verifyCode)
                .doOnSubscribe {
                    mView.refresh()
                }
                .doFinally {
                    mView.dismiss()
                }
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe(object : ApiObserver<SmsToken>() {
                    override fun onNext(response: SmsToken) {
                        // The token must be stored before the bind, because bindWithPhone reads
                        // accountInfo.token. With force false the quick-login branch is skipped,
                        // so this always ends in bindWithPhone(false).
                        accountInfo.token = response.token
                        bindWithQuickLogin(false)
                    }
                })
    }

    private fun bindWithPhone(force: Boolean) {
        LoginModel.bindByPhone(force, accountInfo.phone, accountInfo.countryCode, accountInfo.token)
                .doOnSubscribe {
                    mView.refresh()
                }
                .doFinally {
                    mView.dismiss()
                }
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe(object : ApiObserver<AccountBindResultNew>() {
                    override fun onNext(result: AccountBindResultNew) {
                        onBindResult(force, result)
                        // The bind state follows the response's success flag, after onBindResult
                        // has updated the page.
                        AccountManager.updateBindState(result.success)
                    }
                })
    }


    private fun bindWithQuickLogin(force: Boolean) {
        // The quick-login path needs both a forced bind and a quickType from the last bind result.
        // Otherwise the phone is bound with the same force flag.
        if (force && bindResult.quickType.isNotEmpty()) {
            LoginModel.bindByQuickLogin(force, bindResult.quickToken, bindResult.quickType, bindResult.quickGwAuth)
                    .doOnSubscribe {
                        mView.refresh()
                    }
                    .doFinally {
                        mView.dismiss()
                    }
                    .`as`(AutoDispose.autoDisposable(this))
                    .subscribe(object : ApiObserver<AccountBindResultNew>() {

                        override fun onNext(result: AccountBindResultNew) {

                            onBindResult(force, result)
                            AccountManager.updateBindState(result.success)
                        }

                    })
        } else {
            bindWithPhone(force)
        }
    }

    private fun onBindResult(force: Boolean, result: AccountBindResultNew) {
        // bind result
        bindResult = result

        // Whatever the server returned, the result is labeled as a phone bind. For countryCode
        // "86" and phone "123456", typeName becomes "+86 123456".
        bindResult.type = "PHONE"
        bindResult.typeName = "+" + accountInfo.countryCode + " " + accountInfo.phone

        // Success with force shows the success page and advances. Success without force only hides
        // loading. Both show the success toast. Failure shows the failed page only when not
        // forced, so a failed forced bind changes nothing on screen.
        if (result.success) {
            if (force) {
                mView.bindViews(PageFactory.createViews(mView.activity, this@AccountOperationPresenter, "bind_account_success"))
                mView.showProgress()
            } else {
                mView.hideLoading()
            }
            ToastUtils.show(R.string.login_tip_bind_success)
        } else {
            // bind failed
            if (!force) {
                mView.bindViews(PageFactory.createViews(mView.activity, this@AccountOperationPresenter, "bind_account_failed"))
                mView.showProgress()
            }
        }
    }

    private fun submitAccountBind() {
        val type = bindResult.type
        val openId = bindResult.openId
        val aToken = bindResult.token
        val code = bindResult.code

        // All fields come from the last bindResult, so a BindResultOperation should arrive before
        // SubmitBindOperation.
        val bindInfo = AccountBindInfo(type = type, openId = openId, token = aToken, code = code)

        // Sent as a forced bind built from the stored social-account fields.
        mSecurityAccountModel.forceBindAccount(true, bindInfo)
                .doOnSubscribe {
                    mView.refresh()
                }
                .doFinally {
                    mView.dismiss()
                }
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe(object : ApiObserver<AccountBindResultNew>() {
                    override fun onNext(result: AccountBindResultNew) {
                        onAccountBound(result)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // Default error handling runs first, then the message is logged under TAG.
                        AppLogger.log(TAG, "bind onError : " + e.message)
                    }
                })
    }

    private fun onAccountBound(result: AccountBindResultNew) {
        bindResult = result
        // The response replaces bindResult, so the type saved from BindResultOperation is put
        // back.
        bindResult.type = accountInfo.accountType
        // A failed response keeps the current page and only updates bindResult.
        if (result.success) {
            mView.bindViews(PageFactory.createViews(mView.activity, this, "bind_account_success"))
            mView.showProgress()
        }
    }

    class AccountInfo {
        var phone = ""
        /**
         * Defaults to "86", the only prefix that stripCountryCode recognizes.
         */
        var countryCode = "86"
        var verifyCode = ""
        var token = ""
        var newPassword = ""
        var password = ""
        var gwAuth = ""
        var accountType = ""
    }

    companion object {
        private const val TAG = "AccountOperationPresenter"
    }
}
