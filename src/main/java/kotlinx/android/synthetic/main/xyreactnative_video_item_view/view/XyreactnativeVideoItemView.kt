/*
 * Typed access to the children of a view holding the React video item layout. Each property runs
 * findViewById on every read without caching, and throws NullPointerException via !! when the id
 * is missing. The types match the layout's own widgets, including ConstraintLayout guidelines and
 * a custom seek bar.
 */
package kotlinx.android.synthetic.main.xyreactnative_video_item_view.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.lorvodex.reactnative.R
import com.lorvodex.reactnative.plugin.RCTVideoView.utils.NestedAppCompatSeekBar

/** The views of xyreactnative_video_item_view that the React video item uses, by id. */
val View.landSpaceConstraintLayout: ConstraintLayout get() = findViewById(R.id.landSpaceConstraintLayout)!!
val View.mainContent: ConstraintLayout get() = findViewById(R.id.mainContent)!!
val View.mediaContent: FrameLayout get() = findViewById(R.id.mediaContent)!!
val View.videoProgress: NestedAppCompatSeekBar get() = findViewById(R.id.videoProgress)!!
val View.mediaPlayerPlayView: ImageView get() = findViewById(R.id.mediaPlayerPlayView)!!
val View.mediaPlayerTime: TextView get() = findViewById(R.id.mediaPlayerTime)!!
val View.playerBackground: View get() = findViewById(R.id.playerBackground)!!
val View.screenChange: ImageView get() = findViewById(R.id.screenChange)!!
/**
 * Guidelines come back as views, so moving one means changing its layout params or using
 * Guideline's own setters, as with any ConstraintLayout guideline.
 */
val View.reactEngageBarGuideline: Guideline get() = findViewById(R.id.reactEngageBarGuideline)!!
val View.screenBottomGuideline: Guideline get() = findViewById(R.id.screenBottomGuideline)!!
val View.playerButton: ImageView get() = findViewById(R.id.playerButton)!!
