/*
 * Fills and wires the related-goods list when the controller attaches. Item clicks and refer-text
 * clicks each log an event and then open a route with the activity. List impressions are only
 * logged. Every subscription gets this controller as its scope and sends errors to ErrorLogger.
 */
package app.topic.related.topics

import android.os.Bundle
import app.tracking.page.PageEventLogger
import app.topic.goods.binder.TopicGoodsBinder
import app.topic.model.TopicGoodsInfo
import app.error.ErrorLogger
import com.google.common.base.Optional
import com.jakewharton.rxbinding3.view.clicks
import com.lorvodex.android.xhscomm.router.Routers
import com.lorvodex.matrix.v2.topic.TopicActivity
import com.lorvodex.redview.multiadapter.MultiTypeAdapter
import app.framework.BaseController
import javax.inject.Inject
import tracker.model.ActionType
import tracker.model.EntranceType
import tracker.model.TrackSource
import utils.rx.filterPresent
import app.core.utils.rx.subscribeWithScope

class RelatedTopicsController : BaseController<TopicRelatedPresenterAlt, RelatedTopicsController, TopicRelatedLinker>() {
    @Inject
    lateinit var activity: TopicActivity

    @Inject
    lateinit var adapter: MultiTypeAdapter

    @Inject
    lateinit var info: TopicGoodsInfo

    @Inject
    lateinit var pageId: String

    /**
     * This one binder both renders the goods rows and emits their clicks.
     */
    private val goodsBinder = TopicGoodsBinder()

    override fun onAttach(savedInstanceState: Bundle?) {
        super.onAttach(savedInstanceState)
        // The items must be set and the binder registered before bindPresenter hands the adapter
        // to the presenter.
        adapter.items = info.goodsList
        adapter.register(TopicGoodsInfo.TopicGoods::class.java, goodsBinder)
        bindPresenter()
    }

    private fun bindPresenter() {
        // Say link is empty and rnLink is set: rnLink opens. If both are empty, h5Link is opened
        // even when it is also empty.
        goodsBinder.clickSubject.subscribeWithScope(this, {
            PageEventLogger.INSTANCE.trackTagAction(pageId, it.id, it.name, TrackSource.TAG_TYPE_SPV, ActionType.click)
            // Prefer the native link, then the RN link, then the H5 page
            Routers.build(if (it.link.isNotEmpty()) it.link
            else if (it.rnLink.isNotEmpty()) it.rnLink
            else it.h5Link).open(activity)
        }, ErrorLogger::logError)
        presenter.bindAdapter(adapter)
        presenter.setTitle(info.title)
        presenter.setReferText(info.linkName)
        presenter.referTextView.clicks().subscribeWithScope(this, {
            PageEventLogger.INSTANCE.trackNameAction(activity, pageId, info.linkName, ActionType.click, EntranceType.tag_related_pages)
            Routers.build(info.linkUrl).open(activity)
        }, ErrorLogger::logError)

        // Impression positions are mapped to the goods shown at them
        presenter.impressionSubject.map {
            // getOrNull gives null past the list end, and as? gives null for an item that is not
            // goods. With three items, an impression at position 5 becomes absent, and
            // filterPresent drops it.
            Optional.fromNullable(adapter.items.getOrNull(it) as? TopicGoodsInfo.TopicGoods)
        }.filterPresent().subscribeWithScope(this, {
            PageEventLogger.INSTANCE.trackTagAction(pageId, it.id, it.name, TrackSource.TAG_TYPE_SPV, ActionType.impression)
        }, ErrorLogger::logError)
    }
}
