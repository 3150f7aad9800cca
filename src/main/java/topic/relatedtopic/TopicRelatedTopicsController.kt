/*
 * Drives the related-topics list. On attach it fills the injected adapter with info.movieList and
 * registers a MovieItemBinder for Movie rows. It then subscribes to three streams: movie taps,
 * taps on the refer text, and item exposures. Each stream logs a page event tagged with pageId;
 * taps then open a route in the activity, and errors go to ErrorLogger. Subscriptions are tied to
 * this controller's scope through subscribeWithScope.
 */
package topic.relatedtopic

import android.os.Bundle
import app.framework.BaseController
import app.error.ErrorLogger
import app.topic.model.TopicMovieInfo
import app.matrix.topic.movie.MovieItemBinder
import app.tracking.page.PageEventLogger
import app.core.utils.rx.subscribeWithScope as bind
import app.modules.utils.ext.throttle
import com.google.common.base.Optional
import com.jakewharton.rxbinding3.view.clicks
import com.lorvodex.android.xhscomm.router.Routers
import com.lorvodex.matrix.v2.topic.TopicActivity
import com.lorvodex.redview.multiadapter.MultiTypeAdapter
import javax.inject.Inject
import tracker.model.ActionType
import tracker.model.EntranceType
import tracker.model.TrackSource

class TopicRelatedTopicsController :
        BaseController<TopicRelatedPresenter, TopicRelatedTopicsController, TopicRelatedLinker>() {

    @Inject
    lateinit var info: TopicMovieInfo
    @Inject
    lateinit var adapter: MultiTypeAdapter
    @Inject
    lateinit var activity: TopicActivity
    @Inject
    lateinit var pageId: String

    /**
     * One binder instance is both registered with the adapter and listened to in bindStreams, so
     * row taps arrive on its subject.
     */
    private val itemBinder = MovieItemBinder()

    override fun onAttach(bundle: Bundle?) {
        super.onAttach(bundle)
        // Items and binder are set before bindStreams, so the adapter is ready when the presenter
        // attaches it.
        adapter.items = info.movieList
        adapter.register(TopicMovieInfo.Movie::class.java, itemBinder)
        bindStreams()
    }

    private fun bindStreams() {
        // Each emission is the Movie whose row was tapped; the click is logged before navigation.
        itemBinder.subject.bind(this, {
            val movie = it
            PageEventLogger.INSTANCE.trackTagAction(pageId, movie.id, movie.name, TrackSource.tag_movie, ActionType.click)
            // Prefer the native link, then the RN link, then the H5 link
            val link = when {
                // Example: with link empty and rnLink set, rnLink is opened; if all three are
                // empty, the empty h5Link is still passed to Routers.
                movie.link.isNotEmpty() -> movie.link
                movie.rnLink.isNotEmpty() -> movie.rnLink
                else -> movie.h5Link
            }
            Routers.build(link).open(activity)
        }, ErrorLogger::logError)

        presenter.bindAdapter(adapter)
        presenter.setTitle(info.title)
        presenter.setReferText(info.linkName)

        presenter.referTextView.clicks().bind(this, {
            PageEventLogger.INSTANCE.trackNameAction(activity, pageId, info.linkName, ActionType.click, EntranceType.tag_related_pages)
            Routers.build(info.linkUrl).open(activity)
        }, ErrorLogger::logError)

        // Exposure positions are mapped defensively: with 3 items, position 5 gives null from
        // getOrNull, and a non-Movie row gives null from the safe cast, so both become an absent
        // Optional rather than throwing.
        presenter.exposureSubject.map { Optional.fromNullable(adapter.items.getOrNull(it) as? TopicMovieInfo.Movie) }.throttle().bind(this, {
            PageEventLogger.INSTANCE.trackTagAction(pageId, it.id, it.name, TrackSource.tag_movie, ActionType.impression)
        }, ErrorLogger::logError)
    }
}
