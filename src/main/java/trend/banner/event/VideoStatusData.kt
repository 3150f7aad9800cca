/*
 * Pairs an untyped status value with the video View it concerns.
 */
package trend.banner.event

import android.view.View

data class VideoStatusData(val status: Any, val videoView: View)
