/*
 * Turns a MatrixLoadMoreItemBean into the footer row. Each bind sets the row's span and both child
 * views from isLoading alone, so rebinding a holder after isLoadedAll flips updates it in place.
 */
package com.lorvodex.matrix.explorefeed.refactor.loadmore

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.lorvodex.matrix.R
import com.lorvodex.redview.multiadapter.KotlinViewHolder
import multiadapter.BaseItemBinder

/** The feed's footer: a spinner with "Loading" while more may come, "No more" once all is loaded. */
class MatrixLoadMoreItemBinder : BaseItemBinder<MatrixLoadMoreItemBean, KotlinViewHolder>() {

    /**
     * Inflated without attaching, since the recycler adds the row itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): KotlinViewHolder =
        KotlinViewHolder(inflater.inflate(R.layout.matrix_load_more_footer, parent, false))

    /**
     * Under a staggered grid the row spans every column; under any other layout manager the cast
     * gives null and the params stay as they are.
     */
    override fun onBindViewHolder(holder: KotlinViewHolder, item: MatrixLoadMoreItemBean) {
        (holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
        // The layout must hold both ids, or the !! throws.
        holder.itemView.findViewById<ProgressBar>(R.id.loadMoreProgress)!!.visibility = if (item.isLoading) View.VISIBLE else View.GONE
        holder.itemView.findViewById<TextView>(R.id.loadMoreText)!!.setText(
            if (item.isLoading) R.string.matrix_store_loading_more else R.string.matrix_store_no_more)
    }
}
