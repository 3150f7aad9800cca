/*
 * Drives the related-POI block. onAttach loads the injected TopicPoiInfo's POI list into the
 * adapter, registers a TopicPoiAdapter binder for POI items and then wires events. A tap on a POI
 * logs a tag click and opens the first non-empty of its three links; a tap on the refer text logs
 * a name click and opens the info's linkUrl. Impressed positions are mapped back to POI items and
 * logged. Every stream is subscribed with this controller as scope and sends its errors to
 * ErrorLogger.
 */
package matrix.topic.relatedtopic

import android.os.Bundle
import app.topic.model.TopicPoiInfo
import app.tracking.page.PageEventLogger
import com.lorvodex.android.xhscomm.router.Routers
import com.lorvodex.matrix.v2.topic.TopicActivity
import com.lorvodex.redview.multiadapter.MultiTypeAdapter
import app.framework.BaseController
import javax.inject.Inject
import app.error.ErrorLogger
import tracker.model.ActionType
import tracker.model.EntranceType
import tracker.model.TrackSource
import app.core.utils.rx.RxExtensions
import com.jakewharton.rxbinding3.view.clicks

class TopicRelatedTopicsController : BaseController<TopicRelatedPresenter, TopicRelatedTopicsController, TopicRelatedRouter>() {

    @Inject
    lateinit var adapter: MultiTypeAdapter

    /**
     * Not injected; it must be assigned before any click or impression is tracked, since reading
     * an unset lateinit throws.
     */
    lateinit var pageId: String


    @Inject
    lateinit var info: TopicPoiInfo

    /**
     * Serves both as the item binder for POIs and as the source of POI click events.
     */
    val tracker = TopicPoiAdapter()

    @Inject
    lateinit var activity: TopicActivity

    override fun onAttach(savedInstanceState: Bundle?) {
        super.onAttach(savedInstanceState)
        // Items and binder are set before bindEvents hands the adapter to the RecyclerView setup.
        adapter.items = info.poiList;
        adapter.register(TopicPoiInfo.Poi::class.java, tracker)
        bindEvents()
    }

    fun bindEvents() {
        RxExtensions.subscribeWithScope(tracker.getClickSubject(), this, {
            PageEventLogger.INSTANCE.trackTagAction(pageId, it.id, it.name, TrackSource.tag_poi, ActionType.click);
            // Falls back in order: link, then rnLink, then h5Link even when that is empty; for
            // example, link "" and rnLink "x" opens "x".
            val url = when {
                it.link.isNotEmpty() -> it.link
                it.rnLink.isNotEmpty() -> it.rnLink
                else -> it.h5Link
            }
            Routers.build(url).open(activity);
        }, { ErrorLogger.logError(it) })

        presenter.setupRecyclerView(adapter)
        presenter.setTitleText(info.title)
        presenter.setReferText(info.linkName)
        RxExtensions.subscribeWithScope(presenter.getReferTextView().clicks(), this, {
            // Logged under EntranceType.tag_related_pages through trackNameAction, unlike POI
            // taps, which go through trackTagAction.
            PageEventLogger.INSTANCE.trackNameAction(activity, pageId, info.linkName, ActionType.click, EntranceType.tag_related_pages);
            Routers.build(info.linkUrl).open(activity);
        }, { ErrorLogger.logError(it) })
        // Maps each impressed position to its POI item, wrapped for later unwrapping
        val impressions = presenter.getItemSubject().map { com.google.common.base.Optional.fromNullable(adapter.items.getOrNull(it) as? TopicPoiInfo.Poi) }
        // RxJava 2 does not allow map to emit null, hence the Optional; getOrNull and the safe
        // cast turn a stale position (for example 5 with 3 items) or a non-POI item into an absent
        // value instead of an exception.
        RxExtensions.subscribeWithScope(RxExtensions.unwrapOptional(impressions), this,
                { PageEventLogger.INSTANCE.trackTagAction(pageId, it.id, it.name, TrackSource.tag_poi, ActionType.impression) }) { ErrorLogger.logError(it) }
    }


}
