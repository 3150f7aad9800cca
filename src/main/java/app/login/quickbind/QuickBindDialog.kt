/*
 * Shows a centered dialog offering to bind the phone number reported by the carrier quick-login
 * manager, with carrier-specific protocol text and a tip supplied by the caller. The positive
 * button shows a loading dialog and starts carrier auth. BindTokenCallback then either routes to
 * the manual bind-phone page or sends the token to the quick-bind request. That request's
 * consumers either show a success view or route to the bind page with the failure data. While
 * shown, the dialog follows the manager's status stream to refresh the number, and dismiss tears
 * down the loading dialog and that subscription.
 */
package app.login.quickbind

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import app.common.auth.AuthResult
import app.common.model.LoginModel
import app.error.ErrorLogger
import app.common.util.bind
import app.common.util.getString
import app.common.util.getStyledString
import app.account.AccountManager
import app.network.carrier.QuickLoginManager
import app.utils.display.DensityUtils
import app.core.utils.view.click
import app.core.utils.view.hide
import app.widgets.ActivityDialog
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import com.lorvodex.android.xhscomm.router.Routers
import com.lorvodex.login.R
import com.lorvodex.login.entities.AccountBindResultNew
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.login_layout_quick_phone_bind.*
import java.lang.ref.WeakReference

/**
 * 快速绑定手机号弹窗
 */
