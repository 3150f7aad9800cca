/*
 * Watches for new screenshots through a ScreenShotListenManager and hands each one to a single
 * listener: the most recently added ScreenshotListener, or the shared default tracker when none is
 * registered. startListening creates the observer once, with the application context, and keeps it
 * and the activity provider for later restarts. The observer reports back through
 * ScreenShotCallback. URIs go to the listener's trackScreenshot, and image paths go to
 * onScreenshotSaved together with the current activity. A pending URI is stored while listening
 * and replayed to the observer whenever a listener is added. getFragments separately walks the
 * current activity's chain of visible fragments.
 */
package app.screenshot

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.fragment.app.FragmentActivity
import app.base.utils.ScreenShotListenManager
import app.error.ErrorLogger

object ScreenshotShareManager {

    /** The manager itself, as the Java callers reach it. */
    @JvmField
    val instance: ScreenshotShareManager = this

    /**
     * Set only on the first start and kept after stopListening, so a non-null value means
     * screenShotObserver has already been created.
     */
    private var activityProvider: (() -> Activity?)? = null
    private var registered = false
    /**
     * Never cleared here, so every later addListener call forwards the same URI to the observer
     * again.
     */
    private var pendingUri: Uri? = null

    /**
     * Only the last entry receives events; earlier entries get nothing until the ones after them
     * are removed.
     */
    private val listeners = mutableListOf<ScreenshotListener>()

    @SuppressLint("StaticFieldLeak")
    private lateinit var screenShotObserver: ScreenShotListenManager

    fun getActivity(): Activity? {
        return activityProvider?.invoke()
    }

    /**
     * Uses the support fragment manager for a FragmentActivity and the framework one otherwise;
     * returns an empty list when there is no activity.
     */
    fun getFragments(): List<Any> {
        getActivity()?.let { activity ->
            return when (activity) {
                is FragmentActivity -> {
                    activity.getVisibleSupportFragments()
                }
                else -> {
                    activity.getVisibleFragments()
                }
            }
        }
        return mutableListOf()
    }

    /**
     * Framework fragments are listed only on API 26 and later. An empty list comes back when there
     * is no fragment manager, no visible root fragment, or an exception, which is logged.
     */
    private fun Activity.getVisibleFragments(): List<Fragment> {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return mutableListOf()
        } else {
            try {
                val fragments = fragmentManager?.fragments ?: return mutableListOf()
                val list = mutableListOf<Fragment>()
                fragments.find { it.userVisibleHint }?.let { rootFragment ->
                    return rootFragment.collectVisibleFragments(list)
                }
            } catch (e: Exception) {
                ErrorLogger.logError(e)
            }
            return mutableListOf()
        }
    }

    /**
     * Adds this fragment, then follows the first visible child downward. With visible A, its child
     * B, and B's childless child C, the result is [A, B, C]. The walk stops as soon as a level has
     * no visible child.
     */
    private fun Fragment.collectVisibleFragments(list: MutableList<Fragment>): List<Fragment> {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return mutableListOf<Fragment>().apply {
                add(this@collectVisibleFragments)
            }
        } else {
            list.add(this)
            val childList = childFragmentManager.fragments?.filter { it.userVisibleHint }
            val childFragment = childList?.find { true }
            if (childFragment == null) {
                return list
            } else {
                val childOfChildList = childFragment.childFragmentManager?.fragments
                if (childOfChildList.isNullOrEmpty()) {
                    list.add(childFragment)
                    return list
                } else {
                    return childFragment.collectVisibleFragments(list)
                }
            }
        }
    }

    /**
     * Starts from the first non-null fragment whose userVisibleHint is set; exceptions are logged
     * and yield an empty list.
     */
    private fun FragmentActivity.getVisibleSupportFragments(): List<androidx.fragment.app.Fragment> {
        try {
            val fragments = (supportFragmentManager ?: return mutableListOf()).fragments
            val list = mutableListOf<androidx.fragment.app.Fragment>()
            fragments.find { it != null && it.userVisibleHint }?.let { rootFragment ->
                return rootFragment.collectVisibleFragments(list)
            }
        } catch (e: Exception) {
            ErrorLogger.logError(e)
        }
        return mutableListOf()
    }

    /**
     * Same walk as the framework version: the receiver is added, and the recursion continues only
     * through a visible child that has children of its own.
     */
    private fun androidx.fragment.app.Fragment.collectVisibleFragments(
        list: MutableList<androidx.fragment.app.Fragment>
    ): List<androidx.fragment.app.Fragment> {
        list.add(this)
        val fragment = childFragmentManager
            .fragments
            .firstOrNull {
                it != null && it.userVisibleHint
            }
            ?: return list

        val childOfChildList = fragment.childFragmentManager.fragments

        return if (childOfChildList.isNullOrEmpty()) {
            list.add(fragment)
            list
        } else {
            fragment.collectVisibleFragments(list)
        }
    }

    private fun notifyScreenshot(activity: Activity, screenshotPath: String) {
        val listener = listeners.lastOrNull() ?: sDefaultListener
        listener.onScreenshotSaved(activity, screenshotPath)
    }

    private fun notifyUri(uri: Uri) {
        val listener = listeners.lastOrNull() ?: sDefaultListener
        listener.trackScreenshot(uri)
    }

    private class ScreenShotCallback(private val provider: () -> Activity?) : ScreenShotListenManager.Listener {
        override fun onScreenshotUri(uri: Uri) {
            ScreenshotShareManager.notifyUri(uri)
        }

        override fun onScreenshotPath(imagePath: String) {
            provider()?.let {
                ScreenshotShareManager.notifyScreenshot(it, imagePath)
            }
        }
    }

    /**
     * Repeated calls while listening do nothing. On a restart after stopListening, the callback
     * passed in is not stored, so the provider from the first start stays in use.
     */
    fun startListening(context: Context, callback: () -> Activity?) {
        if (registered) {
            return
        }
        registered = true
        // The observer already exists from an earlier start, so only restart it
        if (activityProvider != null) {
            screenShotObserver.startListen()
            return
        }
        activityProvider = callback
        screenShotObserver = ScreenShotListenManager.newInstance(context.applicationContext)
        screenShotObserver.setListener(ScreenShotCallback(callback))
        screenShotObserver.startListen()
    }

    fun stopListening() {
        if (!registered) {
            return
        }
        // Only the observer stops; it and the provider are kept so the next startListening can
        // restart them.
        screenShotObserver.stopListen()
        registered = false
    }

    fun setPendingUri(uri: Uri?) {
        if (!registered) {
            return
        }
        pendingUri = uri
    }

    /**
     * What the observer finds in the URI comes back through ScreenShotCallback.
     */
    fun forwardUri(uri: Uri?) {
        if (!registered || uri == null) {
            return
        }
        screenShotObserver.processUri(uri)
    }

    fun addListener(screenshot: ScreenshotListener) {
        listeners.add(screenshot)
        // Replays any stored URI so the newly added listener, now first in line, can receive it.
        forwardUri(pendingUri)
    }

    fun removeListener(screenshot: ScreenshotListener) {
        listeners.remove(screenshot)
    }

    fun clearListeners() {
        listeners.clear()
    }

}

private val sDefaultListener = ScreenshotTracker()
