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
import app.modules.login.actions.HomePageAction
import app.widgets.toast.ToastUtils
import com.lorvodex.android.xhscomm.router.Routers
import com.lorvodex.login.prefs.LoginPrefs
import com.lorvodex.xhstheme.arch.BaseActivity

/**
 * Runs the sign-in pages of one screen: it shows the page of a type (made by [pages]) in [container], keeps the
 * pages it showed so that going back shows the one before, and carries out what the pages ask: another page,
 * a route, a message, going home once signed in. The pages share [loginModel].
 */
class ManagerPresenter(
    private val activity: Activity,
    private val container: ViewGroup,
    private val pages: (String) -> View?
) {
    val loginModel = LoginData()
    private val shown = ArrayList<String>()

    fun getContext(): Context = activity

    /** The view that has the keyboard's input, if any. */
    fun getFocusView(): View? = activity.currentFocus

    /** Shows the page of [type]; false when there is no such page. */
    fun show(type: String): Boolean {
        if (type in PHONE_PAGES) LoginPrefs.setLoginPageType(type)
        val page = pages(type) ?: return false
        shown.add(type)
        container.removeAllViews()
        container.addView(page)
        return true
    }

    fun dispatchAction(action: Action<*>) {
        when (action) {
            is NavigateAction -> show(action.first)
            is PageJumpAction -> if (!show(action.pageCode)) goHome()
            is BackPressAction, is CloseAction -> back()
            is RouteAction -> Routers.build(action.route).open(activity, action.requestCode)
            is HomePageAction -> goHome()
            is EmptyReasonEvent -> ToastUtils.show(action.msg)
            is ShowMessageAction -> ToastUtils.show(action.msg)
        }
    }

    fun dispatch(action: Action<*>) = dispatchAction(action)

    /** Shows or hides the screen's progress dialog while a page waits for the server. */
    fun showProgress(show: Boolean) {
        val screen = activity as? BaseActivity ?: return
        if (show) screen.showProgressDialog() else screen.hideProgressDialog()
    }

    /** Shows the page before this one, or leaves the screen from the first. */
    fun back() {
        if (shown.size > 1) {
            shown.removeAt(shown.size - 1)
            val previous = shown.removeAt(shown.size - 1)
            show(previous)
        } else {
            activity.finish()
        }
    }

    private fun goHome() {
        Routers.build(AccountManager.getHomeRoute()).open(activity)
        activity.finish()
    }

    private companion object {
        val PHONE_PAGES = setOf("logon_phone", "reset_password")
    }
}
