/*
 * Binds the related-topics filter section when the controller attaches. bindData loads the filter
 * list into the adapter, registers TopicFilterBinder for filter items, hands the adapter, title
 * and link text to the presenter, and wires three streams: filter clicks open a deeplink and log a
 * click, link clicks log and open the link URL, and impression positions are mapped back to
 * filters and logged. The four injected fields must be set by TopicPageComponent before attach, or
 * their getters throw.
 */
package app.topic.relatedtopic;

import android.os.Bundle;

import com.google.common.base.Optional;
import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.matrix.v2.topic.TopicActivity;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.error.ErrorLogger;
import app.framework.BaseController;
import app.tracking.page.PageEventLogger;
import app.topic.model.filter.TopicFilterInfo;
import app.topic.model.TopicPlugin;
import topic.relatedtopic.filter.TopicFilterBinder;
import tracker.model.ActionType;
import app.utils.rx.ViewClicks;
import io.reactivex.Observable;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TopicController extends BaseController<TopicRelatedPresenter, TopicController, RelatedTopicsLinker> {

    public TopicActivity activity;
    public MultiTypeAdapter adapter;
    public String pageId;
    public TopicFilterInfo info;
    /**
     * Acts both as the adapter's binder for TopicFilter items and as the source of filter click
     * events.
     */
    public final TopicFilterBinder impressionTracker = new TopicFilterBinder();

    /**
     * Lateinit-style access: an unset field throws UninitializedPropertyAccessException naming it
     * instead of returning null.
     */
    public final TopicActivity getActivity() {
        TopicActivity topicActivity = this.activity;
        if (topicActivity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        return topicActivity;
    }

    public final MultiTypeAdapter getAdapter() {
        MultiTypeAdapter multiTypeAdapter = this.adapter;
        if (multiTypeAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        return multiTypeAdapter;
    }

    public final String getPageId() {
        String pageId = this.pageId;
        if (pageId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pageId");
        }
        return pageId;
    }

    public final TopicFilterInfo getInfo() {
        TopicFilterInfo filterInfo = this.info;
        if (filterInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("info");
        }
        return filterInfo;
    }

    // Fills the filter list, title and link, and hooks up click and impression tracking.
    public final void bindData() {
        // Each read of an injected field repeats the null check, so bindData fails fast if
        // injection did not run.
        MultiTypeAdapter multiTypeAdapter = this.adapter;
        if (multiTypeAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        TopicFilterInfo filterInfo = this.info;
        if (filterInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("info");
        }
        multiTypeAdapter.setItems(filterInfo.getFilterList());
        MultiTypeAdapter registeredAdapter = this.adapter;
        if (registeredAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        registeredAdapter.register(TopicPlugin.FilterInfo.TopicFilter.class, this.impressionTracker);
        // Clicks arrive as (filter, position) pairs; the subscription is scoped to this
        // controller, and errors go to ActionErrorLogger.
        ViewClicks.subscribeWithErrorHandler(this.impressionTracker.getClickSubject(), this, (Pair<TopicPlugin.FilterInfo.TopicFilter, Integer> pair) -> {
            Routers.build(pair.getFirst().getDeeplink()).open(getActivity());
            // The adapter position and filter id are logged with ActionType.click under this page
            // id.
            PageEventLogger.INSTANCE.trackChannelTabAction(getActivity(), getPageId(), pair.getSecond().intValue(), pair.getFirst().getId(), ActionType.click);
            return Unit.INSTANCE;
        }, new ActionErrorLogger(ErrorLogger.INSTANCE));
        TopicRelatedPresenter adapterPresenter = (TopicRelatedPresenter) getPresenter();
        MultiTypeAdapter presenterAdapter = this.adapter;
        if (presenterAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        // The presenter receives the same adapter instance that was filled and registered above.
        adapterPresenter.bindAdapter(presenterAdapter);
        TopicRelatedPresenter titlePresenter = (TopicRelatedPresenter) getPresenter();
        TopicFilterInfo titleInfo = this.info;
        if (titleInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("info");
        }
        titlePresenter.setTitle(titleInfo.getTitle());
        TopicRelatedPresenter linkPresenter = (TopicRelatedPresenter) getPresenter();
        TopicFilterInfo linkInfo = this.info;
        if (linkInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("info");
        }
        linkPresenter.setReferText(linkInfo.getLinkText());
        // Link clicks come from the presenter's refer text view, with errors going to
        // ImpressionErrorLogger.
        ViewClicks.subscribeWithErrorHandler(com.jakewharton.rxbinding3.view.RxView.clicks(((TopicRelatedPresenter) getPresenter()).getReferTextView()), this, (Unit unit) -> {
            // Mask 16 leaves the last tracking argument at its default value.
            PageEventLogger.trackNameAction$default(PageEventLogger.INSTANCE, getActivity(), getPageId(), getInfo().getLinkText(), ActionType.target_unfold, null, 16, null);
            // Tracking uses the link text, while navigation uses the separate link URL.
            Routers.build(getInfo().getLinkUrl()).open(getActivity());
            return Unit.INSTANCE;
        }, new ImpressionErrorLogger(ErrorLogger.INSTANCE));
        // Impressions arrive as adapter positions and are mapped back to items; for example,
        // position 5 with 3 items gives null from getOrNull, and a non-filter item also becomes
        // null, so both yield an absent Optional.
        Observable<Pair<TopicPlugin.FilterInfo.TopicFilter, Integer>> impressions = ((TopicRelatedPresenter) getPresenter()).getImpressionSubject().map((Integer integer) -> {
            // Items are read at impression time, so they reflect the adapter's current list.
            Object item = CollectionsKt.getOrNull(getAdapter().getItems(), integer.intValue());
            Object filter = item;
            if (!(item instanceof TopicPlugin.FilterInfo.TopicFilter)) {
                filter = null;
            }
            // NonEmptyFilterPredicate runs before FilterInfoMapper unwraps this Optional.
            Optional<TopicPlugin.FilterInfo.TopicFilter> optional = Optional.fromNullable((TopicPlugin.FilterInfo.TopicFilter) filter);
            return new Pair<>(optional, integer);
        }).filter(NonEmptyFilterPredicate.INSTANCE).map(FilterInfoMapper.INSTANCE);
        // Unlike the two click subscriptions, this one has no error handler; impressions are
        // logged with ActionType.impression.
        ViewClicks.subscribeWithScope(impressions, this, (Pair<TopicPlugin.FilterInfo.TopicFilter, Integer> pair) -> {
            PageEventLogger.INSTANCE.trackChannelTabAction(getActivity(), getPageId(), pair.getSecond().intValue(), pair.getFirst().getId(), ActionType.impression);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onAttach(Bundle bundle) {
        super.onAttach(bundle);
        // Every attach reruns bindData, which sets the items and adds the subscriptions again.
        bindData();
    }
}
