/*
 * Builds a share dialog that fills the screen and is anchored to the bottom, on top of
 * ShareListPanel. setupDialog inflates the layout and sets up the window, then runs these steps in
 * order: it may load the screenshot, fills the share list, schedules the padding animation, wires
 * up cancel and the title, blurs the background and registers the dialog with SkinManager. The
 * background blur runs on the io scheduler, and its result is delivered on the main thread. On
 * supported devices running API 28 or later, the share list starts shifted right by a third of the
 * screen width, and PaddingAnimation later animates that shift back to zero.
 */
package app.share.dialog

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import app.error.ErrorLogger
import lib.app.skin.SkinManager
import app.utils.display.DensityUtils
import app.utils.common.DeviceUtils
import app.utils.async.SchedulerProvider
import app.core.utils.view.hide
import app.widgets.ImageRequestOptions
import com.google.common.base.Optional
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import com.lorvodex.sharesdk.R
import com.lorvodex.sharesdk.ui.adapter.NewShareViewAdapter
import com.lorvodex.sharesdk.view.ScreenshotRecyclerPaddingView
import com.lorvodex.widgets.XYImageView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.lang.ref.WeakReference

/**
 * imagePath is loaded as a file URI only when showScreenImg is true. blurredBitmap is blurred
 * again and used as the background. createdTime is the start point for the 4.5 s padding delay,
 * and its default of 0 makes that delay zero.
 */
class ShareDialog(
    private val imagePath: String,
    private val title: String = "",
    private val blurredBitmap: Bitmap? = null,
    private val showScreenImg: Boolean = true,
    private val createdTime: Long = 0L
) : ShareListPanel() {

    // Blurs the bitmap with RenderScript; returns null when that is not possible.
    private fun blurBitmap(context: Context, bitmap: Bitmap): Bitmap? {
        var rs: RenderScript? = null
        var input: Allocation? = null
        var output: Allocation? = null
        var result: Bitmap? = null
        try {
            // The result has the same size as the input. The output allocation wraps it, and
            // copyTo writes the blurred pixels into it.
            result = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
            rs = RenderScript.create(context)
            rs?.let {
                // U8_4 matches the four 8-bit channels of ARGB_8888.
                val blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
                input = Allocation.createFromBitmap(rs, bitmap)
                input?.let {
                    output = Allocation.createFromBitmap(rs, result)
                    output?.let {
                        // 25 is the largest radius ScriptIntrinsicBlur accepts.
                        blurScript.setRadius(25f)
                        blurScript.setInput(input)
                        blurScript.forEach(output)
                        output?.copyTo(result)
                        return result
                    }
                }
            }
            // This line is reached only when one of the let receivers above is null.
            return null
        } catch (e: Exception) {
            ErrorLogger.logError(e)
            return null
        } finally {
            // The finally block also runs after the early return, so these resources are released
            // only after the pixels have been copied into result.
            rs?.destroy()
            input?.destroy()
            output?.destroy()
        }
    }

    /**
     * A null bitmap does nothing. The blur result is wrapped in Optional because RxJava 2 does not
     * allow a map step to emit null.
     */
    fun showBackground(bitmap: Bitmap?) {
        bitmap?.let {
            // The blur work receives the application context rather than the dialog's own context.
            val applicationContext = shareDialog.context.applicationContext
            Observable.just(bitmap)
                .map { Optional.fromNullable(blurBitmap(applicationContext, bitmap)) }
                .subscribeOn(SchedulerProvider.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                .subscribe(Consumer {
                    // An absent Optional, meaning the blur failed, leaves bgImg as it is.
                    if (it.isPresent) {
                        shareDialog.findViewById<ImageView>(R.id.bgImg).setImageBitmap(it.get())
                    }
                }, Consumer<Throwable> { ErrorLogger.logError(it) })
        }
    }

    override fun setupDialog() {
        shareDialog.setContentView(R.layout.sharesdk_dialog_share_with_screen_cap)
        shareDialog.window?.run {
            setGravity(Gravity.BOTTOM)
            shareDialog.setCancelable(true)
            shareDialog.setCanceledOnTouchOutside(true)
            // The window attributes are read, changed and assigned back so that the window applies
            // the full-screen size.
            val provinceLayoutParams = attributes
            provinceLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
            provinceLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes = provinceLayoutParams
            setWindowAnimations(R.style.sharesdk_dialog_animation_from_bottom)
            if (showScreenImg) {
                showScreenImage()
            }
            setupShareList()
            startPaddingAnimation()
            shareDialog.findViewById<View>(R.id.cancel).setOnClickListener {
                if (shareDialog.isShowing) shareDialog.dismiss()
            }
            // An empty title keeps whatever text the layout defines.
            if (title.isNotEmpty()) {
                shareDialog.findViewById<TextView>(R.id.shareTitle).text = title
            }
            // If blurredBitmap is null, no background is set.
            showBackground(blurredBitmap)
            SkinManager.getInstance()?.track(shareDialog)
        }
    }

    override fun setupShareList() {
        val relativeLayout = shareDialog.findViewById<ScreenshotRecyclerPaddingView>(R.id.shareLayout)

        // When there are no items, the list is hidden and no adapter is attached.
        if (getShareItems().isEmpty()) {
            relativeLayout.hide()
            return
        }
        relativeLayout.setAdapter(NewShareViewAdapter(getShareItems(), shareDialog.context, presenter))
    }

    // Shifts the share list right by a third of the screen and slides it back
    // once 4.5 s have passed since the dialog was created.
    fun startPaddingAnimation() {
        // Either early return leaves the padding untouched, so the list stays where the layout
        // puts it.
        if (!DeviceUtils.isBlurSupported()) return
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return
        val width = DensityUtils.screenWidth()
        val paddingView = shareDialog.findViewById<ScreenshotRecyclerPaddingView>(R.id.shareLayout)
        // With a screen width of 1080 px, the left padding becomes 360 px.
        paddingView.leftPadding = width / 3
        val diff = System.currentTimeMillis() - createdTime
        // For example, a dialog created 1000 ms ago gets a delay of 3500 ms. A createdTime of 0
        // makes diff huge, so the delay is 0.
        val delay = if (diff >= 4500) 0L else 4500 - diff
        DensityUtils.postDelayed(PaddingAnimation(paddingView), delay)
    }

    fun showScreenImage() {
        shareDialog.findViewById<XYImageView>(R.id.screenImg).let {
            val builder = ImageRequestOptions("file://$imagePath")
            it.loadImage(builder)
            // Clicking the screenshot does nothing.
            it.setOnClickListener(null)
        }
    }

    /**
     * The runnable holds the view only through a WeakReference, so a pending post does not keep
     * the view reachable.
     */
    class PaddingAnimation(view: ScreenshotRecyclerPaddingView) : Runnable {
        private val viewRef: WeakReference<ScreenshotRecyclerPaddingView> = WeakReference(view)

        override fun run() {
            val paddingView = viewRef.get() ?: return
            val curPadding = paddingView.leftPadding
            // A padding of zero means there is nothing to animate.
            if (curPadding == 0) return
            ValueAnimator.ofInt(curPadding, 0).apply {
                interpolator = AccelerateDecelerateInterpolator()
                duration = 500
                addUpdateListener {
                    // Each frame checks the reference again, so frames that arrive after the view
                    // has been collected are skipped.
                    viewRef.get()?.let { view ->
                        view.leftPadding = it.animatedValue as Int
                    }
                }
            }.start()
        }
    }
}
