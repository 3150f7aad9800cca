package trend.banner.event

/**
 * The follow state a user card shows: the card's position, whether its user is followed, and
 * whether the card shows a recommendation reason instead of the follow button.
 */
data class FollowUpdate(val position: Int, val isFollowed: Boolean, val showRecommend: Boolean)
