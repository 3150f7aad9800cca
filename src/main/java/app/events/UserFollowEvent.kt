package app.events

/** Posted on the app's event bus when the user follows or unfollows [userId], so each screen showing that user updates. */
class UserFollowEvent(val userId: String, val isFollow: Boolean)
