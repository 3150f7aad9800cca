/*
 * A RelativeLayout that lets its RecyclerView child be dragged past either horizontal end with
 * damping, while a VerticalTextView child slides along as a "see more" hint. addView picks out the
 * two children, dispatchTouchEvent tracks each gesture from down through move to up, and
 * onSizeChanged sets the hint threshold from the hint's width. On ACTION_UP past that threshold it
 * emits on onReleaseSubject, then animates both views back to zero translation.
 */
package com.lorvodex.matrix.v2.trend.itembinder.trendnote.view

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.subjects.PublishSubject
import kotlin.math.abs

/**
 * 水平方向可滑动出文字提示
 */
class HorizontalElasticScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * The first RecyclerView child added; while it is null, every touch event goes straight to the
     * superclass.
     */
    private var recyclerView: RecyclerView? = null
    private var hintTextView: VerticalTextView? = null
    /**
     * Sum of the damped move deltas since the last ACTION_DOWN; it is compared with hintThreshold
     * to pick the hint text and to decide whether a release emits.
     */
    private var hintOffset = 0f
    // 记录阻力效果强度
    private var resistance = 0.4f
    private var lastRawX = 0f
    private var lastRawY = 0f
    /**
     * Set after the third move event, so the parent-interception choice made on the first moves
     * holds for the rest of the gesture.
     */
    private var directionLocked = false
    private var moveCount = 0
    private var animator: ValueAnimator? = null
    /**
     * Negative pixel offset, defaulting to -55dp; onSizeChanged replaces it with the negative
     * width of the hint view.
     */
    private var hintThreshold = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -55f, Resources.getSystem().displayMetrics).toInt()
    /**
     * Emits on ACTION_UP when hintOffset has reached hintThreshold and no spring-back animation is
     * running.
     */
    val onReleaseSubject: PublishSubject<Unit> = PublishSubject.create<Unit>()

    /**
     * With hintThreshold at -120, a total offset of -80 shows the slide prompt at -80, while -130
     * shows the release prompt and pins the hint at -120.
     */
    private fun setHintTextTranslationX(f: Float) {
        if (showMore){
            hintTextView?.apply {
                hintOffset += f
                val recyclerOffset = if (hintOffset <= hintThreshold) {
                    hintTextView?.setVerticalText("释放查看更多")
                    hintThreshold.toFloat()
                } else {
                    hintTextView?.setVerticalText("滑动查看更多")
                    hintOffset
                }
                hintTextView?.translationX = recyclerOffset
            }
        }
    }

    /**
     * When false, hintOffset stays 0 after ACTION_DOWN, so the negative threshold is never reached
     * and release never emits.
     */
    var showMore:Boolean = true

    override fun addView(child: View) {
        when (child) {
            is RecyclerView -> {
                recyclerView = child
            }
            is VerticalTextView -> {
                child.setDrawShadow(false)
                hintTextView = child
            }
            else -> {
            }
        }
        super.addView(child)
    }

    /**
     * Layout inflation adds children through this overload, so routing it to the one-argument
     * addView lets XML children be captured too.
     */
    override fun addView(child: View, params: ViewGroup.LayoutParams?) {
        child.layoutParams = params
        addView(child)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (recyclerView == null) {
            return super.dispatchTouchEvent(ev)
        }

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                hintOffset = 0f
                moveCount = 0
                directionLocked = false
                // 记录手指初始位置
                lastRawX = ev.rawX
                lastRawY = ev.rawY
            }

            MotionEvent.ACTION_MOVE -> {
                // Move events are ignored while the spring-back animation runs.
                if (animator?.isRunning != true) {
                    val dx = ev.rawX - lastRawX
                    val dy = ev.rawY - lastRawY
                    if (!directionLocked) {
                        // 判断手势滑动方向，不是移动方向
                        val yGesture = abs(dx) > abs(dy)
                        if (yGesture) {
                            // When horizontal movement dominates, the parent is kept from taking
                            // over the gesture.
                            parent.requestDisallowInterceptTouchEvent(true)
                        } else {
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                    moveCount++
                    if (moveCount > 2) {
                        directionLocked = true
                    }
                    lastRawX = ev.rawX
                    lastRawY = ev.rawY
                    // With resistance 0.4, a finger move of 10px shifts the views by 4px.
                    val direction = resistance * dx
                    recyclerView?.apply {
                        if (direction > 0) {
                            //  从左向右滑动效果
                            if (!canScrollHorizontally(-1) || translationX < 0) {
                                // A rightward drag only moves the list when it cannot scroll
                                // further left, or while it is still shifted left; in that case it
                                // is clamped so it returns no further than 0.
                                var translationX = translationX
                                translationX += direction
                                // 仍可向左滚动时，偏移量不超过0
                                if (canScrollHorizontally(-1)) {
                                    val max = Math.min(translationX, 0f)
                                    translationX = max
                                }
                                setTranslationX(translationX)
                                // 提示文字显示
                                setHintTextTranslationX(direction)
                            }
                        } else if (direction < 0) {
                            // This mirrors the rightward case: the list moves left only at its
                            // right end, or while still shifted right.
                            if (!canScrollHorizontally(1) || translationX > 0) {
                                var translationX = translationX
                                translationX += direction
                                // 仍可向右滚动时，偏移量不小于0
                                if (canScrollHorizontally(1)) {
                                    translationX = Math.max(translationX, 0f)
                                }
                                setTranslationX(translationX)
                                setHintTextTranslationX(direction)
                            }
                        }
                    }
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
                if (animator?.isRunning != true) {
                    // A zero threshold would let a release with no drag at all satisfy hintOffset
                    // <= hintThreshold, so that case is excluded.
                    if (ev.action == MotionEvent.ACTION_UP && hintThreshold != 0 && hintOffset <= hintThreshold) {
                        onReleaseSubject.onNext(Unit)
                    }
                    // Each frame multiplies the current translation by a value falling from 1 to
                    // 0, so both views ease back to 0 over 300 ms.
                    animator = ValueAnimator.ofFloat(1f, 0f)
                    animator?.apply {
                        duration = 300
                        addUpdateListener { animation ->
                            val v = animation.animatedValue as Float
                            recyclerView?.apply {
                                translationX *= v
                            }
                            hintTextView?.apply {
                                translationX *= v
                            }
                        }
                        start()
                    }
                }
            }
        }

        // 当RecyclerView位置发生了偏移时，说明其正在滑动，这个时候事件分发
        // 就应该由其本身完成，而不需要再传递给子View了
        return if (recyclerView?.translationX != 0f) {
            // While the list is shifted, the event is consumed here and children do not receive
            // it.
            true
        } else super.dispatchTouchEvent(ev)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        hintTextView?.apply {
            // If the hint has not been measured yet, its width reads 0 and the 55dp default is
            // restored below.
            val textWidth = hintTextView?.width ?: 0
            hintThreshold = -textWidth
            if (hintThreshold == 0) {
                hintThreshold = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -55f, Resources.getSystem().displayMetrics).toInt()
            }
        }
    }
}
