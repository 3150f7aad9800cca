package app.common.model

import app.core.entities.NoteActionResult
import app.entities.CommonResult
import app.social.action.WishBoardActions
import com.lorvodex.entities.CommonResultBean
import io.reactivex.Observable

/**
 * Collects a note into a board through WishBoardActions. A null board id collects into the
 * default board: the server picks it when board_id is empty.
 */
class CommonBoardModel {

    private val actions by lazy { WishBoardActions() }

    fun collectNote(noteId: String, boardId: String?): Observable<CommonResult> =
            actions.collectNote(noteId, boardId ?: "", "")
                    .map { CommonResult(it.result, it.success, it.msg) }

    fun collectNoteV2(noteId: String, boardId: String?): Observable<CommonResultBean> =
            actions.collectNoteV2(noteId, boardId ?: "").map { it.toResultBean() }
}

/** The collect answer in the form the feed screens read. */
internal fun NoteActionResult.toResultBean() = CommonResultBean(result = result, success = success)
