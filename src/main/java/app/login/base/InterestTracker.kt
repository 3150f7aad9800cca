package app.login.base

import app.tracker.event.EventTracker
import tracker.model.ActionType
import tracker.model.ItemType

/**
 * The onboarding steps' events: the extra-info page (birthday, gender), the interest picker and the half-window
 * sign-in. A page is named by its page code (e.g. "extra_info_page"); each call tracks one event.
 */
object InterestTracker {

    private const val EXTRA_INFO_PAGE = "extra_info_page"

    private fun event(pageCode: String?, action: ActionType, item: ItemType, targetName: String = ""): EventTracker =
        EventTracker()
            .configureData { if (pageCode != null) it.setPageName(pageCode) }
            .configureEvent { it.setAction(action); it.setItemType(item); it.setTargetName(targetName) }

    /** An action with no page of its own, e.g. the half window hidden. */
    @JvmStatic
    fun track(action: ActionType) = event(null, action, ItemType.DEFAULT_3).track()

    /** An interest tag picked or dropped in the full picker, at its zero-based [position]. */
    @JvmStatic
    fun trackTagAction(action: ActionType, name: String, id: String, position: Int) =
        event(null, action, ItemType.tag, name)
            .configureApp { it.setId(id); it.setName(name); it.setPosition(position) }
            .track()

    /** A target of the onboarding picker ([type]) picked or dropped, at its one-based [position]. */
    @JvmStatic
    fun trackTarget(type: ItemType, id: String, name: String, selected: Boolean, position: Int) =
        event(null, if (selected) ActionType.target_select_one else ActionType.target_deselect_one, type, name)
            .configureApp { it.setId(id); it.setName(name); it.setPosition(position) }
            .track()

    /**
     * A failed request of the interest step on [pageCode]: submitting the picked interests ("follow_interest"), or,
     * with [recommend], fetching the recommended ones ("interest_recommend").
     */
    @JvmStatic
    @JvmOverloads
    fun trackError(e: Throwable, pageCode: String, recommend: Boolean = false) =
        event(pageCode, ActionType.api_target, ItemType.api_target)
            .configureApp {
                it.setTypeName(if (recommend) "interest_recommend" else "follow_interest")
                it.setName(e.javaClass.simpleName)
                it.setReason(e.message ?: "")
            }
            .track()

    /** The birthday row of the extra-info page tapped. */
    @JvmStatic
    fun clickExtraInfo() = event(EXTRA_INFO_PAGE, ActionType.click, ItemType.DEFAULT_3, "birthday").track()

    /** The gender picked on the extra-info page. */
    @JvmStatic
    fun onGenderChecked(male: Boolean) =
        event(EXTRA_INFO_PAGE, ActionType.target_select_one, ItemType.DEFAULT_3, if (male) "male" else "female").track()

    @JvmStatic
    fun showExtraInfo(pageCode: String) = event(pageCode, ActionType.pageview, ItemType.DEFAULT_3).track()

    /** The next button of [fromPage], leading to [toPage], tapped. */
    @JvmStatic
    fun clickInterestPage(fromPage: String, toPage: String) =
        event(fromPage, ActionType.click, ItemType.DEFAULT_3, toPage).track()

    /** [fromPage] left for [toPage]. */
    @JvmStatic
    fun trackPageSwitch(fromPage: String, toPage: String) =
        event(fromPage, ActionType.goto_page, ItemType.DEFAULT_3, toPage).track()

    /** [pageCode] left; the time on it runs from [attachTime] (epoch milliseconds) to now. */
    @JvmStatic
    fun trackPageDuration(pageCode: String, attachTime: Long) =
        event(pageCode, ActionType.page_end, ItemType.DEFAULT_3)
            .configureRequest { it.setDuration((System.currentTimeMillis() - attachTime).toFloat()) }
            .track()
}
