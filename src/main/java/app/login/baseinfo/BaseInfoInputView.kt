/*
 * Runs a login-flow page where the user types a nickname and may add an avatar before submitting
 * both through BaseInfoPresenter. The nickname field keeps userName in sync and enables the next
 * button for lengths 2 to 24. The avatar comes from saved profile data, from the camera or album
 * bottom dialog, or from EventBus events, and it updates avatarUrl and hasAvatar. On the first
 * next click without an avatar, the upload prompt appears; a later click saves the info and
 * dispatches the submit action. Attaching subscribes to events and fills in saved data, and
 * detaching disposes those subscriptions and destroys the presenter.
 */
package app.login.baseinfo

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.account.AccountManager
import app.core.utils.view.click
import app.core.utils.view.hide
import app.core.utils.view.show
import app.event.bus.EventBus
import app.utils.display.DensityUtils
import app.foundation.utils.LengthInputFilter
import app.foundation.utils.TextLengthUtils
import app.logincommon.action.AvatarSourceAction
import app.loginflow.action.SubmitAction as SubmitNameAction
import app.logincommon.event.AvatarChangeEvent
import app.logincommon.event.UserInfoEvent
import com.lorvodex.login.prefs.LoginPrefs
import app.core.login.helper.UiExposureHelper
import app.loginflow.presenter.ManagerPresenter
import app.core.base.model.PageTitleModel
import app.modules.login.track.LoginTrackHelper
import com.lorvodex.login.utils.KeyboardAdjustHelper
import com.lorvodex.login.utils.KeyboardUtils
import com.lorvodex.login.utils.getResString
import app.core.login.page.PageContract
import app.common.utils.AppSettings
import app.widgets.AvatarShape
import app.widgets.ImageRequestOptions
import app.widgets.bottomdialog.BottomDialog
import app.widgets.bottomdialog.BottomDialogClickListener
import app.widgets.bottomdialog.BottomDialogItem
import app.widgets.common.avatar.AvatarPickerView
import app.widgets.toast.ToastUtils
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import com.lorvodex.login.R
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.login_view_input_base_info.view.*
import tracker.model.ActionType
import tracker.model.ItemType

