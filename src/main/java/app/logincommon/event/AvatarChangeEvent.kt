package app.logincommon.event

/** The user picked a new avatar: [avatar] is where its image is. */
class AvatarChangeEvent(val avatar: String)
