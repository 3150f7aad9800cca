package app.modules.login.entities

/** A friend row of the onboarding friend page: the user and the track id of the recommendation that showed them. */
data class FriendItem(val userId: String, val trackId: String = "")