class BaseInfoInputView(context: Context, managerPresenter: ManagerPresenter) :
    LinearLayout(context), PageContract {
    private val presenter = BaseInfoPresenter(managerPresenter)
    /**
     * Built during field initialisation and reads presenter.loginModel, so it must stay declared
     * after presenter; gender 0 picks one placeholder and any other value picks the other.
     */
    private val avatarPickerView = AvatarPickerView(
        context,
        if (presenter.loginModel.gender == 0) R.drawable.login_male_avatar_placeholder else R.drawable.login_ic_import_avatar_placeholder,
        "上传一张头像吧",
        "上传真实头像能够在示例社区获得更多关注哦",
        "跳过", "立即上传"
    )

    /**
     * Read once at construction, so this view never sees a later change to the stored page type.
     */
    private val loginType = LoginPrefs.getLoginPageType()

    /**
     * Passed to saveUserInfo on submit and may hold a URL even when hasAvatar is false, because
     * updateUserInfo sets it without touching the flag.
     */
    private var avatarUrl = ""

    /**
     * Set only to true, by a loaded saved avatar or an AvatarChangeEvent; while false, the first
     * next click shows the upload prompt instead of submitting.
     */
    private var hasAvatar = false

    private var userName = ""

    private var avatarSource: String? = null

    /**
     * Becomes true once the upload prompt has been shown, so every later next click submits; it
     * also picks the tracked value, "feed" when true and "model" when false.
     */
    private var nameReady = false

    private var nameSubscription: Disposable? = null

    private var avatarSubscription: Disposable? = null

    /**
     * Lazy so that the synthetic mBaseInfoNextTextView is only read after inflation; it is first
     * created in onAttachedToWindow.
     */
    private val keyboardHelper: KeyboardAdjustHelper by lazy {
        KeyboardAdjustHelper(
            managerPresenter,
            this,
            mBaseInfoNextTextView
        )
    }

    private val nameWatcher = object : TextWatcher {
        // Also fires for programmatic setText in setUserName, so userName and the button state
        // stay current for both typed and loaded names.
        override fun afterTextChanged(s: Editable) {
            userName = s.toString()
            updateNextButton()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    object TargetEditClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            LoginTrackHelper.trackAction(ActionType.target_edit, type = ItemType.profile_setup_page_target)
        }
    }

    init {
        // Must run before any synthetic view lookup below, since those views exist only once the
        // layout is inflated into this view.
        LayoutInflater.from(context).inflate(R.layout.login_view_input_base_info, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        setPadding(DensityUtils.dpToPx(48f), 0, DensityUtils.dpToPx(48f), 0)
        orientation = VERTICAL

        mUpLoadAvatarImageView.click {
            LoginTrackHelper.trackAction(ActionType.click, type = ItemType.profile_setup_page_target)
            // The cast requires the view to be constructed with an Activity context, otherwise it
            // throws.
            requestAvatarPermission(context as Activity)
        }

        mUserAvatarXYImageView.click {
            requestAvatarPermission(context as Activity)
        }

        mRegisterUsernameEditText.addTextChangedListener(nameWatcher)

        mRegisterUsernameEditText.setOnClickListener(TargetEditClickListener)

        avatarPickerView.setListener(object : AvatarPickerView.Listener {
            override fun onSkipClick() {
                LoginTrackHelper.trackAction(ActionType.skip, type = ItemType.photo_target)
                // Skipping the avatar still goes through submitNameInput, so a too-short name is
                // rejected there.
                submitNameInput()
            }

            override fun onUploadClick() {
                LoginTrackHelper.trackAction(ActionType.target_upload, type = ItemType.photo_target)
                requestAvatarPermission(context as Activity)
            }
        })

        mBaseInfoNextTextView.click {
            hideKeyboardIfFocused()
            LoginTrackHelper.trackAction(
                ActionType.goto_page,
                type = ItemType.profile_setup_page_target,
                value = if (nameReady) "feed" else "model"
            )
            // Without an avatar, the upload prompt is shown once before the name is submitted
            if (!hasAvatar && !nameReady) {
                LoginTrackHelper.trackAction(ActionType.modal_show, type = ItemType.photo_target)
                // Resets the description line spacing each time before the prompt is shown.
                avatarPickerView.findViewById<TextView>(R.id.mDescTextView).setLineSpacing(
                    resources.getDimension(run { com.lorvodex.xhstheme.R.dimen.xhs_theme_dimension_4 }),
                    1.0F
                )
                avatarPickerView.show()
                // Even if the prompt is dismissed without an upload, the next click will submit
                // without an avatar.
                nameReady = true
            } else {
                submitNameInput()
            }
        }
        // The limit of 24 matches the upper bound that updateNextButton checks.
        mRegisterUsernameEditText.filters = arrayOf(LengthInputFilter(24))

        mImportFormWechatTextView.click {
            setAvatarSource("WeChat")
            // Marks the source as WeChat and forwards code 1002 to the presenter, which handles
            // the import.
            presenter.dispatchAction(AvatarSourceAction(1002))
            LoginTrackHelper.trackAction(
                ActionType.target_import,
                type = ItemType.profile_setup_page_target
            )
        }
    }

    private fun setAvatarSource(source: String) {
        avatarSource = source
    }

    /**
     * The item id is the action code that the dialog listener receives and forwards to the
     * presenter.
     */
    private fun createDialogItem(action: Int, actionStr: Int): BottomDialogItem {
        val item = BottomDialogItem()
        item.text = getResString(actionStr)
        item.id = action
        item.textColor = com.lorvodex.widgets.R.color.widgets_bottom_dialog_normal
        item.textSize = 17
        return item
    }

    private fun requestAvatarPermission(activity: Activity) {
        // Only a granted result hides the keyboard and opens the dialog; a denial does nothing
        // here.
        AppSettings.requestPermission(activity, 3, { granted ->
            if (granted) {
                hideKeyboardIfFocused()
                getUploadUserAvatarDialog().show()
            }
        })
    }

    fun onViewReady() {}

    /**
     * Length is measured by TextLengthUtils, not by String.length; for example a count of 1 or 25
     * disables the button and 2 or 24 enables it.
     */
    private fun updateNextButton() {
        val length = TextLengthUtils.countLength(userName)
        mBaseInfoNextTextView.isEnabled = (2 <= length && 24 >= length)
    }

    fun getLayoutType(): Int {
        return 4
    }

    fun getMaxLength(): Int {
        return 8
    }

    override fun trackExposure() {
        UiExposureHelper.track("INPUT_BASE_INFO_VIEW")
    }

    fun getPageStyle(): Int {
        return 4
    }

    override fun getPageCode(): String {
        return "BaseInfoPage"
    }

    private fun hideKeyboardIfFocused() {
        if (mRegisterUsernameEditText.hasFocus()) {
            KeyboardUtils.hideSoftInput(context, mRegisterUsernameEditText)
        }
    }

    private fun createTitleItem(): BottomDialogItem {
        val item = BottomDialogItem()
        item.text = getResString(R.string.login_import_avatar_title)
        // Id 111 falls into the else branch of the dialog listener, but that id is still
        // dispatched to the presenter.
        item.id = 111
        item.textColor = com.lorvodex.xhstheme.R.color.xhsTheme_colorGrayLevel3
        item.textSize = 13
        return item
    }

    private fun getUploadUserAvatarDialog(): BottomDialog {
        val items = ArrayList<BottomDialogItem>()
        items.add(createTitleItem())
        items.add(
            createDialogItem(
                1005,
                R.string.login_avatar_import_form_local_camera
            )
        )
        items.add(
            createDialogItem(
                1004,
                R.string.login_avatar_import_form_local
            )
        )
        // A new dialog is built on every granted permission request; 1004 records "Album" and 1005
        // records "Camera" before dispatching.
        return BottomDialog(context, items, BottomDialogClickListener { action ->
            when (action) {
                1004 -> {
                    setAvatarSource("Album")
                }
                1005 -> {
                    setAvatarSource("Camera")
                }
                else -> {
                    // ignore
                }
            }
            presenter.dispatchAction(AvatarSourceAction(action))
        })
    }

    /**
     * An empty avatar leaves the upload placeholder visible; a non-empty one swaps in the circular
     * avatar view.
     */
    private fun setAvatar(avatar: String) {
        if (avatar.isNotEmpty()) {
            mUpLoadAvatarImageView.hide()
            mUserAvatarXYImageView.show()
            mUserAvatarXYImageView.bindUser(
                ImageRequestOptions(
                    avatar,
                    shape = AvatarShape.CIRCLE
                )
            )
        }
    }

    private fun setUserName(name: String) {
        userName = name
        // setText triggers nameWatcher, which refreshes the next button; the selection then moves
        // the cursor to the end, and failures there are swallowed.
        mRegisterUsernameEditText.setText(userName)
        try {
            mRegisterUsernameEditText.setSelection(mRegisterUsernameEditText.text.length)
        } catch (e: Exception) {
            // ignore
        }
    }

    private fun submitNameInput() {
        // Trims the name and collapses runs of spaces, for example "  a   b " becomes "a b", and
        // writes the cleaned name back into the field.
        userName = mRegisterUsernameEditText.text.toString().trim().replace(" +".toRegex(), " ")
        setUserName(userName)
        if (TextLengthUtils.countLength(
                userName
            ) < 2
        ) {
            // On rejection nothing is saved, and because nameReady is already true the next click
            // retries the submit directly.
            ToastUtils.showToast(getResString(R.string.login_nickname_length_invalid))
            return
        }
        presenter.saveUserInfo(userName, avatarUrl)
        presenter.dispatchAction(SubmitNameAction())
    }

    private fun loadSavedProfile() {
        // These login types, together with the password type below, skip prefilling, so the fields
        // start empty.
        if (loginType == "logon_phone" || loginType == "logon_quick_login") {
            return
        }
        if (loginType == "logon_phone_password") {
            return
        }
        val modelAvatar = presenter.loginModel.avatar
        // Values from the login model take precedence, and the account info is only a fallback
        // when they are empty.
        val savedAvatar = if (modelAvatar.isEmpty()) AccountManager.getUserInfo().images else modelAvatar
        val modelUserName = presenter.loginModel.nickname
        val savedUserName = if (modelUserName.isEmpty()) AccountManager.getUserInfo().nickname else modelUserName
        if (savedAvatar.isNotEmpty()) {
            hasAvatar = true
            avatarUrl = savedAvatar
            setAvatar(avatarUrl)
        }
        if (savedUserName.isNotEmpty()) {
            setUserName(savedUserName)
        }
        updateNextButton()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LoginTrackHelper.trackPageView(pageCode = getPageCode())
        // UNBOUND gives no automatic disposal, so these subscriptions end only in
        // onDetachedFromWindow; errors are dropped by the empty handler.
        nameSubscription = EventBus.observe(UserInfoEvent::class.java)
            .`as`(AutoDispose.autoDisposable(ScopeProvider.UNBOUND)).subscribe({
                updateUserInfo(it)
            }, { })
        avatarSubscription =
            EventBus.observe(AvatarChangeEvent::class.java)
                .`as`(AutoDispose.autoDisposable(ScopeProvider.UNBOUND)).subscribe({
                    updateAvatar(it)
                }, { })
        // These are the same three login types that skip prefill in loadSavedProfile; for them,
        // the WeChat import button is shown and the name field takes focus.
        if (loginType == "logon_phone" ||
            loginType == "logon_quick_login" ||
            loginType == "logon_phone_password"
        ) {
            mImportFormWechatTextView.show()
            mRegisterUsernameEditText.requestFocus()
        }
        val title = PageTitleModel(
            "让大家更好地认识你"
        )
        mTitlesRegisterSimpleTitleView.setTitle(title)
        mBaseInfoNextTextView.text = "完成"
        // Runs on every attach, so reattaching reloads saved data over the current input.
        loadSavedProfile()
        keyboardHelper.attach()

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        nameSubscription?.dispose()
        avatarSubscription?.dispose()
        keyboardHelper.detach()
        // Runs after the subscriptions are disposed, so no event handler reaches the presenter
        // after it is destroyed.
        presenter.destroy()
    }

    private fun updateUserInfo(event: UserInfoEvent) {
        // Overwrites avatarUrl even with an empty value, but it does not change hasAvatar or the
        // displayed image.
        avatarUrl = event.avatar
        val savedUserName = AccountManager.getUserInfo().nickname
        if (event.nickname.isNotEmpty()) {
            // An event nickname wins; otherwise the account nickname is used only when the event
            // sets useAccountNickname.
            setUserName(event.nickname)
        } else if (savedUserName.isNotEmpty() && event.useAccountNickname) {
            setUserName(savedUserName)
        }
        updateNextButton()
    }

    private fun updateAvatar(event: AvatarChangeEvent) {
        // Setting the flag means the next click submits without showing the upload prompt.
        hasAvatar = true
        avatarUrl = event.avatar
        setAvatar(event.avatar)
    }
}
