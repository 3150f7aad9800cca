/*
 * Lets a RecyclerView nested inside another RecyclerView keep its own gestures. On ACTION_DOWN it
 * asks the nearest ancestor RecyclerView not to intercept touches, and on ACTION_UP or
 * ACTION_CANCEL lets it intercept again. dispatchTouchEvent and onTouchEvent apply the same rule,
 * then hand the event to RecyclerView's normal handling.
 */
package com.lorvodex.matrix.videofeed.item.vote

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class VoteStickerItemView : RecyclerView {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Walks up the parent chain recursively and returns the first RecyclerView ancestor, or null
     * once a parent is not a View, such as at the hierarchy's root.
     */
    fun findParentRecyclerView(view: View?): ViewGroup? {
        if (view == null) return null
        val parentView = view.parent
        if (parentView is RecyclerView) return parentView
        return findParentRecyclerView(parentView as? View)
    }

    override fun dispatchTouchEvent(e: MotionEvent?): Boolean {
        val parentRecyclerView = findParentRecyclerView(this)
        // A null event matches no branch and goes straight to the superclass.
        when(e?.action) {
            MotionEvent.ACTION_DOWN -> {
                parentRecyclerView?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parentRecyclerView?.requestDisallowInterceptTouchEvent(false)
            }
            else -> {
            }
        }
        return super.dispatchTouchEvent(e)
    }

    override fun onTouchEvent(e: MotionEvent?): Boolean {
        val parentRecyclerView = findParentRecyclerView(this)
        when(e?.action) {
            MotionEvent.ACTION_DOWN -> {
                parentRecyclerView?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parentRecyclerView?.requestDisallowInterceptTouchEvent(false)
            }
            else -> {
            }
        }
        return super.onTouchEvent(e)
    }

}
