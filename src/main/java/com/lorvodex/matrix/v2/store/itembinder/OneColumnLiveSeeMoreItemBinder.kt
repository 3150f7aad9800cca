/*
 * Binds a String item as the trailing "see more" cell of a horizontal list. A non-empty string is
 * parsed as the color of the text and arrow; an empty one falls back to the theme gray. When a
 * holder is created, the parent RecyclerView is captured and one scroll listener is attached for
 * that holder, replacing any earlier one. Each time scrolling comes to rest, the listener may
 * scroll the cell back out of view, and emits on clickSubject if the cell sat right of the
 * screen's left edge with at least 140dp showing. Dragging or settling re-arms this check through
 * scrollCheckEnabled.
 */
package com.lorvodex.matrix.v2.store.itembinder

import android.content.res.Resources
import android.graphics.Rect
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.modules.core.parse.ColorParser
import app.theme.ColorUtils
import multiadapter.BaseItemBinder
import com.lorvodex.matrix.R
import com.lorvodex.redview.multiadapter.KotlinViewHolder
import com.lorvodex.xhstheme.R.color
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.matrix_store_live_see_more_layout.*

/**
 * 单列直播列表"查看更多"binder
 */
class OneColumnLiveSeeMoreItemBinder : BaseItemBinder<String, OneColumnLiveSeeMoreItemBinder.SeeMoreViewHolder>() {
    /**
     * 滚动停止后是否检查"查看更多"的位置，拖动或惯性滚动时重新打开
     */
    var scrollCheckEnabled: Boolean = true

    inner class SeeMoreViewHolder(containerView: View) : KotlinViewHolder(containerView)

    /**
     * 滑动露出足够宽的"查看更多"时发出事件
     */
    val clickSubject = PublishSubject.create<Unit>()

    // Shared scratch rect, overwritten in place by every visibility check and on each scroll, so
    // it only holds the result of the most recent call.
    val visibleRect = Rect()
    // Reused buffer for getLocationOnScreen; index 0 receives the view's screen x.
    private val screenLocation = IntArray(2)

    // Captured from the parent in onCreateViewHolder. It stays null if the parent is not a
    // RecyclerView, and then no listener is attached and scrollItemOut does nothing.
    private var recyclerView: RecyclerView? = null

    // Kept so the next created holder can remove it first, leaving at most one listener from this
    // binder on the list.
    private var scrollListener: RecyclerView.OnScrollListener? = null

    // 140dp converted with the system display metrics, e.g. 420px at density 3.
    private var minVisibleWidth: Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 140f, Resources.getSystem().displayMetrics).toInt()

    private fun emitClick() {
        clickSubject.onNext(Unit)
    }

    /**
     * When scroll state changed,
     * should be called to update idle state
     */
    fun setIdleState(isIdle: Boolean) {}

    private fun isVisibleWidthEnough(view: View): Boolean {
        view.getLocalVisibleRect(visibleRect)
        if(visibleRect.width() >= minVisibleWidth) {
            return true
        }
        return false
    }

    // True when the view's left edge lies right of the screen's left edge; a cell pushed partly
    // past that edge gives x <= 0.
    private fun isOnScreenRight(view: View): Boolean {
        view.getLocationOnScreen(screenLocation)
        return screenLocation[0] > 0
    }

    // The cast throws unless the list uses a LinearLayoutManager. If nothing is visible the
    // position is NO_POSITION, the holder lookup gives null and the result is false.
    private fun isLastItemSeeMore(view: RecyclerView): Boolean {
        val layoutManager = view.layoutManager as LinearLayoutManager
        return view.findViewHolderForAdapterPosition(layoutManager.findLastVisibleItemPosition()) is
                        SeeMoreViewHolder
    }

    // Scrolls back by exactly the visible width: with 300px showing this calls
    // smoothScrollBy(-300, 0), moving content toward the start until the cell leaves the trailing
    // edge.
    private fun scrollItemOut(holder: KotlinViewHolder) {
        holder.itemView.getLocalVisibleRect(visibleRect)
        val distance = -visibleRect.width()
        recyclerView?.smoothScrollBy(distance, 0)
    }

    /**
     * When binding holder,
     * should be called during onCreateViewHolder
     */
    private fun bindScrollListener(holder: KotlinViewHolder) {
        recyclerView?.let {
            attachScrollListener(it, holder)
        }
    }

    private fun attachScrollListener(view: RecyclerView, holder: KotlinViewHolder) {
        scrollListener?.let { view.removeOnScrollListener(it) }
        scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if(newState == RecyclerView.SCROLL_STATE_IDLE && scrollCheckEnabled) {
                    // The cell is scrolled out if it rests right of the screen's left edge, or if
                    // it is the last visible item even when its left edge is at or past x = 0.
                    if(isOnScreenRight(holder.itemView) || isLastItemSeeMore(recyclerView)) {
                        scrollItemOut(holder)
                    }
                    // Disarms the check for this rest. The smooth scroll above plays over later
                    // frames, so the checks below still see the cell where it stopped.
                    scrollCheckEnabled = false
                    // Emits only when both hold at rest, e.g. a cell at x = 500 with 450px visible
                    // on a density-3 screen (threshold 420px) emits.
                    if(isOnScreenRight(holder.itemView) && isVisibleWidthEnough(holder.itemView)) {
                        emitClick()
                    }
                    setIdleState(true)
                } else if(newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    scrollCheckEnabled = true
                    setIdleState(false)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                holder.itemView.getLocalVisibleRect(visibleRect)
            }
        }.also { view.addOnScrollListener(it) }
    }

    private fun bindSeeMore(holder: SeeMoreViewHolder, cursor: String) {
        val isCustomCursor = cursor.isNotEmpty()
        val colorFont = if(isCustomCursor) ColorParser.parse(cursor) else ColorUtils.getColor(color.xhsTheme_colorGrayLevel1)
        holder.seeMoreTextView.setTextColor(colorFont)
        val icon = ContextCompat.getDrawable(holder.context, R.drawable.matrix_arrow_circle_right)
        icon?.let {
            // mutate() gives the wrapped icon its own state, so the tint does not spread to other
            // drawables loaded from the same resource.
            val wrapped = DrawableCompat.wrap(it).mutate()
            DrawableCompat.setTint(wrapped, colorFont)
            val rightIcon = holder.arrowCircleRight
            rightIcon.background = wrapped
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): SeeMoreViewHolder {
        // Captured here because the scroll listener and scrollItemOut need the list itself, not
        // just the holder.
        recyclerView = parent as? RecyclerView
        val view = inflater.inflate(R.layout.matrix_store_live_see_more_layout, parent, false)
        val holder = SeeMoreViewHolder(view)
        bindScrollListener(holder)
        return holder
    }

    override fun onBindViewHolder(holder: SeeMoreViewHolder, item: String) {
        bindSeeMore(holder, item)
    }
}
