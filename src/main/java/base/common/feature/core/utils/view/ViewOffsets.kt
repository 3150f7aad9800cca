package base.common.feature.core.utils.view

import android.view.View
import android.view.ViewGroup

/** The room a view keeps on its left: its left margin and its left padding. */
fun View.getLeftOffset(): Int = ((layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0) + paddingLeft

/** The room a view keeps on its right: its right margin and its right padding. */
fun View.getRightOffset(): Int = ((layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0) + paddingRight
