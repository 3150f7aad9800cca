/*
 * Drives the multi-tab note screen once the component has injected its activity, adapter, info and
 * page id. On attach it has the presenter bind the adapter, tabs and title, then subscribes to
 * jump-link clicks and pager selections. Clicks log a tab-click event and open the link URL. Page
 * changes after the first log a tab action for pages that have a title. Errors from both streams
 * go to ErrorLogger.
 */
package topic.multitabnote;

import android.os.Bundle;

import com.jakewharton.rxbinding3.view.RxView;
import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.matrix.v2.topic.TopicActivity;
import com.lorvodex.matrix.v2.topic.adapter.TopicViewPagerAdapter;

import app.tracking.page.PageEventLogger;
import app.topic.model.TopicInfo.RelatedTopicsAltInfo;

import app.framework.BaseController;
import app.error.ErrorLogger;
import app.utils.rx.ViewClicks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import tracker.model.EntranceType;

public final class TopicRelatedController extends BaseController<TopicMultiTabNotePresenter, TopicRelatedController, TopicMultiTabNoteRouter> {
    public TopicActivity activity;
    public TopicViewPagerAdapter adapter;
    public RelatedTopicsAltInfo info;
    public String pageId;
    /**
     * Starts false and is set by the first page-selection event. It is never reset, so every later
     * selection is checked for tracking.
     */
    public boolean tabClickEnabled;

    /**
     * All four getters follow this pattern: they return the injected field, or throw
     * UninitializedPropertyAccessException naming it when it is still null.
     */
    public final TopicActivity getActivity() {
        TopicActivity topicActivity = this.activity;
        if (topicActivity != null) {
            return topicActivity;
        }
        Intrinsics.throwUninitializedPropertyAccessException("activity");
        throw null;
    }

    public final TopicViewPagerAdapter getAdapter() {
        TopicViewPagerAdapter topicViewPagerAdapter = this.adapter;
        if (topicViewPagerAdapter != null) {
            return topicViewPagerAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    public final RelatedTopicsAltInfo getInfo() {
        RelatedTopicsAltInfo relatedTopicsAltInfo = this.info;
        if (relatedTopicsAltInfo != null) {
            return relatedTopicsAltInfo;
        }
        Intrinsics.throwUninitializedPropertyAccessException("info");
        throw null;
    }

    public final String getPageId() {
        String pageId = this.pageId;
        if (pageId != null) {
            return pageId;
        }
        Intrinsics.throwUninitializedPropertyAccessException("pageId");
        throw null;
    }

    @Override
    public void onAttach(Bundle bundle) {
        super.onAttach(bundle);
        subscribeStreams();
    }

    /**
     * Binding order matters: bindAdapter links the tab layout to the pager before bindTabs looks
     * tabs up by index. A missing adapter or info throws UninitializedPropertyAccessException
     * before anything is subscribed.
     */
    public final void subscribeStreams() {
        TopicMultiTabNotePresenter presenter = getPresenter();
        TopicViewPagerAdapter topicViewPagerAdapter = this.adapter;
        if (topicViewPagerAdapter != null) {
            presenter.bindAdapter(topicViewPagerAdapter);
            TopicMultiTabNotePresenter presenter2 = getPresenter();
            RelatedTopicsAltInfo relatedTopicsAltInfo = this.info;
            if (relatedTopicsAltInfo != null) {
                presenter2.bindTabs(relatedTopicsAltInfo);
                TopicMultiTabNotePresenter presenter3 = getPresenter();
                RelatedTopicsAltInfo relatedTopicsAltInfo2 = this.info;
                if (relatedTopicsAltInfo2 != null) {
                    presenter3.bindTitle(relatedTopicsAltInfo2);
                    // Each click logs a tab-click event with the link name, then opens the link
                    // URL through the router, using the activity as context.
                    ViewClicks.subscribe(RxView.clicks(getPresenter().getJumpConfigView()), this, new Function1<Unit, Unit>() {
                        @Override
                        public Unit invoke(Unit unit) {
                            onClick(unit);
                            return Unit.INSTANCE;
                        }

                        public final void onClick(Unit it) {
                            Intrinsics.checkParameterIsNotNull(it, "it");
                            PageEventLogger.INSTANCE.trackChannelTabClick(TopicRelatedController.this.getActivity(), TopicRelatedController.this.getPageId(), TopicRelatedController.this.getInfo().getLinkName());
                            Routers.build(TopicRelatedController.this.getInfo().getLinkUrl()).open(TopicRelatedController.this.getActivity());
                        }
                    }, new JumpClickLogErrorFunction(ErrorLogger.INSTANCE));
                    // pageChangeObservable emits the current page on subscription, so the first
                    // value here is the initial page rather than a user selection.
                    ViewClicks.subscribe(getPresenter().pageChangeObservable(), this, new Function1<Integer, Unit>() {
                        @Override
                        public Unit invoke(Integer num) {
                            invoke(num.intValue());
                            return Unit.INSTANCE;
                        }

                        public final void invoke(int i) {
                            // The first selection event only enables tracking for later ones.
                            if (TopicRelatedController.this.tabClickEnabled) {
                                boolean hasTitle = true;
                                // Pages with empty titles are not tracked. Example: after the
                                // initial event, swiping to position 1 titled "Hot" sends
                                // trackTabAction with "Hot" and the related-notes entrance type,
                                // while a page with an empty title sends nothing.
                                if (TopicRelatedController.this.getAdapter().getPageTitle(i).length() <= 0) {
                                    hasTitle = false;
                                }
                                if (hasTitle) {
                                    PageEventLogger pageEventLogger = PageEventLogger.INSTANCE;
                                    TopicActivity activity = TopicRelatedController.this.getActivity();
                                    String pageId = TopicRelatedController.this.getPageId();
                                    String charSequence = TopicRelatedController.this.getAdapter().getPageTitle(i).toString();
                                    EntranceType entranceType = EntranceType.tag_related_notes;
                                    pageEventLogger.trackTabAction(activity, pageId, charSequence, entranceType);
                                    return;
                                }
                                return;
                            }
                            // Reached only on the first event, so the page shown at subscription
                            // time is never tracked.
                            TopicRelatedController.this.tabClickEnabled = true;
                        }
                    }, new PageChangeLogErrorFunction(ErrorLogger.INSTANCE));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("info");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("info");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }
}
