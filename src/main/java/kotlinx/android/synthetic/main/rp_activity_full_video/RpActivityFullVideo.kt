package kotlinx.android.synthetic.main.rp_activity_full_video

import android.app.Activity
import android.view.View
import com.lorvodex.redplayer.lib.R
import com.lorvodex.redplayer.widget.RedFullVideoWidget

/** The views of rp_activity_full_video that the full-screen activity uses, by id. */
val Activity.redFullVideoWidget: RedFullVideoWidget get() = findViewById<RedFullVideoWidget>(R.id.redFullVideoWidget)!!
val Activity.close: View get() = findViewById<View>(R.id.close)!!
