/*
 * Drives the related-topics section once attached: it fills the adapter with the injected topic
 * list, then wires the presenter and three event streams. Clicking a topic item opens its link and
 * logs a click. Clicking the refer text opens info.linkUrl and logs a name action. Positions from
 * the presenter are turned into items for impression logging, and each subscription is tied to
 * this controller's lifecycle.
 */
package app.topic.related

import android.os.Bundle
import app.framework.BaseController
import app.error.ErrorLogger
import app.rx.subscribeAndClick
import com.jakewharton.rxbinding3.view.clicks
import app.core.utils.rx.subscribeWithProvider
import app.core.utils.rx.unwrapOptional
import app.topic.model.TopicInfo
import app.tracking.page.PageEventLogger
import com.uber.autodispose.AutoDispose
import com.lorvodex.android.xhscomm.router.Routers
import com.lorvodex.matrix.v2.topic.TopicActivity
import com.lorvodex.redview.multiadapter.MultiTypeAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import tracker.model.ActionType
import tracker.model.EntranceType

class RelatedTopicsController : BaseController<TopicRelatedPresenter, RelatedTopicsController, TopicRelatedLinker>() {

    @Inject
    lateinit var info: TopicInfo.RelatedTopicsInfo

    @Inject
    lateinit var adapter: MultiTypeAdapter

    @Inject
    lateinit var activity: TopicActivity

    /**
     * Among the shown bindings, the dependency's getTopicName is the only String source for this
     * field.
     */
    @Inject
    lateinit var pageId: String

    private val binder = RelatedTopicsBinder()

    override fun onAttach(savedInstanceState: Bundle?) {
        super.onAttach(savedInstanceState)
        // The items are in the adapter before bindActions hands the adapter to the presenter.
        adapter.items = info.topicList
        bindActions()
    }

    fun bindActions() {
        adapter.register(TopicInfo.RelatedTopicsInfo.RelatedTopic::class.java, binder)
        // observeOn delivers clicks on the main thread before routing opens a page, and
        // AutoDispose ends the subscription with this controller's scope.
        binder.clickSubject.observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(this))
                .subscribeAndClick {
                    PageEventLogger.INSTANCE.trackRelatedTagAction(activity, pageId, it.pageId, ActionType.click)
                    Routers.build(it.topicLink).open(activity)
                }

        presenter.bindAdapter(adapter)
        presenter.setTitle(info.title)
        presenter.setReferText(info.linkText)

        presenter.referTextView.clicks().subscribeWithProvider(this, {
            PageEventLogger.INSTANCE.trackNameAction(activity, pageId, info.linkText, ActionType.click, EntranceType.tag_related_tag)
            Routers.build(info.linkUrl).open(activity)
        }, ErrorLogger::logError)

        // Each reported position is mapped to the topic item shown there
        presenter.itemClickSubject.map { com.google.common.base.Optional.fromNullable(adapter.items.getOrNull(it) as? TopicInfo.RelatedTopicsInfo.Item) }
                .unwrapOptional()
                .subscribeWithProvider(this, {
                    // Example: position 2 with items [a, b, c] yields c when c is an Item.
                    // getOrNull gives null past the end and as? gives null for a non-Item, so
                    // those positions produce an absent Optional that unwrapOptional drops before
                    // this log call.
                    PageEventLogger.INSTANCE.trackRelatedTagAction(activity, pageId, it.pageId, ActionType.impression)
                }, ErrorLogger::logError)
    }
}
