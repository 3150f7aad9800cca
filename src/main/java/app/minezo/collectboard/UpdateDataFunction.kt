/*
 * Wraps a VideoFeedController as a function that passes each note list and its DiffUtil result
 * unchanged to refreshFeedList.
 */
package app.minezo.collectboard

import androidx.recyclerview.widget.DiffUtil
import com.lorvodex.matrix.minezo.entities.NoteFeed

class UpdateDataFunction(private val controller: VideoFeedController) : (Pair<ArrayList<NoteFeed>, DiffUtil.DiffResult>) -> Unit {
    override fun invoke(p1: Pair<ArrayList<NoteFeed>, DiffUtil.DiffResult>) {
        controller.refreshFeedList(p1)
    }
}
