/*
 * Builds the login step that collects gender and age. It inflates a layout, picks one of two
 * gender stubs from the account's stored gender, and wires two gender check boxes, an age picker
 * dialog and a Next button. Selection lives in gender and in the one-int statusFlags array, which
 * StatusFlags reads and writes with codes 1 to 4. Each attach reloads that state in bindData and
 * subscribes to GenderAgeUploadEvent, and each detach records the page duration and disposes the
 * subscription.
 */
package app.login.gender

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.lorvodex.login.R
import com.lorvodex.login.customview.GenderCheckBoxView
import com.lorvodex.login.customview.RegisterSimpleTitleView

import app.account.AccountManager
import app.loginflow.action.InterestPageEvent
import app.loginflow.action.PageJumpAction
import com.app.common.helper.DialogFactory
import app.core.login.helper.UiExposureHelper
import app.loginflow.event.GenderAgeUploadEvent
import app.core.base.model.PageTitleModel
import app.core.login.page.PageContract
import app.loginflow.presenter.ManagerPresenter
import com.app.base.utils.AppLogger
import com.app.common.ui.PickerDialog
import app.core.utils.resource.ResourceUtils
import android.app.TimePickerDialog
import app.login.base.InterestTracker
import app.event.bus.EventBus
import app.utils.display.DensityUtils
import app.utils.view.ViewUtils2

import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * managerPresenter is used only to build the GenderAgePresenter that saves choices and dispatches
 * page actions.
 */
class ExtraInfoView(context: Context, managerPresenter: ManagerPresenter) : LinearLayout(context), PageContract {

    /** 是否是第一次加载 [ExtraInfoView] 页面 */
    private var firstLoad: Boolean = true
    /** 选中的性别：0 男，1 女，2 未选 */
    private var gender: Int = 2
    /** 保存用户选择的性别和生日状态：1 男，2 女，3 性别，4 生日 */
    private val statusFlags = IntArray(1)
    private val presenter = GenderAgePresenter(managerPresenter)
    private var extraDialog: TimePickerDialog? = null
    /**
     * Built once in setupBirthdayPicker and reused; each show reopens the same 121-entry age list.
     */
    private var pickerDialog: PickerDialog<Any>? = null
    /** 活动事件监听 */
    private var subscription: Disposable? = null
    /** 附加到窗口上的时间，需要埋点 */
    private var attachTime = 0L
    /** 布局文件的 itemView */
    private var maleGenderView: GenderCheckBoxView? = null
    /**
     * Both boxes are nullable, so the listeners and checked-state updates are skipped for
     * whichever one findViewById did not return.
     */
    private var femaleGenderView: GenderCheckBoxView? = null

    /**
     * initViews must run before setupListeners, because the gender boxes are looked up there; with
     * the order reversed both fields are still null and no gender listener is attached.
     */
    init {
        initViews(context)
        setupListeners()
    }

    private fun inflateGenderStub() {
        // Account gender 1 inflates the female stub, and any other value, including 2 (unset),
        // inflates the male stub.
        if (AccountManager.getUserInfo().gender == 1) {
            findViewById<ViewStub>(R.id.viewStubFemale).inflate()
        } else {
            findViewById<ViewStub>(R.id.viewStubMale).inflate()
        }
    }

    private fun setupListeners() {
        // The birthday row calls dismissDialogs without force, so a tap opens the age picker even
        // when an age is already set.
        ViewUtils2.throttleClicks(findViewById<RelativeLayout>(R.id.mBirthdaySelectRl), Consumer<Any> {
            InterestTracker.clickExtraInfo()
            dismissDialogs()
        })

        ViewUtils2.throttleClicks(findViewById<TextView>(R.id.mExtraInfoNextTextView), Consumer<Any> {
            InterestTracker.clickInterestPage("extra_info_page", "select_interest_page")

            // The birthday goes out as an empty string unless flag 4 was set by setBirthdayText,
            // so placeholder text in the field is never saved.
            var birthday = ""
            if (StatusFlags.hasStatus(statusFlags, 4)) {
                birthday = findViewById<TextView>(R.id.mBirthdayTextView).text.toString()
            }
            presenter.saveBirthdayGender(birthday, gender)
            presenter.dispatchAction(InterestPageEvent())
        })
        // Only a change to checked acts. updateCheckBoxes makes a checked box non-checkable, so
        // the box that is already checked cannot be unchecked by tapping it again.
        maleGenderView?.setOnCheckChangeListener(object : GenderCheckBoxView.OnCheckChangeListener {
            override fun onCheckChanged(checked: Boolean) {
                if (checked) {
                    applyGender(true)
                    dismissDialogs(true)
                    InterestTracker.onGenderChecked(true)
                }
            }
        })

        femaleGenderView?.setOnCheckChangeListener(object : GenderCheckBoxView.OnCheckChangeListener {
            override fun onCheckChanged(checked: Boolean) {
                if (checked) {
                    applyGender(false)
                    dismissDialogs(true)
                    InterestTracker.onGenderChecked(false)
                }
            }
        })
    }

