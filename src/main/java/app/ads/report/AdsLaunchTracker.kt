package app.ads.report

import app.tracker.event.EventTracker
import tracker.model.ActionType
import tracker.model.ItemType

/**
 * Reports how long an ad launched the app into a page stayed open: the ad's track id, the page's link and the
 * time on the page.
 */
object AdsLaunchTracker {

    fun track(pageDuration: Long, adsTrackId: String, link: String) {
        EventTracker()
            .configureEvent {
                it.setItemType(ItemType.ads_banner)
                it.setAction(ActionType.page_end)
                it.setContractTrackId(adsTrackId)
            }
            .configureData {
                it.setTarget(link)
                it.setValue(pageDuration.toInt())
            }
            .track()
    }
}
