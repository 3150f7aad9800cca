/*
 * Maps a hot-topic item click to a HotClickEvent carrying that item's index.
 */
package app.trend.hottopic

import io.reactivex.functions.Function
import trend.banner.event.HotClickEvent

class HotTopicItemClickMapper(private val idx: Int) : Function<Unit, HotClickEvent> {
    override fun apply(it: Unit): HotClickEvent {
        return HotClickEvent(idx)
    }
}
