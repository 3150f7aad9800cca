/*
 * Typed getters on a LayoutContainer for matrix_store_one_column_live_layout. Each read goes
 * through containerView, so a holder whose containerView is null throws NullPointerException at
 * the first !!, and a missing id throws at the second. Lookups are not cached, so repeated reads
 * during a bind repeat the search below containerView.
 */
package kotlinx.android.synthetic.main.matrix_store_one_column_live_layout

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.lorvodex.matrix.R
import kotlinx.android.extensions.LayoutContainer

/** The views of matrix_store_one_column_live_layout in a holder that shows it, by id. */
val LayoutContainer.topLiveLayout: View get() = containerView!!.findViewById(R.id.topLiveLayout)!!
val LayoutContainer.liveIcon: View get() = containerView!!.findViewById(R.id.liveIcon)!!
val LayoutContainer.liveTitle: AppCompatTextView get() = containerView!!.findViewById(R.id.liveTitle)!!
val LayoutContainer.liveSubTitle: AppCompatTextView get() = containerView!!.findViewById(R.id.liveSubTitle)!!
val LayoutContainer.moreTextView: AppCompatTextView get() = containerView!!.findViewById(R.id.moreTextView)!!
val LayoutContainer.rightArrowIcon: View get() = containerView!!.findViewById(R.id.rightArrowIcon)!!
val LayoutContainer.liveRecyclerView: RecyclerView get() = containerView!!.findViewById(R.id.liveRecyclerView)!!
