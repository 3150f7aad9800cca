package app.modules.login.track

import app.tracker.event.EventTracker
import tracker.model.ActionType
import tracker.model.CapaTag
import tracker.model.ItemType

/**
 * The login and onboarding flow's events. A login page is named by its page code (e.g.
 * "PhoneNumberInputPage"), sent as the page name; [trackEvent] names the page by its tag instead, and
 * [trackAction] names none. Each call tracks one event.
 */
object LoginTrackHelper {

    private fun page(pageCode: String, action: ActionType, item: ItemType, targetName: String = ""): EventTracker =
        EventTracker()
            .configureData { it.setPageName(pageCode) }
            .configureEvent { it.setAction(action); it.setItemType(item); it.setTargetName(targetName) }

    @JvmStatic
    fun trackEvent(pageInstance: CapaTag, action: ActionType, targetName: String = "", targetType: ItemType) =
        EventTracker()
            .configureData { it.setPage(pageInstance) }
            .configureEvent { it.setAction(action); it.setItemType(targetType); it.setTargetName(targetName) }
            .track()

    @JvmStatic
    fun trackPageView(pageCode: String) = page(pageCode, ActionType.pageview, ItemType.DEFAULT_3).track()

    @JvmStatic
    fun trackAutoLogin(pageCode: String) = page(pageCode, ActionType.click, ItemType.DEFAULT_3, "auto_login").track()

    @JvmStatic
    fun trackGetCheckCode(pageCode: String) = page(pageCode, ActionType.click, ItemType.DEFAULT_3, "get_check_code").track()

    @JvmStatic
    fun trackPhoneInputComplete(pageCode: String) = page(pageCode, ActionType.target_edit, ItemType.DEFAULT_3, "phone_number").track()

    @JvmStatic
    fun trackPasswordFocus(pageCode: String) = page(pageCode, ActionType.click, ItemType.DEFAULT_3, "password").track()

    @JvmStatic
    fun trackCountryCodeClick(pageCode: String) = page(pageCode, ActionType.click, ItemType.DEFAULT_3, "country_code").track()

    /** [type]: how the user logs in (e.g. "phonenumber"); [action]: what the button does (e.g. "login"). */
    @JvmStatic
    fun trackLoginClick(pageCode: String, type: String, action: String) =
        page(pageCode, ActionType.click, ItemType.DEFAULT_3, action).configureApp { it.setTypeName(type) }.track()

    /** An action on the profile setup step: [value] tells where it leads (e.g. "feed"). */
    @JvmStatic
    fun trackAction(action: ActionType, type: ItemType, value: String = "") =
        EventTracker()
            .configureEvent { it.setAction(action); it.setItemType(type) }
            .configureApp { it.setValue(value) }
            .track()

    @JvmStatic
    fun trackPageClick(pageCode: String, type: ItemType) = page(pageCode, ActionType.click, type).track()

    /** A user in a list of a login step ([type] tells the list), tapped. */
    @JvmStatic
    fun trackTargetClick(pageCode: String, type: ItemType, userId: String?) =
        page(pageCode, ActionType.click, type).configureJs { it.setUserId(userId ?: "") }.track()

    @JvmStatic
    fun trackTargetImpression(pageCode: String, type: ItemType, userId: String?) =
        page(pageCode, ActionType.impression, type).configureJs { it.setUserId(userId ?: "") }.track()

    /**
     * The end of a login attempt of kind [type] (e.g. "phone"): whether it succeeded, the failure's
     * reason, and how long it took in milliseconds.
     */
    @JvmStatic
    fun trackLoginResult(type: String, success: Boolean, reason: String?, pageCode: String, duration: Long) =
        page(pageCode, ActionType.api_target, ItemType.api_target)
            .configureApp { it.setTypeName(type); it.setEnabled(success); it.setReason(reason ?: "") }
            .configureRequest { it.setDuration(duration.toFloat()) }
            .track()

    /** A follow made from a login step ([source], e.g. "XhsFriend"). */
    @JvmStatic
    fun trackFollow(source: String, userId: String?) =
        page(source, ActionType.follow_api, ItemType.user).configureJs { it.setUserId(userId ?: "") }.track()

    /** A failed request of a login step: the error's class and message go in the app section. */
    @JvmStatic
    fun trackError(e: Throwable, source: String) =
        page(source, ActionType.api_target, ItemType.api_target)
            .configureApp { it.setName(e.javaClass.simpleName); it.setReason(e.message ?: "") }
            .track()
}
