package app.core.matrix.base.utils

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import app.account.AccountManager
import com.lorvodex.android.xhscomm.router.Routers
import com.lorvodex.pages.Pages
import com.lorvodex.utils.XYUtilsCenter
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference

/**
 * Runs an action that needs a signed-in user. With a user signed in it runs at once; otherwise the sign-in page
 * opens (told through "login_type" what the user was about to do), and the action runs once the user signs in
 * there. Coming back to the screen that asked without signing in runs the cancel block instead, and so do a
 * sign-in page that cannot be opened and a newer request that replaces a waiting one.
 */
object LoginGuard {
    const val EXTRA_LOGIN_TYPE = "login_type"

    private var pending: Pending? = null

    private class Pending(val screen: WeakReference<Activity>?, val action: () -> Unit, val cancel: () -> Unit) {
        var loginWatch: Disposable? = null
        var screenWatch: Application.ActivityLifecycleCallbacks? = null
    }

    @JvmStatic
    @JvmOverloads
    fun runAfterLogin(context: Context, type: Int, action: () -> Unit, cancel: () -> Unit = {}) {
        if (AccountManager.isLoggedIn) {
            action()
            return
        }
        pending?.let { finish(it, false) }
        val request = Pending((context as? Activity)?.let { WeakReference(it) }, action, cancel)
        pending = request
        request.loginWatch = AccountManager.observeLoginStatus().filter { AccountManager.isLoggedIn }.take(1)
            .subscribe { finish(request, true) }
        val screen = request.screen?.get()
        if (screen != null) {
            request.screenWatch = object : Application.ActivityLifecycleCallbacks {
                private var left = false
                override fun onActivityPaused(activity: Activity) {
                    if (activity === screen) left = true
                }

                override fun onActivityResumed(activity: Activity) {
                    if (activity === screen && left && pending === request && !AccountManager.isLoggedIn) {
                        finish(request, false)
                    }
                }

                override fun onActivityDestroyed(activity: Activity) {
                    if (activity === screen && pending === request) finish(request, false)
                }

                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
                override fun onActivityStarted(activity: Activity) = Unit
                override fun onActivityStopped(activity: Activity) = Unit
                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
            }
            XYUtilsCenter.getApp().registerActivityLifecycleCallbacks(request.screenWatch)
        }
        if (!Routers.build(Pages.PAGE_LOGIN).withInt(EXTRA_LOGIN_TYPE, type).open(context)) {
            finish(request, false)
        }
    }

    /** Asks for a signed-in user before the screen goes on; nothing more is done after signing in. */
    @JvmStatic
    fun guard(context: Context) = runAfterLogin(context, 0, {})

    private fun finish(request: Pending, signedIn: Boolean) {
        if (pending !== request) return
        pending = null
        request.loginWatch?.dispose()
        request.screenWatch?.let { XYUtilsCenter.getApp().unregisterActivityLifecycleCallbacks(it) }
        if (signedIn) request.action() else request.cancel()
    }
}
