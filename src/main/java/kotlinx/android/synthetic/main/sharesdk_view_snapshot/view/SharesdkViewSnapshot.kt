/*
 * Typed lookups under a snapshot view: each read searches the view's tree for the id again, and !!
 * turns a missing id into a NullPointerException.
 */
package kotlinx.android.synthetic.main.sharesdk_view_snapshot.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lorvodex.sharesdk.R

/** The views of sharesdk_view_snapshot that the note cover snapshot fills, by id. */
val View.ivTagImage: ImageView get() = findViewById<ImageView>(R.id.ivTagImage)!!
val View.ivTagIcon: ImageView get() = findViewById<ImageView>(R.id.ivTagIcon)!!
val View.userIcon: ImageView get() = findViewById<ImageView>(R.id.userIcon)!!
val View.nickname: TextView get() = findViewById<TextView>(R.id.nickname)!!
val View.desc: TextView get() = findViewById<TextView>(R.id.desc)!!
val View.emptyDesc: TextView get() = findViewById<TextView>(R.id.emptyDesc)!!
