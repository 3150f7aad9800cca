/*
 * Runs a step-by-step account operation flow, showing one step view at a time. The presenter
 * supplies the step views through bindViews, and the activity renders the view at currentIndex
 * into a container. Button taps and back presses are not acted on here; they are sent to the
 * presenter as operations tagged with operateType. The presenter then calls back into
 * showProgress, navigateBack, keepCurrentViewOnly or hideLoading to move the flow. operateType
 * starts from the intent and is then replaced by each protocol step view as it is shown.
 */
package com.lorvodex.securityaccount.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import com.lorvodex.account.event.ClearFlowEvent
import com.lorvodex.login.R
import com.lorvodex.login.entities.AccountBindResultNew
import com.lorvodex.login.event.CountryCodeEvent
import com.app.base.utils.AppLogger
import app.core.utils.resource.ResourceUtils
import login.flow.LoginPage as AccountOperationProtocol
import login.flow.ActionOperation
import login.flow.ActionStateOperation
import login.flow.ActionTypeOperation
import login.flow.BindResultOperation
import login.flow.TypeOperation
import login.contract.VerifyView
import app.login.security.bind.AccountOperationPresenter
import login.state.FlagState
import login.state.Placeholder
import app.framework.arch.BasePresenter
import app.theme.ColorUtils
import app.utils.view.ViewUtils2
import app.event.bus.EventBus
import com.lorvodex.xhstheme.R.color
import com.lorvodex.xhstheme.arch.BaseActivity
import io.reactivex.functions.Consumer

class AccountOperationActivity : BaseActivity(), VerifyView {

    /**
     * Created during construction, before onCreate has set the content view.
     */
    val presenter = AccountOperationPresenter(this)
    /**
     * Empty until loadIntentData runs. It is compared with fixed strings to choose button
     * visibility, and it tags every operation dispatched to the presenter.
     */
    private var operateType = ""
    /**
     * Step views in display order. navigateBack removes the entry it leaves, so the list can
     * shrink during the flow.
     */
    private val operationViews = ArrayList<View>()
    /**
     * Position in operationViews of the step on screen. It is usable only while 0 <= index < size,
     * which isCurrentIndexInvalid and canGoBack check.
     */
    private var currentIndex = 0

    /**
     * Subscribed at construction and kept until onDestroy disposes it, because the UNBOUND scope
     * never ends it on its own. Stream errors go to IgnoreErrorConsumer.
     */
    private val disposable = EventBus.toObservable(FlagState::class.java).`as`(
            AutoDispose.autoDisposable<FlagState>(ScopeProvider.UNBOUND)).subscribe(Consumer<FlagState> {
        findViewById<TextView>(R.id.mRightBtnTextView).apply {
            isEnabled = it.value
            // A true flag enables the right button in red; a false flag disables it and turns it
            // gray level 3.
            val colorId = if (it.value) color.xhsTheme_colorRed else color.xhsTheme_colorGrayLevel3
            findViewById<TextView>(R.id.mRightBtnTextView).setTextColor(ColorUtils.getColor(colorId))
        }
    }, IgnoreErrorConsumer)

    /**
     * 加载 intent 数据
     */
    fun loadIntentData() {

        AppLogger.log("AccountOperationActivity", "key:operateType, val:${intent.getStringExtra("operateType")}")
        AppLogger.log("AccountOperationActivity", "extras: ${intent.extras}")

        // Falls back to "bind_phone" when the extra is missing.
        operateType = intent.getStringExtra("operateType") ?: "bind_phone"

        // When a bind result is present, it is dispatched before the type operation.
        val obj: AccountBindResultNew? = intent.getParcelableExtra<AccountBindResultNew>("operationData")
        if (obj != null) {
            presenter.dispatch(BindResultOperation(obj))
        }

        presenter.dispatch(TypeOperation(operateType))
    }

    /**
     * 当前是否是进行中流程的页面。
     */
    fun isInProgressPage(): Boolean {
        // Returns false for the verify, failed and success types, and showCurrentView hides the
        // right button for them.
        return operateType != "account_verify" && operateType != "bind_account_failed" && operateType != "bind_account_success"
    }

    /**
     * 当前 index 是否是非法的。
     */
    fun isCurrentIndexInvalid(): Boolean {
        return currentIndex < 0 || currentIndex >= operationViews.size
    }

    /**
     * Does nothing while the index is out of range, for example before bindViews has supplied any
     * views.
     */
    fun showCurrentView() {
        if (isCurrentIndexInvalid()) return

        val view = operationViews[currentIndex]
        if (view is AccountOperationProtocol) {
            findViewById<TextView>(R.id.mTitleTextView).text = view.getTitle()
            // Later dispatches carry the type of the step now on screen.
            operateType = view.getOperationType()

            ViewUtils2.showIf(findViewById<TextView>(R.id.mRightBtnTextView), isInProgressPage())
        }

        // The last step reads finish and earlier steps read next. With 3 views, index 2 shows
        // finish, while 0 and 1 show next step.
        val nextBtnTxt = when (currentIndex) {
            operationViews.size - 1 -> R.string.login_finish
            else -> R.string.login_next_step
        }

        findViewById<TextView>(R.id.mRightBtnTextView).text = ResourceUtils.getString(this, nextBtnTxt)

        // For bind_verify_phone, this hides both the title and the button, overriding the
        // visibility set above.
        if (operateType == "bind_verify_phone") {
            ViewUtils2.hide(findViewById<TextView>(R.id.mTitleTextView))
            ViewUtils2.hide(findViewById<TextView>(R.id.mRightBtnTextView))
        } else {
            ViewUtils2.show(findViewById<TextView>(R.id.mTitleTextView))
            ViewUtils2.showIf(findViewById<TextView>(R.id.mRightBtnTextView), isInProgressPage())
        }

        // Clears the container first, so only one step view is attached at a time.
        findViewById<FrameLayout>(R.id.mOperationContainer).apply {
            removeAllViews()
            addView(view)
        }

    }

