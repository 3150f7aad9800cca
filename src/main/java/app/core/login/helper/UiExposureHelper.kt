package app.core.login.helper

import app.tracker.event.EventTracker
import tracker.model.ActionType
import tracker.model.ItemType

/** Sends the point that a sign-in or onboarding page (named by its exposure key) was seen. */
object UiExposureHelper {
    fun track(key: String) =
        EventTracker()
            .configureData { it.setPageName(key) }
            .configureEvent { it.setAction(ActionType.impression); it.setItemType(ItemType.DEFAULT_3) }
            .track()
}
