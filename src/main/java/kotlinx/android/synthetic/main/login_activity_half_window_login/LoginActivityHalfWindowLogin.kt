/*
 * Gives an Activity typed getters for the views of login_activity_half_window_login. Each getter
 * searches the activity's views again on every read, and !! makes it throw NullPointerException
 * when the id is absent or the content view has not been set yet.
 */
package kotlinx.android.synthetic.main.login_activity_half_window_login

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.lorvodex.login.R

/** The views of login_activity_half_window_login that the half window uses, by id. */
val Activity.mRelativeRootView: RelativeLayout get() = findViewById<RelativeLayout>(R.id.mRelativeRootView)!!
val Activity.mCancelImageView: ImageView get() = findViewById<ImageView>(R.id.mCancelImageView)!!
val Activity.mCancelTextView: TextView get() = findViewById<TextView>(R.id.mCancelTextView)!!
val Activity.mSubTitleTextView: TextView get() = findViewById<TextView>(R.id.mSubTitleTextView)!!
val Activity.line: View get() = findViewById<View>(R.id.line)!!
val Activity.mViewContainer: FrameLayout get() = findViewById<FrameLayout>(R.id.mViewContainer)!!
