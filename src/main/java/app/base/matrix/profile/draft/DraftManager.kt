package app.base.matrix.profile.draft

import app.base.editor.draft.DraftEntry
import app.storage.KeyValueStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable

/**
 * The user's local drafts, kept as JSON in the key-value store, and whether the draft card over the own note list
 * was closed.
 */
object DraftManager {
    private const val KEY_DRAFTS = "profile_local_drafts"
    private const val KEY_CARD_CLOSED = "profile_draft_card_closed"
    private val gson = Gson()

    var isDraftCardClosed: Boolean
        get() = KeyValueStore.getInstance().getBoolean(KEY_CARD_CLOSED, false)
        set(value) = KeyValueStore.getInstance().putBoolean(KEY_CARD_CLOSED, value)

    /** All drafts; newestFirst orders them by the time they were saved. */
    @JvmStatic
    fun loadAllDrafts(newestFirst: Boolean): Observable<List<DraftEntry>> = Observable.fromCallable {
        val drafts = read()
        if (newestFirst) drafts.sortedByDescending { it.createDate } else drafts
    }

    /** Removes the draft with this id; emits how many drafts are left. */
    @JvmStatic
    fun deleteDraft(draft: DraftEntry): Observable<Int> = Observable.fromCallable {
        val left = read().filter { it.draftId != draft.draftId }
        write(left)
        left.size
    }

    private fun read(): List<DraftEntry> {
        val json = KeyValueStore.getInstance().getString(KEY_DRAFTS, "")
        if (json.isNullOrEmpty()) return emptyList()
        return gson.fromJson(json, object : TypeToken<List<DraftEntry>>() {}.type)
    }

    private fun write(drafts: List<DraftEntry>) {
        KeyValueStore.getInstance().putString(KEY_DRAFTS, gson.toJson(drafts))
    }
}
