/*
 * Shows a draggable overlay window whose position is driven entirely by one shared
 * WindowManager.LayoutParams. addToWindow attaches the view near the right edge at half the screen
 * height. Touch moves then rewrite params.x/y from raw screen coordinates minus where the finger
 * grabbed the view. On release, a press with no horizontal movement notifies the listener; any
 * other release animates the window to the nearer side edge. floatStatus guards attach and detach,
 * and a running animation is cancelled before a new drag or removal.
 */
package app.tracker.display

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import app.device.SystemUtils
import com.lorvodex.trackview.R

class FloatTrackerView(context: Context, private val exchangeListener: TrackerListener) : FrameLayout(context) {
    private val windowManager: WindowManager by lazy {
        context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }
    /**
     * One instance serves addToWindow, updatePosition and the animator, so every updateViewLayout
     * call passes the same params object.
     */
    private val params: WindowManager.LayoutParams by lazy { WindowManager.LayoutParams() }

    /**
     * True from addToWindow until removeFromWindow; it makes repeated calls to either method do
     * nothing.
     */
    @Volatile
    var floatStatus = false
    private var animator: ValueAnimator? = null

    init {
        initView()
    }

    fun removeFromWindow() {
        if (floatStatus) {
            // Cancelled first so no update callback calls updateViewLayout after the view has been
            // removed, which WindowManager rejects for a detached view.
            animator?.cancel()
            windowManager.removeView(this)
            floatStatus = false
        }
    }

    fun initView() {
        this.layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        LayoutInflater.from(context).inflate(R.layout.tracker_view_float_layout, this, true)
        isClickable = true
    }

    fun animateToEdge() {
        // This is the window's current x, derived the same way updatePosition derives it.
        val left = rawX - touchOffsetX
        val screenWidth = windowManager.defaultDisplay?.width ?: 0
        // The side is picked by the finger's x; with a width of 1080, rawX 700 is past 540, so the
        // target is 1080.
        val target = if (rawX > screenWidth / 2) screenWidth.toFloat() else 0F

        // The duration scales with distance, so a full width takes 800 ms; for example, 540 to 0
        // on a width of 1080 gives 540*800/1080 = 400 ms.
        val duration = Math.abs(left - target).toLong() * 800 / screenWidth
        // Stored so that ACTION_DOWN and removeFromWindow can cancel it.
        animator = ValueAnimator.ofFloat(left, target).setDuration(duration).apply {
            interpolator = LinearInterpolator()
            addUpdateListener { animation ->
                val x = animation.animatedValue as Float
                params.x = x.toInt()
                windowManager.updateViewLayout(this@FloatTrackerView, params)
            }
        }
        animator?.start()
    }

    /**
     * The finger's position inside the view at press time; subtracting it keeps the grabbed point
     * under the finger.
     */
    private var touchOffsetX = 0f
    private var touchOffsetY = 0f
    /**
     * The screen x at press time, compared with the release x to tell a tap from a drag.
     */
    private var downRawX = 0f

    private var rawX = 0f
    private var rawY = 0f

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Stops a running snap so that it doesn't keep moving the window while the user
                // drags.
                animator?.takeIf { it.isRunning || it.isStarted }?.cancel()
                touchOffsetX = event.x
                touchOffsetY = event.y
                downRawX = event.rawX
                rawX = event.rawX
                // rawY is shifted up by the status bar height before updatePosition turns it into
                // params.y.
                rawY = event.rawY - SystemUtils.getStatusBarHeight(context)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                rawX = event.rawX
                rawY = event.rawY - SystemUtils.getStatusBarHeight(context)
                updatePosition()
                return true
            }
            MotionEvent.ACTION_UP -> {
                // Only screen x is compared, so any horizontal movement counts as a drag; the x
                // inside the view stays the same during a drag, as the window follows the finger.
                if (downRawX == event.rawX) {
                    // A tap reports false to the listener and skips snapping to the edge.
                    exchangeListener.setExchangeActive(false)
                    return true
                }
                animateToEdge()
                return true
            }
            else -> {
                // Other actions are still consumed, so the view keeps receiving the rest of the
                // gesture.
                return true
            }
        }
    }

    /**
     * This must run before any drag or animation, since those call updateViewLayout, which needs
     * the view attached.
     */
    fun addToWindow() {
        if (floatStatus) {
            return
        }
        floatStatus = true
        val screenWidth = windowManager.defaultDisplay?.width ?: 0
        val screenHeight = windowManager.defaultDisplay?.height ?: 0
        // From API 26 on, overlays must use TYPE_APPLICATION_OVERLAY; older releases use the
        // system error type.
        params.type = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            WindowManager.LayoutParams.TYPE_SYSTEM_ERROR
        }
        // Not focusable, so key input keeps going to the windows behind the overlay.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        params.format = PixelFormat.RGBA_8888
        params.gravity = Gravity.START or Gravity.TOP
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // With START|TOP gravity, x = screen width places the window at the right edge and y at
        // half the screen height.
        params.x = screenWidth
        params.y = 1 * screenHeight / 2
        params.windowAnimations = android.R.style.Animation_Toast
        windowManager.addView(this, params)

        // The label view comes from the layout inflated in initView.
        val view = findViewById<TextView>(R.id.mTrackerNumView)
        view.text = "切换"
    }

    fun updatePosition() {
        // For example, rawX 500 and touchOffsetX 40 give params.x = 460.
        params.x = (rawX - touchOffsetX).toInt()
        params.y = (rawY - touchOffsetY).toInt()
        windowManager.updateViewLayout(this, params)
    }
}
