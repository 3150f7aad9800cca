package com.lorvodex.matrix.feed.item.track

import com.lorvodex.matrix.common.titlebar.action.AvatarAction
import com.lorvodex.matrix.common.titlebar.action.FollowAction
import com.lorvodex.matrix.common.titlebar.action.LiveAvatarAction
import com.lorvodex.matrix.common.titlebar.action.MenuAction
import com.lorvodex.matrix.common.titlebar.action.NoteAction
import com.lorvodex.matrix.feed.item.action.callback.NoteActionHost

/**
 * Hands a card's title-bar actions to its page: the author's page or live room, the note, the menu and the follow.
 * Other actions are left alone.
 */
class FeedActionDispatcher(private val host: NoteActionHost) {

    fun dispatch(action: Any) {
        when (action) {
            is AvatarAction -> host.openUserPage(action.position)
            is LiveAvatarAction -> host.openLiveRoom(action.userId, action.liveLink, action.roomId, action.index, action.trackId)
            is NoteAction -> host.openNoteFromFeed(action.position, System.currentTimeMillis())
            is MenuAction -> host.onMoreClick(action.position)
            is FollowAction -> host.onFollowClick(action.position)
        }
    }
}
