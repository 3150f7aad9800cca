/*
 * Hosts a React Native page: onCreate reads launch extras into the page loader, sets the status
 * bar style and asks the loader for a bundle, and the loader calls back here with loading, loaded,
 * fallback or not-found results. A loaded view that is a ReactView is shown at once, while any
 * other ReactViewAbs waits for its appear callback, guarded by a 15-second timeout that swaps in
 * the not-found page. The resumed flag, set in onResume and cleared in onPause, decides through
 * applyReactViewState whether the current react view is told it is resumed or paused. Activity
 * results, back presses and permission results are forwarded to the react view or its registered
 * listener.
 */
package com.lorvodex.reactnative.ui

import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.view.WindowManager
import com.airbnb.lottie.ImageAssetDelegate
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieImageAsset
import app.account.AccountManager
import com.app.mode.PageMode
import com.app.mode.manager.PageModeManager
import app.rn.view.LoadListener
import app.rn.view.RnPageLoader
import rn.lottie.LottieImageLoader
import app.rn.track.RnTracker
import app.log.LogCategory
import app.core.utils.log.LogUtils
import app.core.utils.view.click
import com.bridge.permission.ReactPermissionHost
import com.facebook.react.modules.core.PermissionListener
import com.lorvodex.android.xhscomm.router.Routers
import com.lorvodex.reactnative.R
import com.lorvodex.reactnative.view.ReactView
import com.lorvodex.reactnative.view.abs.ReactViewAbs
import com.lorvodex.xhstheme.R.color
import com.lorvodex.xhstheme.arch.BaseActivity
import com.lorvodex.xhstheme.view.XYToolBar
import kotlinx.android.synthetic.main.xyreactnative_layout.*

open class XhsReactActivity : BaseActivity(), LoadListener, ReactPermissionHost {

    // Built with this activity in all three of its roles; its loadBundle drives the callbacks
    // below, and its bundleType feeds tracking.
    private val presenter: RnPageLoader = RnPageLoader(this, this, this)

    // True once the react view is in rootView. It is reset by showLoadingView and checked by the
    // timeout runnable and by onResume.
    private var viewReady = false

    private var reactView: ReactViewAbs? = null
    private var resumeTime = 0L
    private var resumed = false

    // Timeout callbacks posted on rootView, kept so onDestroy can remove them.
    private val pendingRunnables = ArrayList<Runnable>()

    override fun onBundleLoaded(reactViewAbs: ReactViewAbs, bundleType: String, bundlePath: String) {

        // The load can finish after the activity is destroyed, and touching rootView then would
        // act on a dead window.
        if (isDestroyed) {
            return
        }
        val startTime = System.currentTimeMillis()
        this.reactView = reactViewAbs
        reactViewAbs.requestOverlayPermission(this@XhsReactActivity)

        // A ReactView is treated as ready immediately, while other implementations only become
        // ready when they report that their view appeared.
        if (reactViewAbs is ReactView) {
            rootView.removeAllViews()
            rootView.addView(reactViewAbs)
            applyReactViewState()

            viewReady = true
        } else {
            // Fires 15 000 ms after posting, and if the appear callback has not set viewReady by
            // then, the not-found page is shown with refresh allowed.
            val timeoutRunnable = Runnable {
                if (!viewReady) {
                    reactViewAbs.attachActivity(this@XhsReactActivity)

                    this.onPageNotFound(bundleType, bundlePath, true, "loading timeout")
                }
            }

            pendingRunnables.add(timeoutRunnable)
            rootView.postDelayed(timeoutRunnable, 15_000)
            reactViewAbs.setViewAppearListener {
                rootView.removeAllViews()
                rootView.addView(reactViewAbs)
                applyReactViewState()
                onLoadComplete()
                viewReady = true

                LogUtils.log(LogCategory.RN_LOG, "rn tti :" + (System.currentTimeMillis() - startTime))
            }
        }
    }

    override fun onLoadFallback(bundleType: String?, bundlePath: String?, url: String?, finishActivity: Boolean) {
        RnTracker.INSTANCE.reportFallback(bundleType ?: "", bundlePath ?: "", url ?: "", "react view is null")
        Routers.build(url).open(this)
        if (finishActivity) {
            finish()
        }
    }

    override fun onPageNotFound(bundleType: String?, bundlePath: String?, canRefresh: Boolean, errMsg: String) {
        if (isDestroyed) {
            return
        }
        RnTracker.INSTANCE.reportPageNotFound(bundleType ?: "", bundlePath ?: "", canRefresh, errMsg)
        rootView.removeAllViews()
        LayoutInflater.from(this).inflate(R.layout.xyreactnative_layout_bundle_404, rootView, true)
        rootView.findViewById<XYToolBar>(R.id.xhs_theme_actionBar).title = getString(R.string.xyreactnative_server_eror)
        rootView.findViewById<View>(R.id.back_btn).click {
            onBackPressed()
        }

        // Refresh reruns loadBundle, which goes through showLoadingView and the load callbacks
        // again.
        if (canRefresh) {
            rootView.findViewById<View>(R.id.refresh_btn).visibility = View.VISIBLE
            rootView.findViewById<View>(R.id.refresh_btn).click {
                presenter.loadBundle(this)
            }
        } else {
            rootView.findViewById<View>(R.id.refresh_btn).visibility = View.GONE
        }
    }

