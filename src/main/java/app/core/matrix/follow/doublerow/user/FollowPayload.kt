package app.core.matrix.follow.doublerow.user

/** A user's follow state changed: the card's follow button is rebound alone. */
class FollowPayload