    // 更新按钮文字提示和是否可点击状态
    private fun bindData() {
        // 加载用户性别
        val birthday = presenter.getLoginModel().birthday
        // On the first attach, gender comes from the account and a known gender (not 2) opens the
        // age picker unless an age is set. Later attaches take gender from the presenter's login
        // model instead.
        if (firstLoad) {
            val gender = AccountManager.getUserInfo().gender
            if (gender != 2) {
                dismissDialogs(true)
            }
            firstLoad = false
            this.gender = gender
        } else {
            this.gender = presenter.getLoginModel().gender
        }

        // 加载用户生日
        if (birthday.isNotEmpty()) {
            setBirthdayText(birthday)
        }
        // Values 0 and 1 set the matching box through applyGender. Value 2 clears the gender flag,
        // and any other value leaves the flags as they are.
        when (gender) {
            0 -> selectGender(true)
            1 -> selectGender(false)
            2 -> StatusFlags.clearStatus(statusFlags, 3)
        }
        updateCheckBoxes()
        updateNextButton()
    }

    private fun initViews(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.login_view_extra_person_info, this)
        inflateGenderStub()
        // These lookups come after inflateGenderStub because views inside a ViewStub layout cannot
        // be found until the stub is inflated.
        maleGenderView = findViewById(R.id.mMaleGenderView)
        femaleGenderView = findViewById(R.id.mFemaleGenderView)

        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT)
        setPadding(DensityUtils.dp2px(48f), 0, DensityUtils.dp2px(48f), 0)
        orientation = VERTICAL

        findViewById<RegisterSimpleTitleView>(R.id.simpleTitle).setTitle(
            PageTitleModel(
                ResourceUtils.getString(this, R.string.login_extra_info_title),
                ResourceUtils.getString(this, R.string.login_extra_info_desc)
            ))

        InterestTracker.showExtraInfo("extra_info_page")

        setupBirthdayPicker(context)
    }

    private fun setupBirthdayPicker(context: Context) {
        findViewById<TextView>(R.id.birthdayTips).setText(R.string.login_select_age)
        // The context must be an Activity, or this cast throws. The picker attaches to the
        // window's decor view, or to the content view if the decor view is not a ViewGroup.
        val decorView = (context as Activity).window.decorView
        val parent = if (decorView is ViewGroup) decorView else context.findViewById<View>(android.R.id.content) as ViewGroup
        // 年龄选项 0 ~ 120
        val ages = ArrayList<String>()
        // 0..120 is inclusive, so the list has 121 entries.
        for (age in 0..120) {
            ages.add(ResourceUtils.formatString(this, R.string.login_select_age_picker, age.toString()))
        }
        // The first callback puts the received Int into the birthday field as text, which sets
        // flag 4, and then refreshes the Next button. The second callback ignores its Int and
        // turns the confirm button red.
        val builder = DialogFactory.createOptionsPicker(context, ResourceUtils.getString(this, R.string.login_select_age), { age: Int ->
            setBirthdayText(age.toString())
            updateNextButton()
        }, { _: Int ->
            pickerDialog?.getConfirmButton()?.setTextColor(Color.RED)
        })
        builder.setDecorView(parent)
        val dialog = builder.build()
        dialog.setPicker(ages)
        pickerDialog = dialog
        pickerDialog?.getCancelButton()?.setTextColor(Color.GRAY)
    }

    private fun updateCheckBoxes() {
        // 男性
        val maleChecked = StatusFlags.hasStatus(statusFlags, 1)
        maleGenderView?.setChecked(maleChecked)
        // A checked box is made non-checkable, so the two boxes act as a pair where exactly one
        // stays selected once either has been picked.
        maleGenderView?.setCheckable(!maleChecked)
        // 女性
        val femaleChecked = StatusFlags.hasStatus(statusFlags, 2)
        femaleGenderView?.setChecked(femaleChecked)
        femaleGenderView?.setCheckable(!femaleChecked)
    }

    /**
     * Same as applyGender, so bindData refreshes the boxes and button here and then again in its
     * last two lines.
     */
    private fun selectGender(male: Boolean) = applyGender(male)

    private fun applyGender(male: Boolean) {
        if (male) {
            StatusFlags.addStatus(statusFlags, 1)
            StatusFlags.clearStatus(statusFlags, 2)
            gender = 0
        } else {
            StatusFlags.addStatus(statusFlags, 2)
            StatusFlags.clearStatus(statusFlags, 1)
            gender = 1
        }
        updateCheckBoxes()
        updateNextButton()
    }

    private fun updateNextButton() {
        updateNextText()
        findViewById<TextView>(R.id.mExtraInfoNextTextView).apply {
            // Next is enabled only when both flag 3 (gender) and flag 4 (birthday) are present.
            isEnabled = StatusFlags.hasStatus(statusFlags, 3) and StatusFlags.hasStatus(statusFlags, 4)
        }
    }

    private fun updateNextText() {
        val text = when {
            // The branch order matters. An all-zero flag int gives the empty prompt first. Then
            // flag 3 without 4 asks for an age, flag 4 without 3 asks for a gender, and every
            // other combination shows the plain next-step text.
            statusFlags[0] == 0 -> ResourceUtils.getString(this, R.string.login_extra_info_next_button_empty_exp)
            StatusFlags.hasStatus(statusFlags, 3) and !(StatusFlags.hasStatus(statusFlags, 4)) -> ResourceUtils.getString(this, R.string.login_extra_info_next_button_without_age)
            (StatusFlags.hasStatus(statusFlags, 4) and (!(StatusFlags.hasStatus(statusFlags, 3)))) -> ResourceUtils.getString(this, R.string.login_extra_info_next_button_without_gender)
            else -> ResourceUtils.getString(this, R.string.login_next_step)
        }
        findViewById<TextView>(R.id.mExtraInfoNextTextView).text = text
    }

    /**
     * Flag 4 is set before the text changes, so any caller that refreshes the button afterwards
     * sees the birthday as present.
     */
    private fun setBirthdayText(birthday: String) {
        StatusFlags.addStatus(statusFlags, 4)
        findViewById<TextView>(R.id.mBirthdayTextView).apply {
            text = birthday
            textSize = 18f
            setCompoundDrawables(null, null, null, null)
        }
    }

    private fun dismissDialogs(force: Boolean = false) {
        // Opens the age picker. When force is true and a birthday is already set, nothing opens:
        // gender checks and the first load pass true, so they open it only while no age is picked.
        if (force && StatusFlags.hasStatus(statusFlags, 4)) {
            return
        }
        // extraDialog is never assigned in this class, so only the age picker can actually appear
        // here.
        extraDialog?.show()
        pickerDialog?.show()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attachTime = System.currentTimeMillis()
        // The UNBOUND scope never disposes on its own, so the Disposable is kept and released in
        // onDetachedFromWindow. A GenderAgeUploadEvent whose shouldJump is true dispatches a jump
        // tagged with this page's code.
        subscription = EventBus.observe(GenderAgeUploadEvent::class.java).`as`(AutoDispose.autoDisposable<GenderAgeUploadEvent>(ScopeProvider.UNBOUND)).subscribe(Consumer<GenderAgeUploadEvent> {
            if (it.shouldJump()) {
                presenter.dispatchAction(PageJumpAction("ExtraInfoPage"))
            }
        }, Consumer<Throwable> { AppLogger.e(it) })
        // bindData runs on every attach, so the state is rebuilt each time the view returns to a
        // window.
        bindData()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        InterestTracker.trackPageDuration("extra_info_page", attachTime)
        // This pairs with the subscribe in onAttachedToWindow, so events stop reaching a detached
        // page.
        subscription?.dispose()
    }

    fun goNext() {
        InterestTracker.trackPageSwitch("extra_info_page", "select_interest_page")
        // Unlike the Next button, this saves whatever the birthday field shows, even when flag 4
        // is not set.
        presenter.saveBirthdayGender(findViewById<TextView>(R.id.mBirthdayTextView).text.toString(), gender)
        presenter.dispatchAction(InterestPageEvent())
    }

    override fun getPageCode(): String = "ExtraInfoPage"

    override fun getPageType(): Int = 4

    fun getSkipVisibility(): Int = 8

    override fun trackExposure() = UiExposureHelper.track("EXTRA_INFO_VIEW")

    fun getCloseVisibility(): Int = 8

}