class QuickBindDialog(private val ctx: Context,
                      private val content: String,
                      private val showCallback: () -> Unit,
                      private val negativeCallback: () -> Unit,
                      private val positiveCallback: (Boolean) -> Unit

)
    :Dialog(ctx, R.style.login_dialog_style){

    /**
     * Inflated from the success ViewStub on the first showSuccessTips call and kept, because a
     * ViewStub can inflate only once.
     */
    private var successView: View? = null
    /**
     * Holds the status-stream subscription made in show; dismiss disposes it.
     */
    private var disposable : Disposable?= null
    /**
     * Loading dialog, created on the first positive tap and reused on later taps.
     */
    private var bindHelper: ActivityDialog? = null

    /**
     * Order matters: initViews sets the content view before bindListeners reaches the synthetic
     * views inside it.
     */
    init {
        this.setCanceledOnTouchOutside(true)
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        initViews()
        bindListeners()
    }

    private fun initViews() {
        setContentView(R.layout.login_layout_quick_phone_bind)
        // The protocol text follows the carrier current at construction and is not refreshed
        // afterwards.
        findViewById<TextView>(R.id.bindProtocol)!!.bind(getStyledString(QuickLoginManager.getBindProtocolRes(QuickLoginManager.getCurrentCarrier()), true))

        updatePhoneNumber()
        tips.text = content
    }

    private fun bindListeners() {
        // Outside touches (enabled in init), back presses and the close icon all go through
        // cancel, so each of them reports negativeCallback.
        this.setOnCancelListener {
            negativeCallback.invoke()
        }
        mNegativeImageView.click {
            this.cancel()
        }
        positiveTextView.click {
            if (bindHelper == null) {
                bindHelper = ActivityDialog.create(ctx)
            }
            val loadingDialog = bindHelper!!
            // Repeated taps share one loading dialog without re-showing it, but each tap still
            // starts a new auth.
            if(!loadingDialog.isShowing){
                loadingDialog.show()
            }
            // The callback keeps only a weak reference, so a pending auth does not keep a
            // discarded dialog alive.
            QuickLoginManager.startAuth(context.applicationContext, BindTokenCallback(this))
        }
        // Manual route: it reports positiveCallback(false) and closes with dismiss rather than
        // cancel, so negativeCallback does not fire.
        jumpToOtherBind.click {
            kotlin.run {
                val pageJumpStr = "exampleapp://page_bindphone"
                Routers.build(pageJumpStr).open(context)
                positiveCallback.invoke(false)
                dismiss()
            }
        }
    }

    /**
     * An empty number from the manager shows the empty-tips string; otherwise the number fills the
     * prefix format string.
     */
    private fun updatePhoneNumber() {
        val phoneWithoutStr = QuickLoginManager.getPhoneNumber(context.applicationContext)
        if (phoneWithoutStr.isNotEmpty()) {
            phoneNumber.text = getString(R.string.login_phone_prefix_str, phoneWithoutStr)
            return
        }
        phoneNumber.setText(R.string.login_quick_bind_empty_tips )
    }

    class BindTokenCallback(dialog: QuickBindDialog) : (AuthResult?) -> Unit {
        private val dialogRef = WeakReference(dialog)

        override fun invoke(result: AuthResult?) {
            // If the dialog has already been collected, the auth result is dropped.
            val bindDialog: QuickBindDialog = dialogRef.get() ?: return
            val token = result?.token
            // only result code "103000" with a token continues the quick bind
            if (result == null || result.resultCode != "103000" || TextUtils.isEmpty(token)) {
                val immersiveBindPhoneUrl = "exampleapp://page_bindphone"
                Routers.build(immersiveBindPhoneUrl).open(bindDialog.ctx)
                if (bindDialog.isShowing) {
                    bindDialog.dismiss()
                }
                return
            }
            // The unbound scope never disposes this request automatically, so it runs on after the
            // dialog closes.
            LoginModel.quickBind(false, result.token, result.type, result.gwAuth)
                    .`as`(AutoDispose.autoDisposable<AccountBindResultNew>(ScopeProvider.UNBOUND))
                    .subscribe(BindResultConsumer(bindDialog, result),
                               BindErrorConsumer(bindDialog))
            // This fires as soon as the request is subscribed, before any bind result arrives.
            bindDialog.positiveCallback.invoke(true)
        }

        private class BindErrorConsumer(private val dialog: QuickBindDialog) : Consumer<Throwable> {
            override fun accept(e: Throwable) {
                dismissOnError(e)
            }

            /**
             * A failed request only closes the dialog; unlike the other failure paths, it opens no
             * page.
             */
            private fun dismissOnError(e: Throwable) {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
            }
        }

        private class BindResultConsumer(private val dialog: QuickBindDialog,
                                         private val result: AuthResult) : Consumer<AccountBindResultNew> {

            override fun accept(bindResult: AccountBindResultNew) {
                if (bindResult.success) {
                    AccountManager.updateBindState(bindResult.success)
                    dialog.showSuccessTips()
                } else {
                    // Missing zone or phone become empty strings, which skips the reformatting
                    // below.
                    val zone = bindResult.userBind?.zone ?: ""
                    var phone: String = bindResult.userBind?.phone ?: ""
                    // The zone prefix is split off for display; for example, zone "86" and phone
                    // "86123" become "+86 123". A phone no longer than its zone stays unchanged.
                    if (zone.isNotEmpty() && phone.length > zone.length) {
                        phone = "+$zone ${phone.substring(zone.length)}"
                    }
                    // These fields carry the display name and the quick-auth token data, so the
                    // bind page receives them with the failure.
                    bindResult.typeName = phone
                    bindResult.type = "PHONE"
                    bindResult.quickType = result.type
                    bindResult.quickToken = result.token
                    bindResult.quickGwAuth = result.gwAuth
                    val immersiveBindPhoneUrl = "exampleapp://page_bindphone"
                    Routers.build(immersiveBindPhoneUrl)
                            .withParcelable("operationData", bindResult)
                            .withString("operateType", "bind_account_failed")
                            .open(dialog.ctx)
                }
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
            }
        }
    }

    /**
     * Swaps the main layout for the success view. A dismiss is scheduled one second later only
     * when ctx is an Activity.
     */
    private fun showSuccessTips() {
        rootFrameLayout.hide()
        if (successView == null) {
            successView = findViewById<ViewStub>(R.id.successTips)!!.inflate()
        }
        val activity = ctx
        if (activity is Activity) {
            DensityUtils.postDelayed(DismissRunnable(activity, this), 1000)
        }
    }

    private class DismissRunnable(act: Activity, dialog: Dialog) : Runnable {

        private val dialogRef = WeakReference(dialog)
        private val activityRef = WeakReference(act)

        /**
         * Weak references and these checks skip the dismiss when the dialog is gone or hidden, or
         * when its activity is destroyed or finishing.
         */
        override fun run() {
            val dialog = dialogRef.get() ?: return
            if (!dialog.isShowing) {
                return
            }
            val activity = activityRef.get() ?: return
            if (activity.isDestroyed || activity.isFinishing) {
                return
            }
            dialog.dismiss()
        }
    }

    /**
     * Closes the loading dialog and stops status updates before the dialog itself goes away.
     */
    override fun dismiss() {
        bindHelper?.dismiss()
        disposable?.dispose()
        super.dismiss()
    }

    /**
     * showCallback runs once the dialog is visible. Each show makes a fresh status subscription,
     * which the matching dismiss disposes.
     */
    override fun show() {
        super.show()
        showCallback.invoke()
        disposable = QuickLoginManager.statusSubject
            .`as`(AutoDispose.autoDisposable<Int>(ScopeProvider.UNBOUND) )
            .subscribe(Consumer<Int> { status ->
                status?:return@Consumer
                // status 4 refreshes the shown phone number
                when (status) {
                    // A null status is skipped, and other values are ignored.
                    4 -> {
                        updatePhoneNumber()
                    }
                    else -> {
                    }
                }
            },LogErrorConsumer)
    }

    /**
     * Shared error handler for the status stream; it only logs the error.
     */
    object LogErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            ErrorLogger.log(t)
        }
    }
}
