package app.note.filter.model

import androidx.recyclerview.widget.DiffUtil
import app.base.editor.draft.DraftEntry
import io.reactivex.Observable

/*
 * The names under which ProfileNoteController calls its notes repository, joined to the presenter's own methods.
 */

/** One page of notes for a tag; the three flags are loadNotesWithTag's aboutMeRequest, loadFromServer, processCompilation. */
fun UserNotesRepository.getUserNotes(
    cursorScore: String,
    pageSize: Int,
    tagId: String,
    resetLists: Boolean,
    resetDrafts: Boolean,
    resetTags: Boolean
): Observable<Pair<List<Any>, DiffUtil.DiffResult>> =
    loadNotesWithTag(cursorScore, pageSize, tagId, resetLists, resetDrafts, resetTags)

/** The first page of one tag, without compilation processing. */
fun UserNotesRepository.filterNote(tagId: String, cursorScore: String, pageSize: Int): Observable<Pair<List<Any>, DiffUtil.DiffResult>> =
    loadNotesByCursor(tagId, cursorScore, pageSize)

fun UserNotesRepository.loadNotesByTag(cursorScore: String, pageSize: Int, tag: String): Observable<Pair<List<Any>, DiffUtil.DiffResult>> =
    loadNotesByTag(cursorScore, pageSize, tag)

fun UserNotesRepository.deleteDraft(draft: DraftEntry): Observable<Pair<List<Any>, DiffUtil.DiffResult>> =
    onDraftDeleted(draft)

/** The diff from oldList to newList, handed back with newList. */
fun UserNotesRepository.calculateDiffResult(newList: List<Any>, oldList: List<Any>): Pair<List<Any>, DiffUtil.DiffResult> =
    diffLists(newList, oldList, false)

/** The list without its draft card, once the card was closed. */
fun UserNotesRepository.refreshDraftEntry(): Pair<List<Any>, DiffUtil.DiffResult> = removeTopicGuide()

fun UserNotesRepository.onGetGuiderStrategy(): Pair<List<Any>, DiffUtil.DiffResult> = addGrowthNoteGuider()

fun UserNotesRepository.onRemoveGuiderStrategy(): Pair<List<Any>, DiffUtil.DiffResult> = removeGrowthNoteGuider()
