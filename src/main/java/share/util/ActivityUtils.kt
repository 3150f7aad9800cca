package share.util

import android.app.Activity

/** Whether an activity can still show something: it is there, not finishing and not destroyed. */
object ActivityUtils {
    @JvmStatic
    fun isActivityAlive(activity: Activity?): Boolean =
        activity != null && !activity.isFinishing && !activity.isDestroyed

    @JvmStatic
    fun isAlive(activity: Activity?): Boolean = isActivityAlive(activity)

    @JvmStatic
    fun isActivityDestroyed(activity: Activity?): Boolean = !isActivityAlive(activity)

    @JvmStatic
    fun isInvalid(activity: Activity?): Boolean = !isActivityAlive(activity)
}
