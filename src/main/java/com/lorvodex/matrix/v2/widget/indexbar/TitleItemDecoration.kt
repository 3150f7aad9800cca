/*
 * Draws group headers into a RecyclerView list of followed users and pins a header to the list's
 * top. getItemOffsets reserves space above an item whose sort_key differs from the previous
 * item's. It reserves a double-height gap for items flagged allFollow that are neither the
 * followAll entry nor recentContact. onDraw paints into exactly those gaps through drawHeader,
 * then onDrawOver paints a fixed header using getTitle for the first visible position. dataList is
 * read by layout position, so it must stay in step with the adapter's items.
 */
package com.lorvodex.matrix.v2.widget.indexbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvodex.matrix.R
import com.lorvodex.xhstheme.R as ThemeR
import lib.app.matrix.follow.contact.model.FollowUserItem
import app.theme.ColorUtils
import lib.core.design.util.TextViewUtils

/**
 * 滑动联系人的吸顶标题的ItemDecoration
 */
class TitleItemDecoration(private val context: Context, private val dataList: List<FollowUserItem>): RecyclerView.ItemDecoration() {
    private val headerBackgroundColor = ColorUtils.getColor(ThemeR.color.xhsTheme_colorWhite)
    private val headerTextColor = ColorUtils.getColor(ThemeR.color.xhsTheme_colorGrayLevel3)

