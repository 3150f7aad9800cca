/*
 * Implements the phone-number and SMS-code login page as a LinearLayout that inflates its own
 * layout and reports user actions to a PhoneLoginPresenter as dispatched actions. The presenter is
 * created only in onAttachedToWindow. There the view also subscribes to EventBus events for
 * country-code selection, code-sent results and login-button reset, and restores the last phone
 * number. onDetachedFromWindow disposes those subscriptions and destroys the presenter. Phone
 * number and country code are shared with the rest of the login flow through
 * managerPresenter.loginModel. A 60-second RxJava countdown drives the get-code button, and a
 * six-digit code with a valid phone auto-submits the login.
 */
package app.login.phone

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import com.lorvodex.android.xhscomm.router.Routers
import app.theme.ColorUtils
import app.event.bus.EventBus
import app.core.utils.view.click
import app.core.utils.view.gone
import app.core.utils.view.show
import app.core.utils.view.visibleIf
import app.utils.async.SchedulerProvider
import com.lorvodex.login.R
import app.core.auth.action.BackPressAction
import app.core.auth.action.CheckCodeAction
import app.core.auth.action.NavigateAction
import app.core.login.action.RouteAction
import app.core.auth.action.VerifyCodeAction
import com.lorvodex.login.customview.PhoneNumberEditText
import com.lorvodex.login.event.CheckCodeSentEvent
import com.lorvodex.login.event.CountryCodeSelectedEvent
import com.lorvodex.login.event.ResetLoginButtonEvent
import app.loginflow.presenter.ManagerPresenter
import app.core.base.model.PageTitleModel
import app.core.login.page.PageContract
import com.lorvodex.login.prefs.LoginPrefs
import com.lorvodex.login.rx.RxCountDown
import app.modules.login.track.LoginTrackHelper
import com.lorvodex.login.utils.KeyboardAdjustHelper
import com.lorvodex.login.utils.KeyboardUtils
import com.lorvodex.login.utils.TextBinder
import com.lorvodex.login.utils.formatResString
import com.lorvodex.login.utils.getResColor
import com.lorvodex.login.utils.getResString
import app.modules.widgets.dialog.DialogItemClickListener
import app.widgets.dialog.PhoneActionDialog
import com.lorvodex.xhstheme.R.color
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.login_view_input_phone_number.view.*
import tracker.model.ActionType
import tracker.model.CapaTag
import tracker.model.ItemType

/**
 * The lint suppression covers the missing (Context, AttributeSet) constructor; this view takes a
 * ManagerPresenter, so it is built in code.
 */
@SuppressLint("ViewConstructor")
class PhoneLoginView(context: Context, private val managerPresenter: ManagerPresenter) : LinearLayout(context), PageContract, LoadingView {

    /**
     * Read once at construction and declared before init, so it is already set when bindListeners
     * reads pageType and pageCode.
     */
    private val pageType = LoginPrefs.getLoginPageType()

    /**
     * Lazy, so the helper is built on first use in onAttachedToWindow, after the layout inflated
     * in init has made mLoginView available.
     */
    private val keyboardHelper by lazy { KeyboardAdjustHelper(managerPresenter,this, mLoginView) }

    //重新点击次数
    private var resendCount = 0

    /**
     * Assigned in onAttachedToWindow; code that may run earlier has to check isInitialized, as
     * submitLogin does.
     */
    private lateinit var mPresenter: PhoneLoginPresenter

    private var countryCodeDisposable: Disposable? = null
    private var protocolDisposable: Disposable? = null
    private var refreshDisposable: Disposable? = null

    /**
     * Reads the value held in the shared loginModel, which can differ from the live text in
     * mInputPhoneNumberView (phoneNum below reads the view).
     */
    private val phoneNumber:String
        get() = this.managerPresenter.loginModel.phoneNumber

    private val countryPhoneCode:String
        get() = this.managerPresenter.loginModel.phoneCode

