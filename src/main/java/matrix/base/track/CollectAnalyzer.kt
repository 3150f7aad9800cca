package matrix.base.track

import app.social.action.WishBoardActions
import app.core.entities.NoteActionResult
import io.reactivex.Observable

/**
 * The collect tab's board actions: following and unfollowing another user's board.
 */
class CollectAnalyzer {
    private val boards = WishBoardActions()

    fun follow(boardId: String): Observable<NoteActionResult> = boards.followBoard(boardId)

    fun unfollow(boardId: String): Observable<NoteActionResult> = boards.unfollowBoard(boardId)
}
