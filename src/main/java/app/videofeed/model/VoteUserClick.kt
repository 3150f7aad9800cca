package app.videofeed.model

/** A tap on a voter in the vote statistics list. */
data class VoteUserClick(val position: Int, val userId: String, val nickname: String)