    /**
     * True while the next time the login button becomes enabled should trigger an auto-submit;
     * cleared after one auto-submit and set again once the button turns disabled.
     */
    private var firstInputPending = true

    /**
     * Runs before the property initializers declared below it (countdownSeconds, lastCheckedPhone,
     * countdownObservable, countdownDisposable), so nothing called from here may use them.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.login_view_input_phone_number, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        orientation = LinearLayout.VERTICAL
        KeyboardUtils.adjustTitleView(mTitleView)
        KeyboardUtils.adjustLoginButton(mLoginView)
        bindListeners()
    }

    override fun switchToPasswordLogin() {
        mPresenter.savePhoneAndCode(this.mInputPhoneNumberView.phoneNumber, this.mInputPhoneNumberView.phoneCountryCode)
        mPresenter.dispatchAction(NavigateAction("logon_phone_password", false))
    }

    /**
     * Always hides the login button's spinner; the button is re-enabled only when loading is true,
     * which is what the ResetLoginButtonEvent subscription passes.
     */
    override fun setLoading(loading: Boolean) {
        mLoginView.hideLoading()
        if (loading) {
            mLoginView.setEnabled(true)
        }
    }

    /**
     * Returns the get-code button from its loading state to its default label; showError does the
     * reverse.
     */
    override fun hideLoading() {
        checkCodeCountDownTextView.hideLoading()
        checkCodeCountDownTextView.setText(getResString(R.string.login_get_check_code))
    }

    override fun getTopOffset() = 0

    override fun getBottomOffset() = 0

    override fun onPause() {

    }

    /**
     * Hides the protocol area for the reset_password page type and shows it for every other type.
     */
    override fun getProtocolVisibility() = if (pageType == "reset_password") View.GONE else View.VISIBLE

    /**
     * Any page type other than reset_password, including logon_phone, maps to PhoneLogonPage, the
     * code that updateProtocolText and shouldShowQuestionView compare against.
     */
    override fun getPageCode(): String {
        return when (pageType) {
            "reset_password" -> "ResetPasswordInputPhoneNumberPage"
            else -> "PhoneLogonPage"
        }
    }

    /**
     * Puts the get-code button into its loading state and clears its label; hideLoading undoes
     * both.
     */
    override fun showError() {
        checkCodeCountDownTextView.showLoading()
        checkCodeCountDownTextView.setText("")
    }


    private val phoneNum: String
        get() = mInputPhoneNumberView.phoneNumber.trim()


    private val loginTitle: String
        get() = this.managerPresenter.loginModel.loginTitle


    /**
     * Holds the last value emitted by the countdown; 60 means no countdown is running, which
     * startCountdown uses to decide whether to restart.
     */
    private var countdownSeconds = 60
    private var lastCheckedPhone ="" // 根据 phone number 的变化重置 countdown（用户改变了手机号，再次点击获取验证码时，读秒重新开始，重新计时）


    /**
     * Enables login only when the trimmed code has exactly 6 characters and the trimmed phone is
     * valid for the model's country code. For example, "12345 " trims to 5 characters and keeps
     * the button disabled.
     */
    private fun updateLoginButtonState() {
        mLoginView.setEnabled(checkCodeText.text.toString().trim().length == 6 && KeyboardUtils.isValidPhoneNumber(phoneNum, countryPhoneCode))
    }

    /**
     * setText here fires the TextWatcher, so trimming the code can itself trigger auto-login; the
     * selection call keeps the cursor at the end.
     */
    private fun formatCheckCodeInput(){
        checkCodeText.requestFocus()
        val checkCode = checkCodeText.text.trim()
        checkCodeText.setText(checkCode)
        checkCodeText.setSelection(checkCode.length)
    }

    /**
     * Logs the choice, then opens the other-questions page through the router by its web address.
     */
    private fun goToOtherQuestions() {
        LoginTrackHelper.trackEvent(pageInstance = CapaTag.login_full_screen_sms_page, action = ActionType.goto_page, targetName = "other_questions", targetType = ItemType.login_problems)
        Routers.build("https://www.social-app.example/login/otherquestion").open(context)
    }

