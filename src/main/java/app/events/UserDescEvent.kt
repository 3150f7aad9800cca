package app.events

import app.event.BaseEvent

/** Posted when the signed-in user's description changes; [type] says how. */
class UserDescEvent(val type: UserDescEventType) : BaseEvent()

/** How a description changed. */
sealed class UserDescEventType {
    /** The user saved [newDesc] as the description. */
    class NewDescEvent(val newDesc: String) : UserDescEventType()
}
