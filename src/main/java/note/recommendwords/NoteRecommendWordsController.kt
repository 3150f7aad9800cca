/*
 * Drives a floating list of recommended search words for the note icon that is current in a shared
 * session. On attach it registers for skin changes and subscribes to three streams: word clicks
 * open a route and are tracked, dismiss signals hide the list and clear the current note, and
 * outside events either request words or ask to show them. Fetched words are cached in the session
 * by position, and a later show event succeeds only for the note that the last request made
 * current.
 */
package note.recommendwords

import android.os.Bundle
import android.view.ViewGroup
import app.framework.BaseController
import app.core.utils.log.LogUtils
import app.note.recommend.NoteRecommendAction
import app.note.recommend.NoteRecommendData
import app.note.recommend.NoteRecommendSession
import app.note.recommend.NoteRecommendTracker
import app.note.recommend.repo.NoteRecommendRemote
import lib.app.skin.SkinManager
import app.utils.async.SchedulerProvider
import app.core.utils.rx.subscribeWithProvider
import com.lorvodex.android.xhscomm.router.Routers
import com.lorvodex.foundation.framework.v2.XhsActivity
import io.reactivex.functions.Consumer
import tracker.model.ActionType

class NoteRecommendWordsController : BaseController<NoteRecommendWordsPresenter, NoteRecommendWordsController, NoteRecommendWordsLinker>(), SkinManager.SkinChangeListener {
    /**
     * All of these must be assigned before onAttach, because initListener reads them at once.
     */
    lateinit var noteRecommendObservable: io.reactivex.Observable<Pair<NoteRecommendAction, Any>>
    lateinit var eventSubject: io.reactivex.subjects.Subject<Pair<NoteRecommendAction, Any>>
    lateinit var activity: XhsActivity
    lateinit var repo: NoteRecommendRemote
    lateinit var sessionOptional: com.google.common.base.Optional<NoteRecommendSession>
    lateinit var trackHelper: NoteRecommendTracker

    override fun onAttach(savedInstanceState: Bundle?) {
        super.onAttach(savedInstanceState)
        SkinManager.getInstance()?.addSkinChangeListener(this)  //监听切换皮肤事件
        initListener()
    }

    override fun onDetach() {
        super.onDetach()
        SkinManager.getInstance()?.removeSkinChangeListener(this)  //解除事件监听
    }

    override fun onSkinChange(source: SkinManager?, oldSkin: Int, newSkin: Int) {
        presenter.applyTheme()
    }

    fun initListener(){
        // With no session, no stream is subscribed, so clicks, dismissals and events are all
        // ignored.
        val session = sessionOptional.orNull() ?: return

        presenter.wordClicks.subscribeWithProvider(this, {
            // A click is dropped when nothing is cached at the current position, and then no route
            // opens and nothing is tracked.
            val words = session.cache[session.curPosition] ?: return@subscribeWithProvider
            Routers.build(it.link, Bundle().apply {
                putBoolean("reset_sessionId", false)
            }).open(activity)
            trackHelper.trackNoteRecommendInfoImpression(session.curPosition ?: -1, listOf(it.name), words.wordRequestId, ActionType.search, it.name)
        }, {LogUtils.logError("NoteRecommendWordsController", it)})

        // Clearing showup before the subscriber runs lets a later show event for the same note
        // display again.
        presenter.dismissSignals.doOnNext(Consumer<Boolean> { session.showup = false })
            .subscribeWithProvider(this, {
                presenter.hide()
                // This must run before the current position is cleared below, since the tracker
                // reads the words cached at curPosition.
                trackRecommendImpression(ActionType.target_close, session)
                session.curNoteId = null;session.curPosition = null
            }) { LogUtils.logError("NoteRecommendWordsController", it) }

        noteRecommendObservable.subscribeWithProvider(this, {
            when (it.first) {
                NoteRecommendAction.NOTE_RECOMMEND_WORDS_SHOW -> {
                    (it.second as? NoteRecommendData)?.run {
                        showRecommendWords(this, session)
                    }
                }
                NoteRecommendAction.NOTE_RECOMMEND_WORDS_REQUEST -> {
                    (it.second as? NoteRecommendData)?.run {
                        (session.contentView?.parent as? ViewGroup)?.removeView(session.contentView)
                        session.showup = false; session.curNoteId = null;session.curPosition = null
                        when {
                            session.cache.containsKey(position) -> {
                                session.curPosition = position
                                session.curNoteId = noteId
                            }
                            // A position within threshold of a cached key is not fetched, and
                            // curPosition and curNoteId stay cleared.
                            isPositionCached(position, session) -> {
                                // do nothing
                            }
                            else -> {
                                repo.fetchRecommendWords(noteId, query, source)
                                    .subscribeOn(SchedulerProvider.workerScheduler())
                                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                    .filter { it.queries.isNotEmpty() }
                                    .subscribeWithProvider(this@NoteRecommendWordsController, {
                                        // This runs on the main thread after the fetch, so a show
                                        // event that arrives before it fails the note check in
                                        // showRecommendWords.
                                        session.cache[position] = it
                                        session.curPosition = position
                                        session.curNoteId = noteId
                                    }) {
                                        LogUtils.logError("NoteRecommendWordsController", it)
                                    }
                            }
                        }
                    }
                }
                else -> {
                }
            }

        }) { LogUtils.logError("NoteRecommendWordsController", it) }
    }

    /**
     * With keys 10 and 20 and threshold 3, position 12 gets insertion point 1, and the low key 10
     * covers 7 to 13, so it counts as cached. Position 15 is outside both 7 to 13 and 17 to 23, so
     * it is not.
     */
    private fun isPositionCached(position: Int, session: NoteRecommendSession): Boolean {
        val cache = session.cache
        if (cache.isEmpty()) {
            return false
        }
        val threshold = session.threshold

        var cached = false
        val index = cache.indexOfKey(position)
        if (index >= 0) {
            cached = true
        } else {
            // a missing key is reported as the bitwise inverse of its insertion point
            val insertIndex = index.inv()
            if (insertIndex - 1 >= 0) {
                val lowCached = cache.keyAt(insertIndex - 1)
                cached = cached || (lowCached != null && lowCached - threshold <= position && lowCached + threshold >= position)
            }
            if (insertIndex < cache.size()) {
                val hiCached = cache.keyAt(insertIndex)
                cached = cached || (hiCached != null && hiCached - threshold <= position && hiCached + threshold >= position)
            }
        }
        return cached
    }

    private fun showRecommendWords(data: NoteRecommendData, session: NoteRecommendSession) {
        // A show event is ignored unless the last request made this note current and the list is
        // not already showing.
        if (session.curNoteId != data.noteId || session.showup) {
            // 只处理当前icon！
            return
        }

        val anchor = data.anchor ?: return
        if (session.cache.containsKey(data.position)) {
            val words = session.cache[data.position] ?: return
            presenter.show(anchor, words)
            session.showup = true
            trackRecommendImpression(ActionType.impression, session)
        }
    }

    private fun trackRecommendImpression(actionType: ActionType, session: NoteRecommendSession) {
        // A null curPosition, which happens after a dismissal or before a fetch finishes, is
        // expected to miss here, and nothing is tracked.
        if (!session.cache.containsKey(session.curPosition)) {
            return
        }
        session.cache[session.curPosition]?.let {
            trackHelper.trackNoteRecommendInfoImpression(session.curPosition ?: -1, it.queries.map {
                it.name
            }, it.wordRequestId, actionType)
        }
    }

    companion object
}
