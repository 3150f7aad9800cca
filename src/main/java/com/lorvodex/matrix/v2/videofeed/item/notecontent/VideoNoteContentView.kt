/*
 * Shows a note's text under a video as a few truncated lines ending in a tinted "... 展开" label,
 * and animates a second, full-text layout open and closed in place. setNoteContent fills both
 * layouts and resets the expand state; expandNote and collapseNote then drive a ValueAnimator that
 * sets the expanded layout's height on each frame. Both animations share the cached expanded
 * height, the animating and expanded flags, and the view's enabled state, which blocks touches
 * while a run is in progress. The NoteExpandView listener is called once as each animation begins
 * and then gets a 0..1 ratio on every frame.
 */
package com.lorvodex.matrix.v2.videofeed.item.notecontent

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.lorvodex.matrix.R
import com.lorvodex.matrix.base.widgets.slidedrawer.NestedHorizontalRecyclerView
import com.lorvodex.matrix.notedetail.widgets.EllipsizedTextView
import com.lorvodex.matrix.v2.videofeed.item.notecontent.widget.NoteContentScrollView
import com.lorvodex.matrix.videofeed.itembinder.VideoTopicItemViewBinder
import com.lorvodex.redview.multiadapter.MultiTypeAdapter
import app.feed.action.VideoItemTopicAction
import app.feed.expand.NoteExpandController
import app.feed.expand.NoteExpandView
import app.text.style.TextStyler
import app.error.ErrorLogger
import base.common.feature.core.utils.view.getLeftOffset
import base.common.feature.core.utils.view.getRightOffset
import app.utils.display.DensityUtils
import app.core.utils.view.hide
import app.core.utils.view.show
import app.core.utils.view.visible
import app.theme.ColorUtils
import io.reactivex.subjects.PublishSubject
import kotlin.math.ceil
import kotlin.math.pow

class VideoNoteContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    NoteExpandController {

    /**
     * Emits topic clicks from the binder below; setTopicItems hands back this same subject.
     */
    val topicActionSubject = PublishSubject.create<VideoItemTopicAction>()

    val topicItemViewBinder = VideoTopicItemViewBinder(topicActionSubject)
    /**
     * One adapter is shared by matrixTopicList and outTopicList, so only the list last bound by
     * setNoteContent or setTopicItems shows the current items.
     */
    private val topicAdapter = MultiTypeAdapter().apply {
        register(VideoTopicItemViewBinder.TopicItem::class.java, topicItemViewBinder)
    }

    private val mADInterpolator by lazy { AccelerateDecelerateInterpolator() }

