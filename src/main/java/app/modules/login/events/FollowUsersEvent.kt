package app.modules.login.events

/** Every row of a find-friends list was checked ([followed]) or unchecked at once. */
class FollowUsersEvent(val followed: Boolean)
