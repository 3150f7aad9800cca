package kotlinx.android.synthetic.main.xyreactnative_layout

import android.app.Activity
import android.widget.FrameLayout
import com.lorvodex.reactnative.R

/** The views of xyreactnative_layout that the React page activity uses, by id. */
val Activity.rootView: FrameLayout get() = findViewById<FrameLayout>(R.id.rootView)!!