    /**
     * Width used to lay out text off-screen: the screen width minus 77dp and 15dp, each rounded
     * down on its own; at density 3 on a 1080px screen that is 1080 - 231 - 45 = 804px.
     */
    private val mNoteContentLayoutWidth by lazy {
        val screenWidth = DensityUtils.getScreenWidth()
        screenWidth - TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 77f, Resources.getSystem().displayMetrics
        ).toInt() - TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 15f, Resources.getSystem().displayMetrics
        ).toInt()
    }

    /**
     * Applied negated as the expanded layout's bottom margin whenever it is hidden.
     */
    private val collapsedBottomMarginPx = DensityUtils.getPanelBottomMargin()

    /**
     * Subtracted from the height difference in getAnimDuration.
     */
    private val topicSpacing = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 3f, Resources.getSystem().displayMetrics
    ).toInt()

    /**
     * True from an animator's start to its end; both animation methods return early while it is
     * set.
     */
    private var animating = false

    var expanded = false

    var onNoteExpandListener: NoteExpandView? = null

    /**
     * Cached expanded height in px; -1 means not yet measured. setNoteContent resets it for each
     * new note.
     */
    private var expandLayoutHeight = -1

    private var topicItems: ArrayList<VideoTopicItemViewBinder.TopicItem>? = null

    private fun getAnimDuration(): Long {
        // 设定展开和折叠的动画时长根据展开和折叠的高度不同有所区别，差值越大动画越长
        val textHeight = findViewById<EllipsizedTextView>(R.id.noteContentText).height
        val scrollHeight = findViewById<NoteContentScrollView>(R.id.noteContentScrollView).mMaxHeight
        val expandHeight = getExpandLayoutHeight()
        // The duration grows with the cube root of the height change as a share of the scroll
        // view's max height. For example, with expanded 400, text 100, spacing 9 and max 600, that
        // is 250 * (291/600)^(1/3) ≈ 196ms. A difference of zero or less gives 0.
        return (250L * ((expandHeight - textHeight - topicSpacing) * 1.0 / scrollHeight).pow(1.0 / 3)).toLong()
    }

    private fun getExpandLayoutHeight(): Int {
        // 展开后布局的总高度
        if (expandLayoutHeight < 0) {
            // Read from the layout's current measured height; the layout is INVISIBLE, not
            // removed, so it still has a size before the first expand.
            expandLayoutHeight =
                findViewById<LinearLayout>(R.id.noteExpandLayout).run { height }
            // The topic list is hidden when this is measured, so its room is added by hand
            // whenever the note has topics.
            if (!topicItems.isNullOrEmpty()) {
                // 高度 = 总高 + 24dp + 话题列表边距
                expandLayoutHeight +=
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 24f, Resources.getSystem().displayMetrics
                        ).toInt() + findViewById<NestedHorizontalRecyclerView>(R.id.matrixTopicList).getLeftOffset() + findViewById<NestedHorizontalRecyclerView>(R.id.matrixTopicList).getRightOffset()
            }
        }
        return expandLayoutHeight
    }

    /**
     * Pins the layout to an exact pixel height and clears the negative bottom margin set by
     * hideExpandLayout. Reassigning layoutParams makes the change take effect on each animation
     * frame.
     */
    private fun setExpandLayoutHeight(height: Int) {
        findViewById<LinearLayout>(R.id.noteExpandLayout).run {
            val params = (layoutParams as LayoutParams).apply {
                bottomMargin = 0
                this.height = height
            }
            layoutParams = params
        }
    }

    fun setTopicItems(topicItems: ArrayList<VideoTopicItemViewBinder.TopicItem>?): PublishSubject<VideoItemTopicAction> {
        this.topicItems = topicItems
        // A null or empty list hides the expanded topic row; items are bound to the adapter only
        // when there is at least one.
        findViewById<NestedHorizontalRecyclerView>(R.id.matrixTopicList).visible(topicItems != null && topicItems.isNotEmpty())
        topicItems?.apply {
            findViewById<NestedHorizontalRecyclerView>(R.id.matrixTopicList).run {
                visible(this@apply.isNotEmpty()) {
                    topicAdapter.items = this@apply
                    adapter = topicAdapter
                    topicAdapter.notifyDataSetChanged()
                }
            }
        }
        return topicActionSubject
    }

    override fun setNoteContent(
        content: SpannableStringBuilder?,
        info: SpannableStringBuilder?,
        topicList: ArrayList<VideoTopicItemViewBinder.TopicItem>?
    ) {
        this.setTopicItems(topicList)
        // With no text, neither text layout is used, and the topics and info move to the
        // standalone views instead.
        if (content == null || content.isEmpty()) {
            // 如果描述内容为空不展示
            findViewById<EllipsizedTextView>(R.id.noteContentText).hide()
            findViewById<LinearLayout>(R.id.noteExpandLayout).hide()

            // 需要展示外部话题列表
            findViewById<NestedHorizontalRecyclerView>(R.id.outTopicList).visible(!topicList?.getOrNull(0)?.name.isNullOrEmpty()) {
                topicAdapter.items = topicList ?: emptyList<VideoTopicItemViewBinder.TopicItem>()
                adapter = topicAdapter
                topicAdapter.notifyDataSetChanged()
            }
            // 时间和品牌信息
            findViewById<TextView>(R.id.outTimeAndBrandInfo).visible(!info.isNullOrEmpty()) {
                text = info
            }
        } else {
            // 重置折叠和展开相关记录标志位
            expandLayoutHeight = -1
            expanded = false
            hideExpandLayout()
            // Topics stay hidden until expandNote shows them as the animation starts.
            findViewById<NestedHorizontalRecyclerView>(R.id.matrixTopicList).hide()
            findViewById<EllipsizedTextView>(R.id.noteContentText).show()

            findViewById<NestedHorizontalRecyclerView>(R.id.outTopicList).hide()
            findViewById<TextView>(R.id.outTimeAndBrandInfo).hide()

            // The expanded view always gets the full, untruncated text.
            findViewById<TextView>(R.id.noteExpandContentText).apply {
                text = content
                TextStyler.INSTANCE.applyStyle(this, content, 0f, 0.015f, 0f, 0f)
            }

            val dummyText = "... 展开"
            var newContent = content
            var cutEnd = 0
            try {
                // This paint copy is bold with the same letter spacing, so the label's width is
                // measured as it will be drawn.
                val tempPaint =
                    Paint(findViewById<EllipsizedTextView>(R.id.noteContentText).paint).apply {
                        letterSpacing = 0.015f
                        typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                        TextStyler.INSTANCE.applyStyle(
                            findViewById<EllipsizedTextView>(R.id.noteContentText), content, 0f, 0.015f, 0f, 0f
                        )
                    }
                // 展开按钮的宽度
                val dummySpanWidth = ceil(tempPaint.measureText(dummyText)).toInt()

                // Lays out the full text off-screen at the target width to learn where each line
                // breaks.
                val newContentLayout = StaticLayout(
                    content, findViewById<EllipsizedTextView>(R.id.noteContentText).paint,
                    mNoteContentLayoutWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false
                )

                // Truncation runs only when the text needs more lines than maxLines, or when
                // maxLines is 1; otherwise the text is used as is.
                if (findViewById<EllipsizedTextView>(R.id.noteContentText).maxLines < newContentLayout.lineCount
                    || findViewById<EllipsizedTextView>(R.id.noteContentText).maxLines == 1
                ) {
                    // 手动模拟末尾省略的文字截取
                    val newContentStart = newContentLayout.getLineStart(
                        findViewById<EllipsizedTextView>(R.id.noteContentText).maxLines - 1
                    )
                    val newContentEnd = newContentLayout.getLineEnd(
                        findViewById<EllipsizedTextView>(R.id.noteContentText).maxLines - 1
                    )
                    val lastLineText = content.subSequence(newContentStart, newContentEnd)

                    // Re-flows just that line in a width narrowed by the label, so the first line
                    // break shows how much still fits beside it.
                    val lastLineLayout = StaticLayout(
                        lastLineText, findViewById<EllipsizedTextView>(R.id.noteContentText).paint,
                        mNoteContentLayoutWidth - dummySpanWidth,
                        Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false
                    )
                    // Turns the offset within the line back into an offset in the full content.
                    cutEnd = lastLineLayout.getLineEnd(0) + newContentStart
                    // 手动矫正一下截取距离
                    if (lastLineText.endsWith("\t\n")) {
                        cutEnd -= 2
                    } else if (lastLineText.endsWith("\n")) {
                        cutEnd -= 1
                    }
                    if (cutEnd >= 0) {
                        // subSequence on a SpannableStringBuilder builds a new one, so the cast
                        // holds and the caller's content is left unchanged.
                        newContent = content.subSequence(0, cutEnd) as SpannableStringBuilder
                        // 添加展开按钮
                        newContent.append(dummyText)
                        // The suffix is "...", a space, then two label chars, so cutEnd + 3 starts
                        // at the space: the dots keep the text color and only " 展开" gets the 60%
                        // alpha white.
                        newContent.setSpan(
                            ForegroundColorSpan(
                                ColorUtils.getColor(
                                    R.color.xhsTheme_colorWhitePatch1_alpha_60
                                )
                            ),
                            cutEnd + 3, newContent.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            } catch (e: Exception) {
                // On any failure, newContent is still the full content and is shown untruncated.
                ErrorLogger.log(e)
            }
            findViewById<EllipsizedTextView>(R.id.noteContentText).text = newContent
            TextStyler.INSTANCE.applyStyle(
                findViewById<EllipsizedTextView>(R.id.noteContentText), newContent, 0f, 0.015f, 0f, 0f
            )
        }
    }

    override fun isExpanded(): Boolean {
        return expanded
    }

    override fun collapseNote() {
        // 折叠
        if (!expanded) {
            return
        }
        // If the full text fits within maxLines and there is no time or brand info, expanding
        // changes nothing, so neither direction animates.
        if (findViewById<EllipsizedTextView>(R.id.noteContentText).maxLines >= findViewById<TextView>(
                R.id.noteExpandContentText
            ).lineCount
            && findViewById<TextView>(R.id.timeAndBrandInfo).text.isBlank()
        ) {
            // 文案行数不超过最大行数且没有时间信息时不执行动画
            return
        }
        if (animating) {
            return
        }
        // The listener is told when the animation begins; its per-frame ratio follows below.
        onNoteExpandListener?.expand()
        val expandLayoutHeight = getExpandLayoutHeight()
        val textHeight = findViewById<EllipsizedTextView>(R.id.noteContentText).height

        // Shrinks from the expanded height back to the collapsed text's height.
        val valueAnimator = ValueAnimator.ofInt(expandLayoutHeight, textHeight)
        valueAnimator.addUpdateListener { updatedAnimation ->
            val value = updatedAnimation.animatedValue as Int
            setExpandLayoutHeight(value)
            // Runs from 1 down to 0; with expanded 400 and text 100, a frame value of 250 gives
            // 0.5.
            val ratio = (value - textHeight) * 1.0f / (expandLayoutHeight - textHeight)
            onNoteExpandListener?.setExpandRatio(ratio)
        }
        valueAnimator.addListener(object : AnimatorListenerAdapter() {

            override fun onAnimationEnd(animation: Animator) {
                // The truncated text returns only after the shrink ends, then the layout is hidden
                // and its height restored to wrap content.
                findViewById<EllipsizedTextView>(R.id.noteContentText).show()
                hideExpandLayout()
                isEnabled = true
                animating = false
                expanded = false
            }

            override fun onAnimationStart(animation: Animator) {
                // Disabling the view makes dispatchTouchEvent swallow touches until the end
                // callback re-enables it.
                isEnabled = false
                animating = true
            }
        })
        valueAnimator.duration = getAnimDuration()
        valueAnimator.interpolator = mADInterpolator
        valueAnimator.start()
    }

    fun setNoteAndTags(
        getNoteContent: SpannableStringBuilder?,
        info: SpannableStringBuilder?,
        tags: ArrayList<VideoTopicItemViewBinder.TopicItem>
    ) {
        // timeAndBrandInfo is set here after the content. expandNote and collapseNote read it to
        // decide whether there is anything to animate.
        setNoteContent(getNoteContent, info, tags)
        findViewById<TextView>(R.id.timeAndBrandInfo).text = info ?: ""
    }

    override fun expandNote() {
        // 展开
        if (expanded) {
            return
        }
        if (findViewById<EllipsizedTextView>(R.id.noteContentText).maxLines >= findViewById<TextView>(
                R.id.noteExpandContentText
            ).lineCount
            && findViewById<TextView>(R.id.timeAndBrandInfo).text.isBlank()
        ) {
            // 文案行数不超过最大行数且没有时间信息时不执行动画
            return
        }
        if (animating) {
            return
        }
        // The listener is told when the animation begins, just as in collapseNote.
        onNoteExpandListener?.collapse()
        // Measured before onAnimationStart runs, while the layout is still INVISIBLE with
        // wrap-content height.
        val expandLayoutHeight = getExpandLayoutHeight()
        val textHeight = findViewById<EllipsizedTextView>(R.id.noteContentText).height

        val valueAnimator = ValueAnimator.ofInt(textHeight, expandLayoutHeight)
        valueAnimator.addUpdateListener { updatedAnimation ->
            val value = updatedAnimation.animatedValue as Int
            setExpandLayoutHeight(value)
            // Runs from 0 up to 1 as the layout grows.
            val ratio = (value - textHeight) * 1.0f / (expandLayoutHeight - textHeight)
            onNoteExpandListener?.setExpandRatio(ratio)
        }
        valueAnimator.addListener(object : AnimatorListenerAdapter() {

            override fun onAnimationEnd(animation: Animator) {
                isEnabled = true
                animating = false
                expanded = true
            }

            override fun onAnimationStart(animation: Animator) {
                // Swaps the truncated text for the full layout and pins it to the truncated text's
                // height, so the first frame matches what was on screen.
                findViewById<EllipsizedTextView>(R.id.noteContentText).hide()
                findViewById<LinearLayout>(R.id.noteExpandLayout).show()
                if (topicItems != null && topicItems!!.isNotEmpty()) {
                    findViewById<NestedHorizontalRecyclerView>(R.id.matrixTopicList).show()
                }
                setExpandLayoutHeight(textHeight)
                // Each expand starts with the full text scrolled to the top.
                findViewById<NoteContentScrollView>(R.id.noteContentScrollView).scrollTo(0, 0)
                isEnabled = false
                animating = true
            }
        })
        valueAnimator.duration = getAnimDuration()
        valueAnimator.interpolator = mADInterpolator
        valueAnimator.start()
    }

    fun hideExpandLayout() {
        findViewById<LinearLayout>(R.id.noteExpandLayout).run {
            // INVISIBLE, not gone, keeps the layout measured so getExpandLayoutHeight can still
            // read its height.
            visibility = View.INVISIBLE
        }
        findViewById<NestedHorizontalRecyclerView>(R.id.matrixTopicList).hide()
        // 折叠后展开控件需要从内容区域后消失
        findViewById<LinearLayout>(R.id.noteExpandLayout).apply {
            val params = (layoutParams as LayoutParams).apply {
                // A negative margin equal to the panel's bottom margin; setExpandLayoutHeight
                // resets it to 0 when the next expand starts.
                bottomMargin = -collapsedBottomMarginPx
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            layoutParams = params
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // 动画期间控件被禁用时拦截触摸事件
        if (!isEnabled) {
            // Returning true consumes the event, so no child sees a touch while an animation is
            // running.
            return true
        }
        return super.dispatchTouchEvent(ev)
    }

    companion object
}
