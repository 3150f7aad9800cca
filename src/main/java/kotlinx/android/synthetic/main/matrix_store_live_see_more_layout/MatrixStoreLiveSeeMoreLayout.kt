package kotlinx.android.synthetic.main.matrix_store_live_see_more_layout

import android.widget.ImageView
import android.widget.TextView
import com.lorvodex.matrix.R
import kotlinx.android.extensions.LayoutContainer

/** The views of matrix_store_live_see_more_layout in a holder that shows it, by id. */
val LayoutContainer.seeMoreTextView: TextView get() = containerView!!.findViewById(R.id.seeMoreTextView)!!
val LayoutContainer.arrowCircleRight: ImageView get() = containerView!!.findViewById(R.id.arrowCircleRight)!!
