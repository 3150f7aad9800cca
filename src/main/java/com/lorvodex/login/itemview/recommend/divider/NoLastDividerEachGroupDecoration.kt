/*
 * Decides per row whether a line belongs below it, reserves that much space under the row in
 * getItemOffsets and paints a rectangle into that space in onDraw. Both steps use the same test,
 * which keeps each line and its gap together.
 */
package com.lorvodex.login.itemview.recommend.divider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a line of [heightPx] in [colorRes] under each group of [groupSize] rows of a list, but not under the last
 * row; [padding]'s left and right inset the line.
 */
class NoLastDividerEachGroupDecoration @JvmOverloads constructor(
    context: Context,
    private val heightPx: Int,
    colorRes: Int,
    private val groupSize: Int,
    private val padding: Rect = Rect()
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { color = ContextCompat.getColor(context, colorRes) }

    private fun hasLine(parent: RecyclerView, view: View): Boolean {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        // With groupSize 3 and nine rows, positions 2 and 5 get a line, while 8 ends a group too
        // but is the last row and gets none. A row being removed has NO_POSITION and gets no line,
        // a missing adapter counts as empty, and groupSize 0 would throw on the modulo.
        return position != RecyclerView.NO_POSITION && position < count - 1 && (position + 1) % groupSize == 0
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, if (hasLine(parent, view)) heightPx else 0)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (hasLine(parent, child)) {
                canvas.drawRect(
                    (parent.paddingLeft + padding.left).toFloat(), child.bottom.toFloat(),
                    (parent.width - parent.paddingRight - padding.right).toFloat(), (child.bottom + heightPx).toFloat(),
                    paint
                )
            }
        }
    }
}
