/*
 * Keeps the paging and tag-filter state for a profile note list and sends loads, likes, deletes
 * and guide events to UserNotesRepository. Most methods return an Observable of the full item list
 * paired with its DiffUtil result. A load first resets or keeps cursorScore and currentTagId.
 * After each emission it reads the tag state and the first NoteItemBean's cursor back from the
 * list, so the next loadMoreNotes or loadNotesPage continues from there. The loading flag is set
 * before each request and cleared in doAfterTerminate. The "note.draft" tag is handled apart: it
 * is never paged, and the controller leaves it once its drafts are gone.
 */
package app.note.filter.model

import androidx.recyclerview.widget.DiffUtil
import app.event.GuiderEvent
import app.profile.source.PageType
import app.base.matrix.profile.entities.NoteTagsState
import app.user.model.ProfileNoteModel
import com.lorvodex.entities.NoteItemBean
import app.base.editor.draft.DraftEntry
import io.reactivex.Observable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class ProfileNoteController {

    lateinit var profileRepository: PageType

    // 页面名称
    lateinit var name: String

    // 用户笔记仓库
    lateinit var repository: UserNotesRepository

    // 当前选中的标签ID
    private var currentTagId: String = ""
    // 分页游标
    var cursorScore: String = ""
    // 每页加载的笔记数量
    var pageSize: Int = 10
    var tagId: String? = null
    // 加载状态标志
    var loading = false

    /**
     * 获取当前选中标签的笔记数量
     */
    fun getSelectedTagNotesCount(): Int {
        // Falls back to 0 when no tag in the repository's tag state has the selected id.
        val tagState = repository.getTagState()
        val selectedTagId = tagState.currentSelectTagId
        return tagState.tags.firstOrNull { it.id == selectedTagId }?.notesCount ?: 0
    }

    /**
     * 加载更多笔记（分页加载）
     *
     * 使用游标分页机制加载下一页数据，草稿标签下返回null
     *
     * @return Observable发射包含新数据和差异计算结果的Pair
     */
    fun loadMoreNotes(): Observable<Pair<List<Any>, DiffUtil.DiffResult>>? {
        // The draft tag has no cursor paging, so null tells the caller there is nothing more to
        // load.
        if (currentTagId == "note.draft") return null
        loading = true
        // Sends the cursor saved by the previous emission; currentTagId then follows whatever tag
        // the returned NoteTagsState reports as selected.
        return repository.getUserNotes(
            cursorScore = cursorScore,
            pageSize = pageSize,
            tagId = currentTagId,
            resetLists = true,
            resetDrafts = true,
            resetTags = false
        ).doOnNext(Consumer { (fullList, _) ->
            updateCurrentTagFromList(fullList)
            // The cursor comes from the first NoteItemBean in the full list. If the list has none,
            // the cursor becomes "", and the next loadNotesPage treats the request as a first
            // page.
            updateCursorScore(fullList.filterIsInstance<NoteItemBean>().firstOrNull())
        }).doAfterTerminate(Action { loading = false })
    }

    fun deleteNote(noteItemBean: NoteItemBean): Observable<Pair<List<Any>, DiffUtil.DiffResult>> {
        // Observable.just evaluates its argument at once, so the item is removed when deleteNote
        // is called, not when the result is subscribed.
        return Observable.just(repository.removeNoteItem(noteItemBean))
    }

    fun dislikeNote(noteId: String): Observable<Pair<List<Any>, DiffUtil.DiffResult>> {
        // The repository list changes only after the server call emits. The edited item goes into
        // a new ArrayList, so oldList stays intact as the diff's baseline.
        return ProfileNoteModel.dislikeNote(noteId).map(Function {
            val oldList = repository.getComplexData()
            val newList = ArrayList(oldList)
            // If no NoteItemBean has this id, newList holds the same items as oldList, and the
            // diff is still computed and stored.
            val index = oldList.indexOfFirst { it is NoteItemBean && it.id == noteId }
            if (index >= 0) {
                val old = oldList[index] as NoteItemBean
                newList[index] = (old.clone() as NoteItemBean).apply {
                    // For example, likes 5 becomes 4 on the cloned item.
                    likes -= 1
                    inlikes = false
                }
            }
            repository.calculateDiffResult(newList, oldList)
        }).doOnNext(Consumer {
            // Stores the new list only after the diff against the previous list is built, so the
            // next like or dislike diffs against this result.
            repository.setComplexData(it.first)
        })
    }

    fun likeNote(noteId: String): Observable<Pair<List<Any>, DiffUtil.DiffResult>> {
        // Works like dislikeNote, but increments the count and sets inlikes to true.
        return ProfileNoteModel.like(noteId).map(Function {
            val oldList = repository.getComplexData()
            val newList = ArrayList<Any>(oldList)
            val index = oldList.indexOfFirst { it is NoteItemBean && it.id == noteId }
            if (index >= 0) {
                val old = oldList[index] as NoteItemBean
                newList[index] = (old.clone() as NoteItemBean).apply {
                    // For example, likes 5 becomes 6.
                    likes += 1
                    inlikes = true
                }
            }
            repository.calculateDiffResult(newList, oldList)
        }).doOnNext(Consumer {
            repository.setComplexData(it.first)
        })
    }

    /**
     * 按标签筛选笔记
     *
     * 重置分页状态并加载该标签下的第一页笔记
     *
     * @param tagId 要筛选的标签ID
     * @return Observable发射包含筛选后数据和差异计算结果的Pair
     */
    fun filterByTag(tagId: String): Observable<Pair<List<Any>, DiffUtil.DiffResult>> {
        // The cursor is cleared before the request, so filterNote starts from the first page of
        // the new tag.
        resetCursorScore()
        currentTagId = tagId
        loading = true
        return repository.filterNote(
            tagId = currentTagId,
            cursorScore = cursorScore,
            pageSize = pageSize
        ).doAfterTerminate(Action { loading = false }).doOnNext(Consumer { (fullList, _) ->
            updateCursorScore(fullList.filterIsInstance<NoteItemBean>().firstOrNull())
        })
    }

    fun deleteDraft(draft: DraftEntry): Observable<Pair<List<Any>, DiffUtil.DiffResult>> {
        return repository.deleteDraft(draft).doOnNext(Consumer {
            // Only the first element is checked for the tag state. If that element is not a
            // NoteTagsState, hasDraftTag stays false and the controller switches tags anyway.
            if (it.first.isNotEmpty()) {
                val first = it.first[0]
                var hasDraftTag = false
                if (first is NoteTagsState) {
                    hasDraftTag = first.tags.any { tag -> tag.id == "note.draft" }
                }
                // 草稿标签已不存在时切回仓库当前选中的标签
                if (!hasDraftTag) {
                    currentTagId = repository.getCurrentSelectTagId()
                    // 更新分页标识
                    updateCursorScore(it.first.filterIsInstance<NoteItemBean>().firstOrNull())
                }
            }
        })
    }

    /**
     * 从列表中提取当前标签状态
     *
     * 遍历列表查找NoteTagsState类型的元素
     * 如果找到则更新当前标签ID
     */
    private fun updateCurrentTagFromList(list: List<Any>) {
        // Only the first NoteTagsState counts; a list without one leaves currentTagId unchanged.
        val tags = list.filterIsInstance<NoteTagsState>()
        if (tags.isNotEmpty()) {
            currentTagId = tags[0].currentSelectTagId
        }
    }

    /**
     * 更新分页游标
     *
     * 根据传入的笔记更新游标值
     * 用于下一页的加载
     */
    private fun updateCursorScore(note: NoteItemBean?) {
        // Becomes "" when the note is null or when its cursorScore is null.
        cursorScore = note?.cursorScore ?: ""
    }

    /**
     * 加载用户笔记
     *
     * 重置筛选标签和分页游标后重新加载用户的笔记
     */
    fun loadUserNotes(): Observable<Pair<List<Any>, DiffUtil.DiffResult>> {
        // Both are cleared before the request, so the repository is asked with an empty tag and
        // cursor and picks the tag itself; the emission then sets currentTagId.
        resetCurrentTagId()
        resetCursorScore()
        loading = true
        return repository.getUserNotes(
            cursorScore = cursorScore,
            pageSize = pageSize,
            tagId = currentTagId,
            resetLists = false,
            resetDrafts = true,
            resetTags = true
        ).doOnNext(Consumer { (fullList, _) ->
            updateCurrentTagFromList(fullList)
            updateCursorScore(fullList.filterIsInstance<NoteItemBean>().firstOrNull())
        }).doAfterTerminate(Action { loading = false })
    }

    /**
     * 刷新当前筛选条件下的笔记
     *
     * 重置分页状态并重新加载当前筛选条件下的笔记
     *
     * @return Observable发射包含刷新数据和差异计算结果的Pair
     */
    fun refreshNotes(): Observable<Pair<List<Any>, DiffUtil.DiffResult>> {
        resetCursorScore()
        loading = true
        // Keeps currentTagId, so a refresh reloads the tag that is active, starting from an empty
        // cursor.
        return repository.loadNotesByTag(
            cursorScore = cursorScore,
            pageSize = pageSize,
            tag = currentTagId
        ).doOnNext(Consumer { (fullList, _) ->
            updateCursorScore(fullList.filterIsInstance<NoteItemBean>().firstOrNull())
        }).doAfterTerminate(Action { loading = false })
    }

    /**
     * 重置当前标签ID
     *
     * 将标签ID重置为空字符串
     */
    private fun resetCurrentTagId() {
        currentTagId = ""
    }

    /**
     * 重置分页游标
     *
     * 将游标值重置为空字符串
     */
    private fun resetCursorScore() {
        cursorScore = ""
    }

    /**
     * 加载首页/下一页笔记
     *
     * 游标为空且不在草稿标签下时更新分页游标；
     * 草稿标签下已无草稿时切回当前选中的标签并刷新
     *
     * @return Observable发射包含新数据和差异计算结果的Pair
     */
    fun loadNotesPage(): Observable<Pair<List<Any>, DiffUtil.DiffResult>> {
        // Captured before the request. With cursor "" and a non-draft tag it is true, and the
        // cursor is updated afterwards. With a saved cursor such as "abc" it is false, and the
        // cursor stays as it is.
        val shouldResetPages = cursorScore.isBlank() && currentTagId != "note.draft"
        loading = true
        return repository.getUserNotes(
            cursorScore = cursorScore,
            pageSize = pageSize,
            tagId = currentTagId,
            resetLists = false,
            resetDrafts = shouldResetPages,
            resetTags = true
        ).concatMap(object : Function<Pair<List<Any>, DiffUtil.DiffResult>, Observable<Pair<List<Any>, DiffUtil.DiffResult>>> {
            override fun apply(it: Pair<List<Any>, DiffUtil.DiffResult>): Observable<Pair<List<Any>, DiffUtil.DiffResult>> {
                // If the draft tag has no drafts left, this emission is dropped. The controller
                // switches to the repository's selected tag and emits refreshNotes' result in its
                // place.
                if (currentTagId == "note.draft" && repository.getDrafts().isEmpty()) {
                    currentTagId = repository.getCurrentSelectTagId()
                    return refreshNotes()
                }
                // Tag state is read only on the normal path; the refresh path has already set
                // currentTagId.
                updateCurrentTagFromList(it.first)
                if (shouldResetPages) {
                    updateCursorScore(it.first.filterIsInstance<NoteItemBean>().firstOrNull())
                }
                return Observable.just(it)
            }
        }).doAfterTerminate(Action { loading = false })
    }

    /**
     * 加载初始数据
     *
     * @return Observable发射包含初始数据和差异计算结果的Pair
     */
    fun loadInitialData(): Observable<Pair<List<Any>, DiffUtil.DiffResult>> {
        return repository.refreshTopicGuide()
    }

    /**
     * 刷新草稿箱数据
     *
     * @return Observable发射包含刷新数据和差异计算结果的Pair
     */
    fun refreshDraftEntry(): Observable<Pair<List<Any>, DiffUtil.DiffResult>> {
        // As in deleteNote, the repository call runs immediately, not on subscription.
        return Observable.just(repository.refreshDraftEntry())
    }

    /**
     * 处理引导事件
     *
     * 根据引导事件类型获取或移除引导策略
     * - type =0: 获取引导
     * - type =-1: 移除引导
     *
     * @return Observable发射包含处理后数据和差异计算结果的Pair
     */
    fun handleGuiderEvent(event: GuiderEvent): Observable<Pair<List<Any>, DiffUtil.DiffResult>> {
        return when (event.type) {
            -1 -> {
                Observable.just(repository.onRemoveGuiderStrategy())
            }

            0 -> {
                Observable.just(repository.onGetGuiderStrategy())
            }

            else -> {
                // Other event types emit nothing and complete at once.
                Observable.empty<Pair<List<Any>, DiffUtil.DiffResult>>()
            }
        }
    }
}
