package trend.banner.event

/** The user of a recommended-user card was tapped. */
class UserClickEvent
