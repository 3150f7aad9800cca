/*
 * Collects a name and an identity number for real-name authentication as a node in the recovery
 * flow. Construction inflates the layout, shows the explain dialog, wires the listeners, then
 * calls initData. Subclasses can override these open hooks to change the layout, the intro dialog
 * or the initial data. The submit button is enabled only while both trimmed fields are non-empty.
 * A tap then checks the protocol box and the identity format before dispatching RealNameAuth to
 * the presenter. getNextView returns null, so this is the last node.
 */
package login.identity

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.base.utils.identity.IdentityValidator
import app.common.utils.ViewUtil
import app.recover.RecoverPresenter
import app.recover.RecoverTrack
import app.login.model.RealNameAuth
import app.recover.node.RecoverNodeView
import app.utils.view.bindClick
import app.widgets.toast.ToastUtils
import com.lorvodex.login.R
import kotlinx.android.synthetic.main.login_view_recover_identity.view.*
import tracker.model.CapaTag

/**
 * 实名认证
 * @param mPresenter: 模块的presenter
 */
class RecoverIdentityView constructor(context: Context, val mPresenter: RecoverPresenter) :
    RecoverNodeView,
    LinearLayout(context) {

    init {
        // Inflation has to come first, because every synthetic view reference used by the later
        // init steps needs these children.
        LayoutInflater.from(context).inflate(getLayoutContent(), this)

        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        orientation = VERTICAL
        showIntroDialog()
        initListeners()
        initData()
    }

    open fun initListeners() {
        identityCheck.bindClick { toggleCheck() }
        identityProtocol.bindClick { toggleCheck() }
        identityProtocolDetail.bindClick { IdentityExplainDialog(context).show() }
        // Checks run in order. With the box unchecked, only the protocol toast shows, even if the
        // number is valid. Nothing is dispatched until both checks pass.
        identityCheckBtn.bindClick {
            when {
                !identityCheck.isSelected -> {
                    ToastUtils.showToast(R.string.login_identity_protocol_uncheck_tips)
                }
                !IdentityValidator.isValid(inputIdentityView.text.toString().trim()) -> {
                    ToastUtils.showToast(R.string.login_identity_error)
                }
                else -> {
                    ViewUtil.startLoading(context, identityCheckBtn)

                    val name = inputNameView.text.toString().trim()
                    val identity = inputIdentityView.text.toString().trim()

                    // Sends the trimmed name and number, together with the token held in the
                    // presenter's current state.
                    mPresenter.dispatch(
                        RealNameAuth(
                            name,
                            identity,
                            mPresenter.getState().token
                        )
                    )
                    // Tracking fires right after dispatch, whatever the authentication result
                    // turns out to be.
                    RecoverTrack.INSTANCE.trackGotoChannelTab()
                }
            }
        }

        // Both watchers recompute the button state after every edit, so clearing either field
        // disables submit again.
        inputNameView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateSubmitState()
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }
        })
        inputIdentityView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateSubmitState()
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

        })
        // The button starts disabled because both fields are empty when the view is built.
        identityCheckBtn.isEnabled = false
    }


//--------------------- View information -------------------------------------
    /**
     * 标题
     */
    override fun getTitle(): String {
        return super.getTitle()
    }

    /**
     * 副标题
     */
    override fun getSubTitle(): String {
        return super.getSubTitle()
    }

    /**
     * 返回按钮是否显示
     */
    override fun getLeftIconVisibility(): Int {
        return View.VISIBLE
    }

    /**
     * 关闭按钮是否显示
     */
    override fun getRightIconVisibility(): Int {
        return View.GONE
    }

    /**
     * 标题栏下方多余一条分割线
     */
    override fun getTitleLineVisibility(): Int {
        return super.getTitleLineVisibility()
    }

    override fun getView(): View {
        return this
    }

    /**
     * Null marks that no node follows this one in the recovery flow.
     */
    override fun getNextView(): RecoverNodeView? {
        return null
    }
//-----------------------------------------------------------------------------

    override fun restoreState(bundle: Bundle) {
        super.restoreState(bundle)
    }

    /**
     * An overriding layout must keep the same view ids, because the synthetic references resolve
     * by id.
     */
    open fun getLayoutContent(): Int {
       return R.layout.login_view_recover_identity
    }

    open fun initData() {

    }

    open fun showIntroDialog() {
        IdentityExplainDialog(context).show()
    }

    private fun toggleCheck() {
        // Shared by the checkbox and the protocol text, so tapping either one flips the same
        // state.
        identityCheck.isSelected = !identityCheck.isSelected
        // Tracking happens only when the box becomes selected, not when it is cleared.
        if (identityCheck.isSelected) {
            RecoverTrack.INSTANCE.trackTargetSelectOne()
        }
    }

    private fun updateSubmitState() {
        // Whitespace-only input counts as empty. For example, a name of "  " keeps the button
        // disabled.
        val nameNonEmpty = inputNameView.text.toString().trim().isNotEmpty()
        val nameIdentity = inputIdentityView.text.toString().trim().isNotEmpty()
        identityCheckBtn.isEnabled = nameNonEmpty && nameIdentity
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs on every attach, so a view that is detached and attached again logs the page a
        // second time.
        RecoverTrack.INSTANCE.trackIndexChannel("IDcard_verify", CapaTag.login_account_recovery_page)
    }
}
