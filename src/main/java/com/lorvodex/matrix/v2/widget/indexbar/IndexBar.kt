/*
 * Draws a vertical index of group labels beside a RecyclerView and scrolls the list to a group
 * when its row is pressed or dragged over. buildIndexData labels each MessageShareUser and
 * collapses runs of equal labels into indexDatas, whose size sets the measured height and
 * itemHeight. onTouchEvent turns the touch y into selectedIndex and passes it to the listener. The
 * default listener shows a balloon in the container, scrolls the layout manager, and clears the
 * selection on release. setContainer and setLayoutManager must run before the first touch, because
 * both fields are lateinit.
 */
package com.lorvodex.matrix.v2.widget.indexbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvodex.matrix.R
import com.lorvodex.xhstheme.R.color
import lib.base.matrix.share.model.user.MessageShareUser
import lib.base.matrix.share.utils.DrawableUtils
import app.theme.ColorUtils
import lib.core.design.util.TextViewUtils
import java.util.Locale

class IndexBar(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    companion object

    private val followAllText: String = resources.getString(R.string.matrix_follow_all)
    private val recentContactText: String = resources.getString(R.string.matrix_recent_contact)
    /**
     * This flag is shared by every buildIndexData call, so only the first user ever to reach the
     * letter branch is marked allFollow.
     */
    private var pendingAllFollow = true

    /**
     * Each entry is one row of the bar: its label and the position in sourceDatas of the first
     * user with that label.
     */
    val indexDatas = arrayListOf<Pair<String, Int>>()
    /**
     * This list grows with each buildIndexData call and is not cleared here, so indexDatas
     * positions index the whole accumulated list.
     */
    val sourceDatas = arrayListOf<MessageShareUser>()

    private var indexListener: OnIndexPressedListener? = null
    private lateinit var layoutManager: RecyclerView.LayoutManager

    interface OnIndexPressedListener {

        fun onIndexSelected(index: Int, event: MotionEvent)

        fun onReleased()
    }

    private var viewWidth: Int = 0
    private var viewHeight: Int = 0
    /**
     * Row height in pixels, set only in onSizeChanged.
     */
    private var itemHeight: Int = 0
    /**
     * The row under the finger, or -1 when nothing is pressed; onDraw paints it black.
     */
    private var selectedIndex = -1
    private lateinit var container: ViewGroup
    /**
     * The provider objects are () -> Drawable, so they act directly as lazy initializers and load
     * each icon on the first draw of its row.
     */
    private val mutualDrawable by lazy(MutualDrawableProvider)
    private val recentDrawable by lazy(RecentDrawableProvider)

    // Measures the bar's width (horizontal) or height for the given spec
    private fun measureDimension(measureSpec: Int, horizontal: Boolean = false): Int {

        val fm = textPaint.fontMetrics
        val descent = fm.bottom
        val ascent = fm.top

        var result = 16f

        var specSize = MeasureSpec.getSize(measureSpec)
        val mode = MeasureSpec.getMode(measureSpec)

        // An exact spec is returned unchanged. The computed size applies to AT_MOST, where it is
        // capped at the spec size, and to UNSPECIFIED.
        if (MeasureSpec.EXACTLY == mode) {
            result = specSize.toFloat()
        } else {
            if (horizontal) {
                val padding = paddingLeft + paddingRight
                // The desired width is 24 plus horizontal padding, which is 56 with the padding
                // set in init.
                result = 24f
                result += padding.toFloat()
                specSize = MeasureResolver.resolveSize(specSize, mode, result.toInt())
            } else {

                val padding = paddingTop + paddingBottom

                // fm.top is negative, so bottom - top is the full line height. Example: line
                // height 14, 10 rows and padding 32 give (16 + 14) * 10 + 32 = 332.
                result = (result + (descent - ascent)) * indexDatas.size.toFloat()
                result += padding.toFloat()
                specSize = MeasureResolver.resolveSize(specSize, mode, result.toInt())
            }
        }

        return specSize

    }

    private fun initDefaultListener() {
        // The default is installed only when no listener is set yet.
        indexListener = indexListener ?: object : OnIndexPressedListener {

            override fun onReleased() {
                container.removeView(balloonView)
                selectedIndex = -1
                resetIndexPaint()
                invalidate()
            }

            override fun onIndexSelected(index: Int, event: MotionEvent) {
                // Icon rows have no letter, so the balloon shows a symbol for them.
                balloonView.text = when (indexDatas[index].first) {
                    followAllText -> "@"
                    recentContactText -> "$"
                    else -> {
                        indexDatas[index].first
                    }
                }
                // This centres the balloon on the selected row in container coordinates, since y
                // is this view's top in its parent. It reads selectedIndex, which onTouchEvent
                // sets before calling.
                balloonView.positionAt(left.toFloat() + width.toFloat() / 2,
                        paddingTop.toFloat() + y + (itemHeight * selectedIndex).toFloat() + (itemHeight / 2).toFloat())

                // The balloon is added only once per gesture and removed in onReleased. The scroll
                // then puts the group's first user at the top, which requires a
                // LinearLayoutManager.
                if (container.indexOfChild(balloonView) == -1) {
                    container.addView(balloonView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
                (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(indexDatas[index].second, 0)
                invalidate()
            }
        }

        setOnIndexPressedListener(indexListener!!)
    }

    /**
     * Appends to sourceDatas and rebuilds indexDatas from all users collected so far.
     */
    fun buildIndexData(datas: List<Any>) {
        // Only indexDatas is rebuilt, and items that are not MessageShareUser are ignored.
        indexDatas.clear()
        datas.forEach {
            if (it is MessageShareUser) {
                sourceDatas.add(it)
            }
        }
        // Recent contacts are labelled first, then mutual follows ("both"), and everyone else by
        // their own sort_key uppercased. The label overwrites the user's sort_key.
        sourceDatas.forEachIndexed { index, s ->
            s.sort_key = when {
                s.recentContact -> recentContactText
                sourceDatas[index].fstatus == "both" -> followAllText
                else -> {
                    if (pendingAllFollow) {
                        s.allFollow = true
                        pendingAllFollow = false
                    }
                    s.sort_key.uppercase(Locale.getDefault())
                }
            }
            // A row starts only where the label differs from the previous user's. Example: recent,
            // recent, both, A, A, B gives (recent,0), (both,2), (A,3), (B,5); a label that
            // reappears later gets a second row.
            if (index == 0 || s.sort_key != sourceDatas[index - 1].sort_key) {
                indexDatas.add(Pair(s.sort_key, index))
            }
        }
        // The bar's height and row height follow the number of rows.
        requestLayout()
    }

    private val balloonView = BalloonView(context).apply {
        this.gravity = Gravity.CENTER
        this.setTextColor(ColorUtils.getColor(color.xhsTheme_colorWhite))
        this.textSize = 20f
    }

    private val textPaint: Paint = Paint()

    private val textBounds = Rect()

    init {
        initDefaultListener()
        textPaint.isAntiAlias = true
        textPaint.color = ColorUtils.getColor(color.xhsTheme_colorGrayLevel3)
        textPaint.typeface = TextViewUtils.getTypeface(context)
        textPaint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11f, resources.displayMetrics)
        setPadding(16, 16, 16, 16)
    }

    private fun resetIndexPaint() {
        // This is the colour for unselected rows, restored after the selected row is painted
        // black.
        textPaint.color = Color.GRAY
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (canvas == null) return

        // This baseline offset centres text in a row; top is negative. Example: row 30, top -11
        // and bottom 3 give (30 - 3 + 11) / 2 = 19.
        val d = ((itemHeight - textPaint.fontMetrics.bottom - textPaint.fontMetrics.top) / 2).toInt()

        val size = indexDatas.size
        for (i in 0 until size) {
            if (i == selectedIndex) {
                textPaint.color = Color.BLACK
            } else {
                resetIndexPaint()
            }
            val textGroup = indexDatas[i]
            textPaint.getTextBounds(textGroup.first, 0, textGroup.first.length, textBounds)
            when (textGroup.first) {
                recentContactText -> {
                    // Icon rows draw their drawable as a bitmap, centred horizontally with its top
                    // at the row's top.
                    val drawableToBitmap = DrawableUtils.drawableToBitmap(recentDrawable)
                    canvas.run {
                        drawBitmap(drawableToBitmap, (viewWidth / 2 - recentDrawable.intrinsicWidth / 2).toFloat(),
                                paddingTop.toFloat() + i * itemHeight, textPaint)
                    }
                }
                followAllText -> {
                    val drawableToBitmap = DrawableUtils.drawableToBitmap(mutualDrawable)
                    canvas.run {
                        drawBitmap(drawableToBitmap, (viewWidth / 2 - mutualDrawable.intrinsicWidth / 2).toFloat(),
                                paddingTop.toFloat() + i * itemHeight, textPaint)
                    }
                }
                else -> {
                    // Letters are centred horizontally by their measured bounds.
                    canvas.drawText(textGroup.first,
                            (viewWidth / 2 - textBounds.width() / 2).toFloat(),
                            (paddingTop + i * itemHeight + d).toFloat(),
                            textPaint)
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(measureDimension(widthMeasureSpec, true), measureDimension(heightMeasureSpec))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
        // A bar laid out before any users arrive has no rows and a row height of 0. Example: h
        // 332, padding 32, 10 entries gives 30.
        itemHeight = (viewHeight - paddingTop - paddingBottom) / indexDatas.size.coerceAtLeast(1)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) return super.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val oldIndex = selectedIndex
                // Example: y 100, padding 16 and row height 30 give 84 / 30 = 2.8, which is row 2.
                // Touches above or below the bar clamp to the first or last row.
                val newIndex = ((event.y - paddingTop) / itemHeight).toInt()
                selectedIndex = when {
                    newIndex < 0 -> 0
                    newIndex >= indexDatas.size -> indexDatas.size - 1
                    else -> newIndex
                }
                // Moving within the same row never scrolls again, and a bar without rows has none
                // to select.
                if (oldIndex != selectedIndex && selectedIndex in indexDatas.indices) {
                    indexListener?.onIndexSelected(selectedIndex, event)
                }
            }
            // Both UP and CANCEL end the gesture, but only UP counts as a click.
            MotionEvent.ACTION_UP -> {
                this.performClick()
                indexListener?.onReleased()
            }
            MotionEvent.ACTION_CANCEL -> {
                indexListener?.onReleased()
            }
        }
        // Returning true for every event keeps the rest of the gesture coming to this view.
        return true
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }

    /**
     * Adds the bar at the right edge of view, vertically centred, with a 16-pixel margin; the
     * balloon appears in the same view. Call this once, since a view cannot join a second parent.
     */
    fun setContainer(view: ViewGroup) {
        container = view
        container.addView(this, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.END or Gravity.CENTER_VERTICAL
            rightMargin = 16
        })
    }

    fun setLayoutManager(layoutManager: RecyclerView.LayoutManager) {
        this.layoutManager = layoutManager
    }

    fun setOnIndexPressedListener(onIndexPressedListener: OnIndexPressedListener) {
        // Replacing the listener drops the default balloon, scrolling and selection reset.
        this.indexListener = onIndexPressedListener
    }
}