    private val allFollowTitle: String = context.resources.getString(R.string.matrix_all_follow)
    private val followAllTitle: String = context.resources.getString(R.string.matrix_follow_all)
    private val recentContactTitle: String = context.resources.getString(R.string.matrix_recent_contact)
    private val bounds = Rect()
    private var headerHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f, context.resources.displayMetrics)
    private var textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,13f, context.resources.displayMetrics)
    /**
     * 60dp, twice the 30dp normal header, leaving room for two stacked lines: the all-follow title
     * above the item's own key.
     */
    private val allFollowHeaderHeight: Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60f, context.resources.displayMetrics)
    /**
     * Shared by every draw call; its color is switched between background and text before each
     * draw.
     */
    private val paint: Paint = Paint().apply {
        isAntiAlias = true
        // Qualified because inside apply the bare name would resolve to the Paint's own textSize.
        textSize = this@TitleItemDecoration.textSize
        typeface = TextViewUtils.getTypeface(context)
    }

    /**
     * 获取索引标题
     */
    fun getTitle(position: Int): String {
        // At position 0, unless the first item is the followAll entry, the pinned title becomes
        // recentContactTitle if that item's key already equals it, otherwise allFollowTitle; every
        // other position shows its own sort_key.
        return if (position == 0 && (dataList[0].sort_key != followAllTitle)) {
            if (dataList[position].sort_key != recentContactTitle) {
                allFollowTitle
            } else {
                recentContactTitle
            }
        } else {
            dataList[position].sort_key
        }
    }

    /**
     * Paints the header in the gap above child, whose bottom edge is the child's top minus its top
     * margin; left and right are the parent's padded content bounds.
     */
    fun drawHeader(c: Canvas, left: Int, right: Int, child: View, childParams: RecyclerView.LayoutParams, position: Int) {
        if(dataList[position].allFollow && dataList[position].sort_key != followAllTitle && !dataList[position].recentContact){
            paint.color = headerBackgroundColor
            c.drawRect(left.toFloat(), child.top - childParams.topMargin - allFollowHeaderHeight, right.toFloat(),
                    (child.top - childParams.topMargin).toFloat(), paint)
            paint.color = headerTextColor
            var title = allFollowTitle
            paint.getTextBounds(title, 0, title.length, bounds)
            // Centers this line in the upper half: with a 60px height and 10px text bounds the
            // baseline sits 30 + (15 - 5) = 40px above the gap's bottom.
            c.drawText(title, child.paddingLeft.toFloat(), (child.top - childParams.topMargin).toFloat()
                    - allFollowHeaderHeight / 2 - (allFollowHeaderHeight / 4 - bounds.height() / 2), paint)

            title = dataList[position].sort_key
            paint.getTextBounds(title, 0, title.length, bounds)
            // Centers the second line in the lower half; with the same numbers its baseline is 15
            // - 5 = 10px above the bottom.
            c.drawText(title, child.paddingLeft.toFloat(), (child.top - childParams.topMargin).toFloat()
                    - (allFollowHeaderHeight / 4 - bounds.height() / 2), paint)
            return
        }
        paint.color = headerBackgroundColor
        c.drawRect(left.toFloat(), child.top - childParams.topMargin - headerHeight, right.toFloat(),
                (child.top - childParams.topMargin).toFloat(), paint)
        paint.color = headerTextColor
        val title = dataList[position].sort_key
        paint.getTextBounds(title, 0, title.length, bounds)
        // Vertically centers the text: a 30px header with 10px text bounds puts the baseline 15 -
        // 5 = 10px above the child's top edge.
        c.drawText(title, child.paddingLeft.toFloat(), child.top - childParams.topMargin.toFloat()
                - (headerHeight / 2 - bounds.height() / 2), paint)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val childIndex = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition

        // Views with no layout position report -1 (RecyclerView.NO_POSITION) and get no offset.
        if (childIndex > -1) {
            // Matching items get the tall gap whether or not their key starts a new group.
            if(dataList[childIndex].allFollow && dataList[childIndex].sort_key != followAllTitle && !dataList[childIndex].recentContact){
                outRect.set(0, allFollowHeaderHeight.toInt(), 0, 0)
                return
            }
            //如果是不同的item,则存在header
            if (childIndex == 0 || dataList[childIndex].sort_key != dataList[childIndex - 1].sort_key) {
                outRect.set(0, headerHeight.toInt(), 0, 0)
            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val childCount = parent.childCount
        if (childCount >= 0) {
            for (i in 0..childCount - 1) {
                val child = parent.getChildAt(i)
                val childParams = child.layoutParams as RecyclerView.LayoutParams
                val childIndex = childParams.viewLayoutPosition
                if (childIndex > -1) {
                    // Uses the same tests as getItemOffsets, so headers are painted
                    // only in the gaps those tests reserved.
                    if (childIndex == 0 || dataList[childIndex].sort_key != dataList[childIndex - 1].sort_key
                            || (dataList[childIndex].allFollow && dataList[childIndex].sort_key != followAllTitle && !dataList[childIndex].recentContact)) {
                            drawHeader(c, parent.paddingLeft, parent.width - parent.paddingRight, child, childParams, childIndex)
                    }
                }
            }
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        // The cast requires a LinearLayoutManager; any other manager throws ClassCastException
        // here.
        val layoutManager = parent.layoutManager as LinearLayoutManager
        val firstVisiableChildIndex = layoutManager.findFirstVisibleItemPosition()
        val topHolder = parent.findViewHolderForLayoutPosition(firstVisiableChildIndex)?:return
        val child = topHolder.itemView ?: return
        //获取第一个itemView领头的分组字母数据
        paint.color = headerBackgroundColor
        // Drawn after the children, so the pinned header covers scrolling content at the parent's
        // top padding; it always uses the normal height, even when the first item has a tall gap.
        c.drawRect(parent.paddingLeft.toFloat(), parent.paddingTop.toFloat(), parent.width.toFloat()-parent.paddingRight,
                parent.paddingTop + headerHeight, paint)
        paint.color = headerTextColor
        val title = getTitle(firstVisiableChildIndex)
        paint.getTextBounds(title, 0, title.length, bounds)
        c.drawText(title, child.paddingLeft.toFloat(), (parent.paddingTop+headerHeight)-
                (headerHeight / 2 - bounds.height() / 2), paint)

    }
}
