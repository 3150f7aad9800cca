/*
 * Shows a small draggable overlay window that displays a counter and, once released, slides to the
 * nearer side of the screen. show() adds the view to the WindowManager and resets the count,
 * hide() cancels any slide and removes the view, and floatStatus keeps these two calls paired.
 * Touch events move the window through the shared params object. A tap tells the listener to turn
 * the display off, and a drag ends with animateToEdge().
 */
package app.tracker.display

import android.annotation.SuppressLint
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import app.device.SystemUtils
import com.lorvodex.trackview.R
import kotlin.math.abs

class FloatTrackerCountView(
    private val context: Context,
    private val exchangeListener: TrackerListener,
) : FrameLayout(context) {
    @Volatile
    var floatStatus = false

    /**
     * show(), dragging and the slide animation all edit this one object, and each updateViewLayout
     * call applies all of its fields again.
     */
    private val params: WindowManager.LayoutParams by lazy {
        WindowManager.LayoutParams()
    }

    private val windowManager: WindowManager by lazy {
        context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }

    private var rawX: Float = 0f
    private var rawY: Float = 0f
    private var downX: Float = 0f
    private var downY: Float = 0f
    private var downRawX: Float = 0f
    private var trackerNum: Int = 0
    private var animator: ValueAnimator? = null

    init {
        initView()
    }

    fun initView() {
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        LayoutInflater.from(context).inflate(R.layout.tracker_view_float_layout, this, true)
        isClickable = true
    }

    fun show() {
        if (floatStatus) return
        floatStatus = true
        val width = windowManager.defaultDisplay?.width ?: 0
        val height = windowManager.defaultDisplay?.height ?: 0
        if (Build.VERSION.SDK_INT >= 26) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR
        }
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        params.format = PixelFormat.RGBA_8888
        params.gravity = Gravity.START or Gravity.TOP
        params.width = WindowManager.LayoutParams.WRAP_CONTENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        // With START|TOP gravity, x equal to the display width puts the window's left edge on the
        // display's right border.
        params.x = width
        // Integer division, so a height of 1920 gives y = 960 and the window's top sits at
        // mid-screen.
        params.y = height / 2 * 1
        params.windowAnimations = android.R.style.Animation_Toast
        windowManager.addView(this, params)
        trackerNum = 0
        findViewById<TextView>(R.id.mTrackerNumView).text = trackerNum.toString()
    }

    fun hide() {
        if (floatStatus) {
            animator?.cancel()
            windowManager.removeView(this)
            floatStatus = false
        }
    }

    fun increaseTrackerNum() {
        if (floatStatus) {
            // Pre-increment, so the first call after show() displays 1; calls made while hidden
            // neither count nor update the text.
            findViewById<TextView>(R.id.mTrackerNumView).text = (++trackerNum).toString()
        }
    }

    fun updatePosition() {
        // Subtracting the touch offset inside the view keeps the same spot under the finger, e.g.
        // rawX 500 and downX 40 give x = 460.
        params.x = (rawX - downX).toInt()
        params.y = (rawY - downY).toInt()
        windowManager.updateViewLayout(this@FloatTrackerCountView, params)
    }

    // Slides the window to the nearer horizontal screen edge.
    fun animateToEdge() {
        // This is the same x that updatePosition() last set, so the slide starts where the drag
        // left the window.
        val currentPosX = rawX - downX
        // The finger's screen x picks the edge, not the window's centre: on a 1080-wide display,
        // rawX 600 > 540 targets x = 1080.
        val screenPosX: Float = if (rawX > ((windowManager.defaultDisplay?.width ?: 0) / 2)) {
            ((windowManager.defaultDisplay?.width ?: 0)).toFloat()
        } else {
            0f
        }

        // Duration scales with the distance; a full screen width takes 800 ms.
        val effect = abs(currentPosX - screenPosX).toLong() * 800 / (windowManager.defaultDisplay?.width ?: 0)

        // From x 460 to 1080 on a 1080-wide display: 620 * 800 / 1080 gives 459 ms.
        animator = ValueAnimator.ofFloat(currentPosX, screenPosX).setDuration(effect).apply {
            interpolator = LinearInterpolator()
            // Each frame changes only x, and y keeps the value from the drag.
            addUpdateListener {
                val toInt = (it.animatedValue as Float).toInt()
                params.x = toInt
                windowManager.updateViewLayout(this@FloatTrackerCountView, params)
            }
        }
        animator?.start()
    }

    @SuppressLint("ClickableViewAccessibility", "ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Stopping a slide still in progress keeps it from moving the window against the
                // new drag.
                animator?.run {
                    if (isRunning || isStarted) cancel()
                }
                downX = event.x
                downY = event.y
                downRawX = event.rawX
                rawX = event.rawX
                // The status bar height is taken from screen y before updatePosition() uses that y
                // as the window y.
                rawY = event.rawY - SystemUtils.getStatusBarHeight(context)
            }

            MotionEvent.ACTION_MOVE -> {
                rawX = event.rawX
                rawY = event.rawY - SystemUtils.getStatusBarHeight(context)
                updatePosition()
            }

            MotionEvent.ACTION_UP -> {
                // An unchanged screen x means a tap rather than a drag; the x inside the view stays
                // the same during a drag, as the window follows the finger.
                if (downRawX == event.rawX) {
                    // Only the listener is told; the view stays attached until hide() is called.
                    exchangeListener.setDisplayActive(false)
                } else {
                    animateToEdge()
                }
            }
        }
        // Consuming every event, including DOWN, is what makes MOVE and UP reach this view.
        return true
    }
}