    fun isBindAccountSuccess(): Boolean = operateType == "bind_account_success"

    override fun getActivity(): AccountOperationActivity {
        return this
    }

    override fun bindViews(viewList: List<View>) {
        operationViews.addAll(viewList)
    }

    /**
     * At index 1 of 3, this advances to index 2 and renders it. At index 2, it asks the presenter
     * to act on the current type instead.
     */
    override fun showProgress() {
        // 最后一个 view 时交给 presenter 处理，否则显示下一个 view
        if (currentIndex == operationViews.size - 1) {
            presenter.dispatch(ActionTypeOperation(operateType))
        } else {
            currentIndex += 1
            showCurrentView()
        }
    }

    override fun refresh() {
        showProgressDialog()
    }

    override fun dismiss() {
        hideProgressDialog()
    }

    /**
     * Broadcasts Placeholder and ClearFlowEvent on the event bus, then closes this screen.
     */
    override fun hideLoading() {
        val placeholder = Placeholder()
        EventBus.post(placeholder)

        val op = ClearFlowEvent()
        EventBus.post(op)

        finish()
    }

    /**
     * Both buttons only dispatch to the presenter with the current type. Navigation happens when
     * the presenter calls back.
     */
    fun initView() {
        findViewById<TextView>(R.id.mRightBtnTextView).apply {
            ViewUtils2.onClick(this, Consumer {
                presenter.dispatch(ActionStateOperation(operateType))
            })
        }

        findViewById<ImageView>(R.id.mBackIconImageView).apply {
            ViewUtils2.onClick(this, Consumer {
                presenter.dispatch(ActionOperation(operateType))
            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Ignores cancelled results and results without data.
        if (resultCode != Activity.RESULT_OK || data == null) return

        when (requestCode) {
            // Request 100 returns a country code under "id", with "86" used when it is absent. The
            // code is passed to the current step under "country_code_flag" and broadcast as a
            // CountryCodeEvent.
            100 -> {
                val id = data.getStringExtra("id") ?: "86"

                val args = Bundle().apply {
                    putString("country_code_flag", data.getStringExtra("id") ?: "86")
                }

                (operationViews[currentIndex] as AccountOperationProtocol).initView(args)

                EventBus.post(CountryCodeEvent(id))
            }
        }

    }

    /**
     * The back key goes through the presenter, as the back icon does, instead of finishing
     * directly.
     */
    override fun onBackPressed() {
        presenter.dispatch(ActionOperation(operateType))
    }

    /**
     * initView wires the buttons first, loadIntentData then dispatches to the presenter, and
     * showCurrentView renders whatever views are bound by that point.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.login_activity_security_account_operation)

        initView()
        loadIntentData()
        showCurrentView()
    }

    /**
     * 忽略错误
     */
    private object IgnoreErrorConsumer : Consumer<Throwable> {
        /**
         * Swallows errors from the FlagState stream.
         */
        override fun accept(t: Throwable) {
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
        (presenter as BasePresenter).destroy()
    }

    /**
     * Returns false when the index is out of range or the current view is not a protocol view.
     * Otherwise the view's isReady decides.
     */
    override fun canGoBack(): Boolean {
        if (currentIndex < 0 || currentIndex >= operationViews.size) {
            return false
        }
        val view = operationViews[currentIndex]
        return if (view is AccountOperationProtocol) {
            (operationViews[currentIndex] as AccountOperationProtocol).isReady()
        } else {
            false
        }
    }

    /**
     * On the success page, this posts Placeholder and closes; on the first step, it just closes.
     * Otherwise it drops the current view and shows the previous one, e.g. at index 2 of 3 it
     * removes view 2, leaving index 1 and size 2.
     */
    override fun navigateBack() {
        if (isBindAccountSuccess()) {
            val placeholder = Placeholder()
            EventBus.post(placeholder)

            finish()
            return
        }

        if (currentIndex == 0) {
            finish()
            return
        }

        operationViews.removeAt(currentIndex)
        currentIndex -= 1
        showCurrentView()
    }

    /**
     * Collapses the history to the current step at index 0, so a later navigateBack finishes the
     * activity.
     */
    override fun keepCurrentViewOnly() {
        val view = operationViews[currentIndex]
        operationViews.clear()
        operationViews.add(view)
        currentIndex = 0
    }

    /**
     * Returns true when the touch point falls outside the EditText's window bounds. Any view that
     * is not an EditText returns false.
     */
    fun isTouchOutsideEditText(v: View, ev: MotionEvent): Boolean {

        if (v is EditText) {
            val location = IntArray(2)
            v.getLocationInWindow(location)

            val x = location[0]
            val y = location[1]

            val rect = Rect(x, y, x + v.width, y + v.height)
            return !rect.contains(ev.x.toInt(), ev.y.toInt())
        }

        return false
    }

    /**
     * On each touch-down, hides the keyboard when the focused EditText lies outside the touch
     * point. The event is still dispatched normally, and a null event returns false.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        ev ?: return false

        if (ev.action == MotionEvent.ACTION_DOWN) {

            currentFocus?.let { focus ->

                if (isTouchOutsideEditText(focus, ev)) {
                    val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    manager.hideSoftInputFromWindow(focus.windowToken, 0)
                }

            }
        }

        return super.dispatchTouchEvent(ev)
    }
}