    /**
     * Account recovery is handled by dispatching a back-press to the presenter rather than
     * navigating forward.
     */
    private fun goToAccountRecovery() {
        LoginTrackHelper.trackEvent(pageInstance = CapaTag.login_full_screen_sms_page, action = ActionType.goto_page, targetName = "account_recovery", targetType = ItemType.login_problems)
        mPresenter.dispatchAction(BackPressAction())
    }

    private fun goToPasswordRecovery() {
        LoginTrackHelper.trackEvent(pageInstance = CapaTag.login_full_screen_sms_page, action = ActionType.goto_page, targetName = "password_recovery", targetType = ItemType.login_problems)
        // Passes true to NavigateAction, whereas switchToPasswordLogin passes false.
        mPresenter.dispatchAction(NavigateAction("reset_password", true))
    }
    /**
     * Keyed on pageCode, so the protocol text is bound only for PhoneLogonPage and hidden
     * otherwise.
     */
    private fun updateProtocolText() {
        when (pageCode) {
            "PhoneLogonPage" -> {
                loginProtocol.show()
                TextBinder.bindProtocolText(loginProtocol,
                        getResString(R.string.login_protocol, true))
            }
            else -> {
                loginProtocol.gone()
            }
        }
    }

    /**
     * Called from init before the presenter exists; the handlers set here reach mPresenter only
     * when they fire.
     */
    private fun bindListeners() {
        mLoginView.click {
            submitLogin()
        }
        updateProtocolText()
        mLoginQuestionView.visibleIf(shouldShowQuestionView())
        mLoginQuestionView.click(RecoveryMenuClickListener())


        checkCodeText.addTextChangedListener(object: TextWatcher {


            // Worked case: typing the sixth digit with a valid phone enables the button,
            // auto-submits once and clears firstInputPending. Further edits that keep the code
            // valid do not resubmit. Deleting a digit disables the button and sets the flag again,
            // so the next completed code submits again.
            override fun afterTextChanged(s: Editable?) {
                updateLoginButtonState()

                // 自动登录
                if(mLoginView.isEnabled){
                    if (!firstInputPending)
                        return
                    else
                        firstInputPending = false
                    submitLogin()
                    LoginTrackHelper.trackAutoLogin(pageCode)
                }else{
                    firstInputPending = true
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        // Saves the view's phone and country code into the presenter before dispatching
        // CheckCodeAction; the countdown starts only when a successful CheckCodeSentEvent arrives.
        checkCodeCountDownTextView.click {
            checkCodeText.requestFocus()
            mPresenter.savePhoneAndCode(this.mInputPhoneNumberView.phoneNumber, this.mInputPhoneNumberView.phoneCountryCode)
            mPresenter.dispatchAction(CheckCodeAction())
            LoginTrackHelper.trackGetCheckCode(pageCode)
            resendCount++
        }

        mInputPhoneNumberView.setListener(object : PhoneNumberEditText.OnPhoneInputListener {
            override fun onPhoneInputFinish(showVerifyText: Boolean) {
                //显示获取验证码按钮
                if (showVerifyText) {
                    checkCodeCountDownTextView.visibility = View.VISIBLE
                    // For any other country code the listener updates the login button and
                    // returns here. That skips the countdown reset, the focus move and the
                    // tracking below.
                    if(mInputPhoneNumberView.phoneCountryCode!="86" && mInputPhoneNumberView.phoneCountryCode != "1") {
                        updateLoginButtonState()
                        return
                    }
                    // Reached only for country codes 86 and 1. Compares the completed input with
                    // the phone and code held in loginModel; a change, such as a new number after
                    // a code was requested, resets the countdown so a fresh request is allowed.
                    if (this@PhoneLoginView.mInputPhoneNumberView.phoneCountryCode != countryPhoneCode
                            || this@PhoneLoginView.mInputPhoneNumberView.phoneNumber != phoneNumber
                    ) {
                        resetCountdown()
                    }
                    formatCheckCodeInput()
                    LoginTrackHelper.trackPhoneInputComplete(pageCode)
                } else {
                    // Hides the get-code button while the phone input is not finished.
                    checkCodeCountDownTextView.visibility = View.GONE
                }
                updateLoginButtonState()
            }

            override fun onCountryCodeClick() {
                LoginTrackHelper.trackCountryCodeClick(pageCode)
                mPresenter.dispatchAction(RouteAction("xhsdiscover://select_country_page", 100))
            }

        })

        // set page title
        when (pageType) {
            "reset_password" -> mTitleView.setTitle(
                PageTitleModel(
                    getResString(
                        R.string.login_find_password
                    )
                )
            )
            "logon_phone" -> mTitleView.setTitle(
                PageTitleModel(
                    if (TextUtils.isEmpty(loginTitle)) {
                        getResString(
                            R.string.login_login_or_register
                        )
                    } else {
                        loginTitle
                    }
                )
            )
        }
        // Starts disabled whichever title branch ran; updateLoginButtonState enables it later from
        // the inputs.
        mLoginView.setEnabled(false)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A new presenter is created on every attach, matching the destroy call in
        // onDetachedFromWindow.
        mPresenter = PhoneLoginPresenter(managerPresenter,this)
        LoginTrackHelper.trackPageView(pageCode)
        // ScopeProvider.UNBOUND gives no automatic disposal, so these three subscriptions are
        // disposed by hand in onDetachedFromWindow.
        countryCodeDisposable = EventBus.toObservable(CountryCodeSelectedEvent::class.java)
            .`as`(AutoDispose.autoDisposable<CountryCodeSelectedEvent>(ScopeProvider.UNBOUND))
            .subscribe( {
                // Only a different code replaces the view's value and resets the countdown;
                // reselecting the current code leaves a running countdown untouched.
                if (it.countryCode != this.mInputPhoneNumberView.phoneCountryCode) {
                    this.mInputPhoneNumberView.setCountryPhoneCode(it.countryCode)
                    resetCountdown()
                }
            }, CountryCodeErrorConsumer)


        protocolDisposable = EventBus.toObservable(CheckCodeSentEvent::class.java)
                .`as`(AutoDispose.autoDisposable<CheckCodeSentEvent>(ScopeProvider.UNBOUND))
                .subscribe({ t ->
                    if (t.success) {
                        // A failed send leaves the button as it is; startCountdown may still
                        // ignore a success for the same phone while a countdown is running.
                        startCountdown()
                    }
                }, ProtocolErrorConsumer)

        refreshDisposable = EventBus.toObservable(ResetLoginButtonEvent::class.java)
                .`as`(AutoDispose.autoDisposable<ResetLoginButtonEvent>(ScopeProvider.UNBOUND))
                .subscribe({ t -> setLoading(true) }, RefreshErrorConsumer)
        // Prefers the presenter's values and falls back to the last ones stored in LoginPrefs when
        // they are empty.
        val phone = if (TextUtils.isEmpty(mPresenter.phoneNumber)) LoginPrefs.getLastPhoneNumber() else mPresenter.phoneNumber
        val countryCode = if (TextUtils.isEmpty(mPresenter.phoneCode))  LoginPrefs.getLastCountryCode() else mPresenter.phoneCode
        this.mInputPhoneNumberView.let {
            // An empty code leaves the view's current country code in place.
            if (countryCode.isNotEmpty()) {
                it.setCountryPhoneCode(countryCode)
            }

            val canAutoFill = KeyboardUtils.canAutoFillPhone(phone, countryCode)
            //自动填充上次登录信息
            if (canAutoFill) {
                this.mInputPhoneNumberView.fillPhoneNumber(KeyboardUtils.formatPhoneNumber(countryCode, phone))
            }

            // The first time the page is shown, only the flag is recorded and no keyboard opens.
            // On later shows the keyboard opens on the code field if the phone was auto-filled,
            // and on the phone field otherwise.
            if (LoginPrefs.hasShownLoginPage()) {
                // 聚焦输入框
                if(canAutoFill){ //焦着于验证码输入框
                    KeyboardUtils.showKeyboard(checkCodeText)
                }else{ //聚焦于手机输入框
                    KeyboardUtils.showKeyboard(it.findViewById<EditText>(R.id.mPhoneNumberEditText))
                }
            } else {
                LoginPrefs.setHasShownLoginPage(true)
            }
        }

        checkCodeCountDownTextView.setTextColor(
            getResColor(color.xhsTheme_colorNaviBlue, true)
        )

        keyboardHelper.attach()
    }
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        countryCodeDisposable?.dispose()
        protocolDisposable?.dispose()
        refreshDisposable?.dispose()
        // Disposing the countdown here also resets the get-code button and countdownSeconds.
        resetCountdown()
        keyboardHelper.detach()
        mPresenter.destroy()
    }

    /**
     * Disposing first makes doFinally run showResendButton synchronously. The lines below then
     * replace its resend label with the get-code label, so the order of these calls decides the
     * final text.
     */
    private fun resetCountdown() {
        countdownDisposable?.dispose()
        checkCodeCountDownTextView.hideLoading()
        checkCodeCountDownTextView.setText(getResString(R.string.login_get_check_code))
        checkCodeCountDownTextView.setTextColor(
                getResColor(color.xhsTheme_colorNaviBlue, true)
        )
        checkCodeCountDownTextView.setEnabled(true)
        countdownSeconds = 60
    }

    /**
     * Runs from doFinally when the countdown completes, fails or is disposed; it re-enables the
     * button and sets countdownSeconds back to 60, so startCountdown will run again.
     */
    private fun showResendButton() {
        checkCodeCountDownTextView.setEnabled(true)
        checkCodeCountDownTextView.setText(getResString(R.string.login_resend))
        checkCodeCountDownTextView.setTextColor(ColorUtils.getColor(color.xhsTheme_colorNaviBlue))
        countdownSeconds = 60
    }

    private fun shouldShowQuestionView(): Boolean {
        return this.pageCode != "ResetPasswordInputPhoneNumberPage"
    }


    /**
     * Each subscribe in startCountdown runs doOnSubscribe, which greys and disables the button
     * before any tick; ticks are observed on the main thread, where the views are updated.
     */
    private val countdownObservable = RxCountDown.countDown(60, TimeUnit.SECONDS)
            .subscribeOn(SchedulerProvider.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(Consumer<Disposable> {
                checkCodeCountDownTextView.setEnabled(false)
                checkCodeCountDownTextView
                        .setTextColor(getResColor(color.xhsTheme_colorGrayLevel3, true))
            })
            .doFinally(Action { showResendButton() })

    private var countdownDisposable: Disposable? = null

    private fun startCountdown() {
        // Example: with the countdown at 42 for the same phone, a second success event is ignored.
        // After the phone changes, or once the count is back at 60, a new countdown replaces the
        // old one.
        if (countdownSeconds != 60 && lastCheckedPhone == mPresenter.loginModel.phoneNumber) {
            return
        }

        lastCheckedPhone = mPresenter.loginModel.phoneNumber
        countdownDisposable?.dispose()

        countdownDisposable = this.countdownObservable.subscribe(
                Consumer<Int> { integer ->
                    countdownSeconds = integer
                    // Each tick stores the emitted value and shows it in the resend label; the
                    // isEnabled check switches the colour only once per run.
                    checkCodeCountDownTextView.setText(formatResString(R.string.login_resend3, arrayOf(integer)))
                    if (checkCodeCountDownTextView.isEnabled) {
                        checkCodeCountDownTextView.setEnabled(false)
                        checkCodeCountDownTextView
                                .setTextColor(getResColor(color.xhsTheme_colorGrayLevel4, true))

                    }
                }, CountdownErrorConsumer)
    }


    override fun showLoginLoading() {
        this.mLoginView.setEnabled(false)
        mLoginView.showLoading()
    }


    private fun submitLogin() {
        // Returns early if no presenter has been attached yet, so auto-login from the text watcher
        // does not dispatch before onAttachedToWindow.
        this.let { if (!this::mPresenter.isInitialized) return }
        showLoginLoading()
        this.mLoginView.setEnabled(false)
        // Writes the trimmed code and the view's phone number into the shared loginModel, so both
        // are set when VerifyCodeAction is dispatched.
        this.mPresenter.loginModel.checkCode =
            this.checkCodeText.text.toString().trim()
        this.mPresenter.loginModel
            .phoneNumber = mInputPhoneNumberView.phoneNumber
        mPresenter.dispatchAction(VerifyCodeAction())
        LoginTrackHelper.trackLoginClick(pageCode,"phonenumber","login")
    }


    /**
     * Shows the login-problems sheet; positions 0, 1 and 2 follow the order of the three labels,
     * and the choice is acted on only after the dialog dismisses.
     */
    private inner class RecoveryMenuClickListener : Consumer<Any> {

        override fun accept(o: Any?) {
            LoginTrackHelper.trackEvent(pageInstance = CapaTag.login_full_screen_sms_page, action = ActionType.click, targetType = ItemType.login_problems)
            val dialog = PhoneActionDialog(context, arrayOf(
                    this@PhoneLoginView.getResString(R.string.login_find_password),
                    this@PhoneLoginView.getResString(R.string.login_appeal_recovery_account),
                    this@PhoneLoginView.getResString(R.string.login_other_problems)), null)
            // Stays -1 unless an item is picked, so a dismissal without a pick navigates nowhere.
            var selection = -1
            dialog.setTitleBgColor(color.xhsTheme_colorWhite)
            dialog.setTitleText(this@PhoneLoginView.resources.getString(R.string.login_related_problem))
            dialog.setTitleTextColor(color.xhsTheme_colorGrayLevel2)
            dialog.setTitleTextSize(15f)
            dialog.setItemBgColor(color.xhsTheme_colorWhite)
            dialog.setItemTextColor(color.xhsTheme_colorNaviBlue)
            dialog.setItemTextSize(20f)
            dialog.setCancelTextSize(20f)
            dialog.setCancelTextColor(color.xhsTheme_colorNaviBlue)
            dialog.setOnItemClickListener(DialogItemClickListener { _, _, position, _ ->
                selection = position
                dialog.dismiss()
            })
            dialog.setOnDismissListener {
                when (selection) {
                    0 -> {
                        goToPasswordRecovery()
                    }
                    1 -> {
                        goToAccountRecovery()
                    }
                    2 -> {
                        goToOtherQuestions()
                    }
                }
            }
            dialog.setOnCancelListener {
                LoginTrackHelper.trackEvent(pageInstance = CapaTag.login_full_screen_sms_page, action = ActionType.goto_page, targetName = "cancel", targetType = ItemType.login_problems)
            }
            dialog.setShowCancelButton(true)
            dialog.setOnShowListener {
                LoginTrackHelper.trackEvent(pageInstance = CapaTag.login_full_screen_sms_page, action = ActionType.modal_show, targetType = ItemType.login_problems)
            }
            dialog.show()
        }
    }

    /**
     * Ignores errors from the CheckCodeSentEvent subscription; the three objects below do the same
     * for the refresh, countdown and country-code streams.
     */
    private object ProtocolErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
        }
    }

    private object RefreshErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
        }
    }

    private object CountdownErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
        }
    }

    private object CountryCodeErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
        }
    }
}
