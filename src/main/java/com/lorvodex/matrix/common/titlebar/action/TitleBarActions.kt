package com.lorvodex.matrix.common.titlebar.action

/** Open the author of the card at [position]. */
data class AvatarAction(val position: Int)

/** Open the live room of an author who is live now. */
data class LiveAvatarAction(val userId: String, val liveLink: String, val roomId: String, val index: Int, val trackId: String)

/** Open the note of the card at [position]. */
data class NoteAction(val position: Int)

/** Open the menu (share sheet) of the card at [position]. */
data class MenuAction(val position: Int)

/** Follow or unfollow the author of the card at [position]. */
data class FollowAction(val position: Int)