    override fun setPermissionListener(listener: PermissionListener) {
        rnListener = listener
    }

    override fun finish() {
        // When this page is the last one in its task, the index or welcome page is opened first
        // depending on login state, so closing it does not leave the app.
        if (isTaskRoot) {
            if (AccountManager.isLogin) {
                Routers.build("xhsdiscover://index").open(this)
            } else {
                Routers.build("xhsdiscover://welcome_page").open(this)
            }
        }
        super.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        reactView?.onActivityResult(this, requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // The back press goes to the activity unless a react view exists and reports that it
        // consumed the key.
        if (reactView == null || reactView?.interceptKeyBack() != true) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Discard saved fragment state so fragments are not restored
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments")
            savedInstanceState.remove("android:fragments")
        }

        // The fragment entries must be removed before super.onCreate, because that is where the
        // saved state is handed on.
        super.onCreate(savedInstanceState)
        disableSwipeBack()
        setStatusBar()
        // Launch extras are parsed before loadBundle, which needs them, and setContentView also
        // comes first because the callbacks loadBundle triggers use rootView.
        presenter.parseRawUrl(intent.extras)
        setContentView(R.layout.xyreactnative_layout)
        presenter.loadBundle(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.release()
        this.reactView?.attachActivity(this@XhsReactActivity)
        // Removes pending timeouts so that none fires after destruction.
        pendingRunnables.forEach {
            rootView.removeCallbacks(it)
        }
    }

    override fun onPause() {
        super.onPause()
        resumed = false
        // Time on screen since the last onResume, in milliseconds, reported as the page end.
        val duration = (System.currentTimeMillis() - resumeTime).toInt()
        RnTracker.INSTANCE.reportPageEnd(this, duration, presenter.bundleType)
        applyReactViewState()
    }

    private var rnListener: PermissionListener? = null
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        rnListener?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        PageModeManager.setMode(PageMode.DEFAULT)
        reactView?.let {
            val hasAttach = it.parent != null
            // Reload when the view was detached from the window while hidden
            if (viewReady && !hasAttach) {
                it.attachActivity(this@XhsReactActivity)
                presenter.loadBundle(this)
            }
        }
        // resumed is set before applyReactViewState so that the view receives the resumed and
        // appear calls.
        resumed = true
        RnTracker.INSTANCE.reportPageView(this, presenter.bundleType)
        resumeTime = System.currentTimeMillis()
        applyReactViewState()
    }

    private fun setStatusBar() {
        // If the extra is absent, the theme default is kept, and values other than 0, 1 or 2 also
        // change nothing.
        val statusBarType = intent.getStringExtra("statusBar") ?: return
        when (statusBarType) {
            "0" -> {
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
            "1" -> {
                // getColor and the light status bar flag need API 23, so below that this mode does
                // nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    window.statusBarColor = getColor(color.xhsTheme_colorGrayLevel1)
                    window.decorView.systemUiVisibility = 0
                }
            }
            "2" -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    window.statusBarColor = getColor(color.xhsTheme_colorWhite)
                    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
            }
        }
    }

    override fun showLoadingView() {
        rootView.removeAllViews()

        LayoutInflater.from(this).inflate(R.layout.xyreactnative_layout_loading, rootView, true)
        rootView.findViewById<LottieAnimationView>(R.id.lottie).apply {
            val jsonString = presenter.loadSkeletonJson()
            val bundleDir = presenter.getBundleDir()

            // With skeleton JSON, the view wraps its content and plays that animation using images
            // from the bundle directory; without it, no animation is set here before
            // playAnimation.
            if (jsonString.isNotEmpty()) {
                layoutParams.width = LayoutParams.WRAP_CONTENT
                layoutParams.height = LayoutParams.WRAP_CONTENT

                setImageAssetDelegate(SkeletonBitmapProvider(bundleDir))
                setAnimationFromJson(jsonString, "react")
            }
            playAnimation()
            // A repeat count of -1 makes Lottie loop without end.
            setRepeatCount(-1)
        }

        // Marks the view as not ready so that a pending timeout can still fire.
        viewReady = false
    }

    // Subclass hook, called only from the appear listener of views that are not ReactView.
    open fun onLoadComplete() {}

    private class SkeletonBitmapProvider(private val bundleDir: String) : ImageAssetDelegate {
        // Skeleton images are stored under a flattened, lower-case path in the bundle directory
        override fun fetchBitmap(asset: LottieImageAsset): Bitmap? {
            // For dirName images/ and fileName img_0.png, the name becomes
            // src_assets_skeleton_images_img_0.png, appended directly to bundleDir, so bundleDir
            // must already end with a separator.
            return LottieImageLoader.decodeBitmap(bundleDir + "src/assets/skeleton/${asset.dirName}${asset.fileName}".replace("/", "_").lowercase())
        }
    }

    // Pushes the resumed flag to the react view as lifecycle, visibility and foreground signals.
    // It is called after every view swap and lifecycle change so that a newly added view matches
    // the activity's state.
    private fun applyReactViewState() {
        reactView?.apply {
            if (resumed) {
                onActivityResumed(this@XhsReactActivity)
                onViewAppear()
                setViewIsFont(true)
            } else {
                onActivityPaused(this@XhsReactActivity)
                onViewDisappear()
                setViewIsFont(false)
            }
        }
    }
}
