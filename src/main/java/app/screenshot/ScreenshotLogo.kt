/*
 * Places a logo over an activity's single centred display cutout, and hides or removes it on
 * orientation changes or when showLogo is called. listenOrientation resets state, subscribes to
 * OrientationEvent when isDestroy is true, and posts LayoutCheckRunnable to the decor view. That
 * runnable checks the API level, portrait orientation, full-window size and one centred cutout,
 * then schedules LogoDrawer 300 ms later. LogoDrawer sizes the icon from the cutout height and
 * adds it to the decor view. The singleton flags isShowing and isEnabled are read by these delayed
 * runnables when they run, so calls made in between change the outcome.
 */
package app.screenshot

import android.app.Activity
import android.graphics.Rect
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import app.share.action.ShareConfigFlags
import com.lorvodex.sharesdk.R
import java.lang.ref.WeakReference
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import app.error.ErrorLogger
import app.utils.display.DensityUtils
import base.utils.ThreadUtils
import app.core.utils.view.setVisible as setViewVisible
import app.event.bus.EventBus
import app.events.OrientationEvent
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

object ScreenshotLogo {
    /**
     * Set false by listenOrientation and true by showLogo; while it is true, LogoDrawer returns
     * without adding a view.
     */
    private var isShowing = false
    /**
     * Holds the orientation subscription; only showLogo with isDestroy true disposes and clears
     * it.
     */
    private var subscription: Disposable? = null
    /**
     * Visibility given to the logo: false in landscape via OrientationConsumer, reset to true by
     * listenOrientation when isDestroy is false.
     */
    private var isEnabled = true

