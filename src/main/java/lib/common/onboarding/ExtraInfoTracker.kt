package lib.common.onboarding

import app.login.base.InterestTracker
import app.modules.login.track.LoginTrackHelper
import app.tracker.event.EventTracker
import tracker.model.ActionType
import tracker.model.ItemType

/** The interest picker's points: the onboarding page's (by its page code) and the half window's (by action). */
object ExtraInfoTracker {

    fun trackAction(action: ActionType) = InterestTracker.track(action)

    /** A tag of the half window seen or picked, at its zero-based [position]. */
    fun trackAction(action: ActionType, name: String, id: String, position: Int) =
        InterestTracker.trackTagAction(action, name, id, position)

    fun trackPageJump(fromPage: String, toPage: String) = InterestTracker.trackPageSwitch(fromPage, toPage)

    /** A target of the onboarding page ([type]) seen, at its one-based [position]. */
    fun trackTargetImpression(type: ItemType, id: String, name: String, position: Int) =
        EventTracker()
            .configureEvent { it.setAction(ActionType.impression); it.setItemType(type); it.setTargetName(name) }
            .configureApp { it.setId(id); it.setName(name); it.setPosition(position) }
            .track()

    fun trackPageView(pageCode: String) = LoginTrackHelper.trackPageView(pageCode)

    fun trackPageEnd(pageCode: String, attachTime: Long) = InterestTracker.trackPageDuration(pageCode, attachTime)
}
