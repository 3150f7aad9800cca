/*
 * Gives any view that holds the two-column store item layout typed access to its children by id.
 * Each property runs findViewById over that view's tree on every read and caches nothing. Through
 * !! it throws NullPointerException when the id is not found under the view the property is read
 * on.
 */
package kotlinx.android.synthetic.main.matrix_store_two_column_item_binder.view

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.lorvodex.matrix.R

/** The views of matrix_store_two_column_item_binder under a view that holds it, by id. */
val View.twoColumnLayout: ConstraintLayout get() = findViewById(R.id.twoColumnLayout)!!
val View.constraintLayout1: ConstraintLayout get() = findViewById(R.id.constraintLayout1)!!
val View.constraintLayout2: ConstraintLayout get() = findViewById(R.id.constraintLayout2)!!
/**
 * A read repeats the tree search, so a binder that sets several things on one image can read it
 * once into a local.
 */
val View.bgImage1: SimpleDraweeView get() = findViewById(R.id.bgImage1)!!
val View.bgImage2: SimpleDraweeView get() = findViewById(R.id.bgImage2)!!
val View.goodsImage1: SimpleDraweeView get() = findViewById(R.id.goodsImage1)!!
val View.goodsImage2: SimpleDraweeView get() = findViewById(R.id.goodsImage2)!!
val View.titleTV1: TextView get() = findViewById(R.id.titleTV1)!!
val View.titleTV2: TextView get() = findViewById(R.id.titleTV2)!!
val View.subTitleTV1: TextView get() = findViewById(R.id.subTitleTV1)!!
val View.subTitleTV2: TextView get() = findViewById(R.id.subTitleTV2)!!
