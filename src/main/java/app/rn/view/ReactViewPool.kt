/*
 * Tracks recently added React views through weak references and keeps at most two of them. When a
 * third arrives, the oldest one is detached from its parent and handed the activity. addView and
 * removeView both drop cleared references first, so collected views never count toward the limit.
 */
package app.rn.view

import android.app.Activity
import android.app.Application
import android.view.ViewGroup
import com.lorvodex.reactnative.view.abs.ReactViewAbs
import java.lang.ref.WeakReference

object ReactViewPool {

    private val reactViewRefs = ArrayList<WeakReference<ReactViewAbs>>()

    private fun pruneDeadRefs() {
        val availableRefs = ArrayList<WeakReference<ReactViewAbs>>()
        reactViewRefs.forEach {
            if (it.get() != null) {
                availableRefs.add(it)
            }
        }
        reactViewRefs.clear()
        reactViewRefs.addAll(availableRefs)
    }

    private fun recycleExcessViews(activity: Activity) {
        val maxCacheCount = 2

        while (reactViewRefs.size > maxCacheCount) {
            // Removing index 0 evicts the oldest entry. A cleared reference is simply dropped, and
            // the loop checks the size again.
            val view = reactViewRefs.removeAt(0).get() ?: continue
            (view.parent as? ViewGroup)?.removeView(view)
            view.attachActivity(activity)
        }
    }

    fun addView(activity: Activity, reactViewAbs: ReactViewAbs) {
        pruneDeadRefs()
        reactViewRefs.add(WeakReference(reactViewAbs))
        recycleExcessViews(activity)
    }

    fun setup(application: Application) {
    }

    fun removeView(reactViewAbs: ReactViewAbs) {
        pruneDeadRefs()
        reactViewRefs.find { ref -> ref.get() == reactViewAbs }?.let { match ->
            reactViewRefs.remove(match)
        }
    }
}
