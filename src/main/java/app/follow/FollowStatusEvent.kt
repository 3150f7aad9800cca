package app.follow

import app.event.BaseEvent

/** Posted on the event bus when the viewer follows ([isFollow] true) or unfollows the user [userId]. */
class FollowStatusEvent(val userId: String, val isFollow: Boolean) : BaseEvent()
