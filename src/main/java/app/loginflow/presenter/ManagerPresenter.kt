package app.loginflow.presenter

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.account.AccountManager
import app.core.arch.action.Action
import app.core.auth.action.BackPressAction
import app.core.auth.action.NavigateAction
import app.core.common.action.EmptyReasonEvent
import app.core.login.action.CloseAction
import app.core.login.action.RouteAction
import app.core.login.action.ShowMessageAction
import app.loginflow.action.PageJumpAction
import app.loginflow.model.LoginData
import app.core.login.page.PageContract
import app.modules.login.action.LoginAction
import app.modules.login.actions.HomePageAction
import app.modules.login.model.LoginFlowData
import app.widgets.toast.ToastUtils
import com.lorvodex.android.xhscomm.router.Routers
import com.lorvodex.login.prefs.LoginPrefs
import com.lorvodex.xhstheme.arch.BaseActivity

/**
 * Runs the sign-in pages of one screen: it shows the page of a type (made by [pages]) in [container], keeps the
 * pages it showed so that going back shows the one before, and carries out what the pages ask: another page,
 * a route, a message, going home once signed in. The pages share [loginModel]; [flowData] holds the onboarding
 * steps. A manager without a container of its own (a half window) overrides [getActivity].
 */
open class ManagerPresenter(
    private val host: Activity?,
    private val container: ViewGroup?,
    private val pages: (String) -> View?,
    val flowData: LoginFlowData
) {
    constructor(activity: Activity, container: ViewGroup, pages: (String) -> View?) :
        this(activity, container, pages, LoginFlowData())

    val loginModel = LoginData()

    /** What the sign-up steps gathered (the same data as [loginModel]). */
    val registerInfo: LoginData get() = loginModel
    private val shown = ArrayList<String>()

    open fun getActivity(): Activity = host!!

    /** The page shown now. */
    open fun getContentView(): View? = container?.getChildAt(0)

    fun getContext(): Context = getActivity()

    /** The view that has the keyboard's input, if any. */
    fun getFocusView(): View? = getActivity().currentFocus

    /** Shows the page of [type]; false when there is no such page. */
    fun show(type: String): Boolean {
        if (type in PHONE_PAGES) LoginPrefs.setLoginPageType(type)
        val page = pages(type) ?: return false
        shown.add(type)
        if (type in flowData.steps) flowData.current = flowData.steps.indexOf(type)
        container?.removeAllViews()
        container?.addView(page)
        (page as? PageContract)?.trackExposure()
        return true
    }

    open fun <T> dispatchAction(action: Action<T>) {
        when (action) {
            is NavigateAction -> show(action.first)
            // A step jumping by its own code (or to a page this screen lacks) is done: the flow goes on.
            is PageJumpAction -> if (action.pageCode == shown.lastOrNull() || !show(action.pageCode)) nextStep()
            is BackPressAction -> back()
            // A page's wait for the server: ShowMessageAction starts it, CloseAction ends it.
            is CloseAction -> showProgress(false)
            is ShowMessageAction -> showProgress(true)
            is RouteAction -> Routers.build(action.route).open(getActivity(), action.requestCode)
            is HomePageAction -> goHome()
            is LoginAction -> nextStep()
            is EmptyReasonEvent -> ToastUtils.show(action.msg)
        }
    }

    fun dispatch(action: Action<*>) = dispatchAction(action)

    /** Shows or hides the screen's progress dialog while a page waits for the server. */
    open fun showProgress(show: Boolean) {
        val screen = getActivity() as? BaseActivity ?: return
        if (show) screen.showProgressDialog() else screen.hideProgressDialog()
    }

    /** Shows the page before this one, or leaves the screen from the first. */
    fun back() {
        if (shown.size > 1) {
            shown.removeAt(shown.size - 1)
            val previous = shown.removeAt(shown.size - 1)
            show(previous)
        } else {
            getActivity().finish()
        }
    }

    /** Forgets the pages it showed once its screen goes away. */
    fun destroy() {
        shown.clear()
        container?.removeAllViews()
    }

    /** Shows the flow's step after the one shown now, or goes home when none is left. */
    private fun nextStep() {
        flowData.steps.getOrNull(flowData.current + 1)?.let { show(it) } ?: goHome()
    }

    private fun goHome() {
        Routers.build(AccountManager.getHomeRoute()).open(getActivity())
        getActivity().finish()
    }

    private companion object {
        val PHONE_PAGES = setOf("logon_phone", "reset_password")
    }
}