    fun listenOrientation(activity: Activity?, isDestroy: Boolean) {
        // Both entry points do nothing unless the config flag enables the screenshot logo.
        if (!ShareConfigFlags.INSTANCE.isScreenshotWithLogoEnabled())
            return
        activity ?: return
        // Cleared first so the LogoDrawer scheduled below is not blocked by an earlier showLogo.
        isShowing = false
        if (!isDestroy) {
            isEnabled = true
        }
        if (isDestroy) {
            // ScopeProvider.UNBOUND never ends the subscription by itself, so it lives until
            // showLogo disposes it.
            subscription = EventBus.observe(OrientationEvent::class.java)
                    .`as`(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                    .subscribe(OrientationConsumer(activity), ErrorLogger::logError)
        }
        // Posting defers the cutout check to the decor view's queue, so it reads the view's size
        // and insets later rather than now.
        postLogo(activity)
    }

    fun postLogo(activity: Activity) {
        activity.window.decorView.post(LayoutCheckRunnable(activity))
    }

    fun showLogo(activity: Activity?, isDestroy: Boolean) {
        if (!ShareConfigFlags.INSTANCE.isScreenshotWithLogoEnabled())
            return
        activity ?: return
        if (isDestroy) {
            subscription?.dispose()
            subscription = null
        }
        // Set before the view is removed, so a LogoDrawer still waiting on its delay also returns
        // without drawing.
        isShowing = true
        // If no view with this id exists, the call does nothing.
        activity.findViewById<View>(R.id.screenshotLogo)?.let { (it.parent as? ViewGroup)?.removeView(it) }
        ErrorLogger.log(tag = "ScreenshotLogo", message = "visibility 2 = ${activity.findViewById<View>(R.id.screenshotLogo)?.visibility}")
    }

    /**
     * Holds the activity weakly, so a delayed run after the activity has been collected simply
     * returns; rect is the cutout bounding box.
     */
    class LogoDrawer(val rect: Rect, activity: Activity) : Runnable {
        private val reference = WeakReference(activity)
        override fun run() {
            val activity = reference.get() ?: return
            val parent = activity.window.decorView
            // The decor view must be a FrameLayout, because the logo is placed using
            // FrameLayout.LayoutParams margins.
            if (parent !is FrameLayout)
                return
            // Checked again at run time because showLogo may have run during the 300 ms delay.
            if (isShowing)
                return
            val vGroup = LayoutInflater.from(activity).inflate(R.layout.sharesdk_screenshot_logo, null) as ViewGroup
            val width = rect.width()
            val height = rect.height()
            val drawable = VectorDrawableCompat.create(activity.resources, R.drawable.sharesdk_screenshot_logo, activity.theme)
            if (drawable == null) {
                ErrorLogger.log(tag = "ScreenshotLogo", message = "无法解析Logo 图片")
                return
            }
            val drawableWidth = drawable.intrinsicWidth
            val drawableHeight = drawable.intrinsicHeight
            // A zero intrinsic height would cause division by zero in the icon width calculation
            // below.
            if (drawableWidth == 0 || drawableHeight == 0) {
                ErrorLogger.log(tag = "ScreenshotLogo", message = "解析Logo 出错")
                return
            }
            // The cutout must be wider than a quarter of the screen: on a 1080 px screen, 270 px
            // is rejected (1080 >= 1080) and 271 px passes.
            if (DensityUtils.getScreenWidth() >= width * 4) {
                ErrorLogger.log(tag = "ScreenshotLogo", message = "遮住部分宽度太小")
                return
            }
            // Heights of 68 px or less are rejected.
            if (height <= 68) {
                ErrorLogger.log(tag = "ScreenshotLogo", message = "遮住部分高度太小")
                return
            }
            // Integer maths: for a 300x90 cutout, iconHeight = 60; for a 48x24 drawable, iconWidth
            // = 48*60/24 = 120, which is under 300, so the logo is drawn.
            val iconHeight = height * 2 / 3
            val iconWidth = drawableWidth * iconHeight / drawableHeight
            if (iconWidth >= width) {
                ErrorLogger.log(tag = "ScreenshotLogo", message = "Icon 超出刘海大小")
                return
            }
            // The vector is set as the image view's background, so it stretches to the iconWidth x
            // iconHeight set next.
            vGroup.findViewById<View>(R.id.image).background = drawable
            val params = vGroup.findViewById<View>(R.id.image).layoutParams
            params.width = iconWidth
            params.height = iconHeight
            // The container is the same size as the cutout and is offset only horizontally;
            // rect.top is not used, so it sits at the decor view's top edge.
            val layoutParams = FrameLayout.LayoutParams(width, height)
            layoutParams.leftMargin = rect.left
            parent.addView(vGroup, layoutParams)
            // Applies the current isEnabled value, so a landscape event received before drawing
            // leaves the logo hidden.
            vGroup.setViewVisible(isEnabled)
            ErrorLogger.log(tag = "ScreenshotLogo", message = "visibility 1 = ${vGroup.visibility}")
        }
    }

    /**
     * Hides the logo in landscape and shows it otherwise. It also stores the state in isEnabled
     * for any later LogoDrawer; it holds the activity strongly for as long as the subscription
     * lasts.
     */
    private class OrientationConsumer(private val activity: Activity) : Consumer<OrientationEvent> {
        override fun accept(event: OrientationEvent) {
            isEnabled = !event.landscape
            activity.findViewById<View>(R.id.screenshotLogo)?.setViewVisible(isEnabled)
        }
    }

    private class LayoutCheckRunnable(val activity: Activity) : Runnable {
        override fun run() {
            // WindowInsets.getDisplayCutout requires API 28.
            if (Build.VERSION.SDK_INT < 28)
                return
            val width = DensityUtils.getScreenWidth()
            val height = DensityUtils.getScreenHeight()
            if (width > height) {
                ErrorLogger.log(tag = "ScreenshotLogo", message = "屏幕旋转状态截屏不增加Logo")
                return
            }
            val parent = activity.window.decorView
            // The decor view must be at least as large as the screen, meaning the window covers
            // the whole display.
            if (parent.width < width || parent.height < height) {
                ErrorLogger.log(tag = "ScreenshotLogo", message = "非全屏状态")
                return
            }
            val boundingRects = parent.rootWindowInsets?.displayCutout?.boundingRects
            // Null insets or a null cutout give null here; exactly one bounding rect is required.
            if (boundingRects == null || boundingRects.size != 1) {
                ErrorLogger.log(tag = "ScreenshotLogo", message = "屏幕无遮住区域或存在多个遮住区域${boundingRects?.size}")
                return
            }
            val rect = boundingRects[0]

            ErrorLogger.log(tag = "ScreenshotLogo", message = "屏幕遮住区域rect = $rect")
            // Integer midpoint: left 440 and right 640 give 540, which equals half of 1080, so the
            // check below passes; it requires an exact match.
            val cutoutCenter = (rect.left + rect.right) / 2

            if (cutoutCenter != DensityUtils.getScreenWidth() / 2) {
                ErrorLogger.log(tag = "ScreenshotLogo", message = "屏幕遮住区域不在屏幕中心")
                return
            }
            if (parent is FrameLayout) {
                // LogoDrawer checks the FrameLayout condition again, since state may change during
                // the 300 ms delay.
                ThreadUtils.postDelayed(300L, LogoDrawer(rect, activity))
            }
        }

    }
}
