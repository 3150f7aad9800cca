/*
 * Drives the topic page's toolbar. On attach it subscribes to two presenter click streams and four
 * injected subjects, and forwards each event to TopicToolBarPresenter together with the activity.
 * TopicComponentImpl fills the fields through TopicControllerInjector before onAttach, and reading
 * a field still unset throws an uninitialized-property exception. The topicInfo field is the state
 * the callbacks share: the topic-info consumer writes it, and the toolbar-mode, header-ratio and
 * share handlers read it. Events that arrive before the first topic info therefore see null.
 */
package app.topic.toolbar;

import android.os.Bundle;

import app.framework.BaseController;
import app.error.ErrorLogger;
import app.share.action.TopicShareHelper;
import app.share.ShareLinkInfo;
import app.share.TagTrackData;
import app.tracking.page.PageEventLogger;
import app.topic.model.TopicInfo;
import app.utils.rx.ViewClicks;
import com.lorvodex.entities.ShareInfoDetail;
import com.lorvodex.matrix.v2.topic.TopicActivity;
import com.lorvodex.xhstheme.arch.BaseActivity;

import java.util.List;

import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import topic.related.extensions.TopicExtensionsKt;

public final class TopicController extends BaseController<TopicToolBarPresenter, TopicController, TopicToolBarLinker> {
    public TopicActivity activity;

    /**
     * Lateinit-style accessor: it throws instead of returning null when injection never set the
     * activity.
     */
    public final TopicActivity getActivity() {
        TopicActivity topicActivity = this.activity;
        if (topicActivity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        return topicActivity;
    }

    public String pageId;
    public io.reactivex.subjects.PublishSubject<TopicInfo> topicBaseInfoSubject;
    public Observable<Integer> intSignal;
    public io.reactivex.subjects.PublishSubject<Boolean> toolBarModeSubject;
    public io.reactivex.subjects.PublishSubject<Float> headerImageRatioSubject;
    public io.reactivex.subjects.PublishSubject<Long> totalUserCountSubject;
    /**
     * Latest value from the topic-info subject, and null until that subject first emits.
     */
    public TopicInfo topicInfo;

    @Override
    public void onAttach(Bundle savedInstance) {
        super.onAttach(savedInstance);
        // Click bindings come first, then subject bindings. Both run on every attach, each time
        // adding fresh subscriptions scoped to this controller.
        this.bindEvents();
        this.bindSubjects();
    }

    /**
     * Subscribes one consumer to each subject, paired with an ErrorLogger reference as its error
     * handler. Each subject is checked just before its own subscription, so a missing subject
     * throws after the earlier ones are already bound.
     */
    public final void bindSubjects() {
        io.reactivex.subjects.PublishSubject<TopicInfo> topicBaseInfoSubject =  this.topicBaseInfoSubject;
        if (topicBaseInfoSubject == null) {
            Intrinsics.throwUninitializedPropertyAccessException("topicBaseInfoSubject");
        }
        ViewClicks.subscribeInScope(topicBaseInfoSubject, this, new TopicInfoConsumer(),
                new TopicInfoLogErrorRef(ErrorLogger.ErrorHandler)
        );

        io.reactivex.subjects.PublishSubject<Boolean> toolBarModeSubject =  this.toolBarModeSubject;
        if (toolBarModeSubject == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolBarModeSubject");
        }
        ViewClicks.subscribeInScope(toolBarModeSubject, this, new ToolBarModeConsumer(), new ToolBarModeLogErrorRef(ErrorLogger.ErrorHandler));

        io.reactivex.subjects.PublishSubject<Float> headerImageRatioSubject =  this.headerImageRatioSubject;
        if (headerImageRatioSubject == null) {
            Intrinsics.throwUninitializedPropertyAccessException("headerImageRatioSubject");
        }
        ViewClicks.subscribeInScope(headerImageRatioSubject, this, new HeaderImageRatioConsumer(), new HeaderImageRatioLogErrorRef(ErrorLogger.ErrorHandler));

        io.reactivex.subjects.PublishSubject<Long> totalUserCountSubject =  this.totalUserCountSubject;
        if (totalUserCountSubject == null) {
            Intrinsics.throwUninitializedPropertyAccessException("totalUserCountSubject");
        }
        ViewClicks.subscribeInScope(totalUserCountSubject, this, new TotalUserCountConsumer(), new TotalUserCountLogErrorRef( ErrorLogger.ErrorHandler));
    }



    /**
     * Back clicks finish the activity, and share clicks start sharing. Both streams go through
     * AutoDispose with this controller as scope provider, so their subscriptions end with the
     * controller's lifecycle.
     */
    public final void bindEvents() {
        ObservableSubscribeProxy backClicks = (ObservableSubscribeProxy) this.getPresenter().getBackClicks().as(com.uber.autodispose.AutoDispose.autoDisposable(this));
        Intrinsics.checkExpressionValueIsNotNull(backClicks, "this.`as`(AutoDispose.autoDisposable(provider))");
        ViewClicks.subscribeProxy(backClicks, new ActivityFinisher());
        ObservableSubscribeProxy shareClicks = (ObservableSubscribeProxy) ((Observable) this.getPresenter().getClickSubject()).as(com.uber.autodispose.AutoDispose.autoDisposable(this));
        Intrinsics.checkExpressionValueIsNotNull(shareClicks, "this.`as`(AutoDispose.autoDisposable(provider))");
        ViewClicks.subscribeProxy(shareClicks, new ShareClickConsumer());
    }

    /**
     * Records a share page event with the activity and page id, then builds share details from
     * topicInfo and hands them to TopicShareHelper. The event is tracked even when topicInfo or
     * its share info is null, and in that case nothing is shared.
     */
    public final void shareTopic(TopicInfo topicInfo) {
        PageEventLogger pageEventLogger = PageEventLogger.INSTANCE;
        TopicActivity topicActivity = this.activity;
        if (topicActivity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        String currentPageId = this.pageId;
        if (currentPageId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pageId");
        }
        pageEventLogger.trackShare(topicActivity, currentPageId);
        TopicInfo.ShareInfo shareInfo = topicInfo != null ? topicInfo.getShareInfo() : null;
        List extraInfo = topicInfo != null ? topicInfo.getShareExtraInfo() : null;
        if (shareInfo != null) {
            ShareInfoDetail shareInfoDetail = new ShareInfoDetail(shareInfo.getLink(), shareInfo.getTitle(), shareInfo.getDesc(), "", "", "");
            String shareImageUrl = shareInfo.getImage();
            TopicInfo.PageInfo pageInfo = topicInfo.getPageInfo();
            // A non-empty page banner replaces the share image. With no page info, or a null or
            // empty banner, the share info's own image stays. For example, banner "b.png" gives
            // "b.png", while an empty banner keeps getImage().
            if(pageInfo != null)
            {
                String banner = pageInfo.getBanner();
                if (banner != null && banner.length() > 0)
                {
                    shareImageUrl = banner;
                }
                else
                {
                    shareImageUrl = shareInfo.getImage();
                }
            }
            shareInfoDetail.setImage(shareImageUrl);
            ShareLinkInfo moreShareInfo = null;
            // Only the first extra entry is used, and a null or empty list passes null. The
            // element is cast to ShareLinkInfo, so an element of another type throws
            // ClassCastException.
            if (extraInfo != null && !extraInfo.isEmpty()) {
                moreShareInfo = (ShareLinkInfo)extraInfo.get(0);
            }
            TopicShareHelper shareHelper = new TopicShareHelper();
            TopicActivity shareActivity = this.activity;
            if (shareActivity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
            }
            shareHelper.shareTopic(shareActivity, shareInfoDetail, moreShareInfo, new TagTrackData());
        }

    }

    // Keeps the latest topic info and refreshes the toolbar with it.
    private final class TopicInfoConsumer extends Lambda implements Function1 {
        TopicInfoConsumer() {
            super(1);
        }

        @Override
        public Object invoke(Object value) {
            invoke((TopicInfo) value);
            return Unit.INSTANCE;
        }

        public final void invoke(TopicInfo info) {
            // Stored before the presenter calls, so every later toolbar-mode, header-ratio or
            // share event uses this info.
            TopicController.this.topicInfo = info;
            float ratio;
            // The starting theme ratio is 0.0 when shouldShowHeaderImage is true and 1.0
            // otherwise. Later ratios come from the header-ratio subject through
            // HeaderImageRatioConsumer.
            if (TopicExtensionsKt.shouldShowHeaderImage(info)) {
                ratio = 0.0F;
            } else {
                ratio = 1.0F;
            }
            TopicController.this.getPresenter().applyTheme(ratio, TopicController.this.getActivity(), info);
            TopicController.this.getPresenter().bindTopicInfo(TopicController.this.getActivity(), info);
        }
    }

    private final class ToolBarModeConsumer extends Lambda implements Function1 {
        ToolBarModeConsumer() {
            super(1);
        }

        @Override
        public Object invoke(Object value) {
            invoke((Boolean) value);
            return Unit.INSTANCE;
        }

        /**
         * Without stored topic info, hasHeaderImage is false, so updateFollowState still runs with
         * the emitted visibility.
         */
        public final void invoke(Boolean isShowToolBar) {
            TopicToolBarPresenter presenter = TopicController.this.getPresenter();
            boolean showToolBar = isShowToolBar;
            TopicInfo info = TopicController.this.topicInfo;
            boolean hasHeaderImage;
            if (info != null) {
                hasHeaderImage = TopicExtensionsKt.shouldShowHeaderImage(info);
            } else {
                hasHeaderImage = false;
            }
            presenter.updateFollowState(showToolBar, hasHeaderImage);
        }
    }

    private final class HeaderImageRatioConsumer extends Lambda implements Function1 {
        HeaderImageRatioConsumer() {
            super(1);
        }

        @Override
        public Object invoke(Object value) {
            invoke((Float) value);
            return Unit.INSTANCE;
        }

        /**
         * The emitted ratio goes straight to applyTheme with the stored topicInfo, which is still
         * null if no topic info has arrived yet.
         */
        public final void invoke(Float headerImageOutRatio) {
            TopicToolBarPresenter presenter = TopicController.this.getPresenter();
            presenter.applyTheme(headerImageOutRatio.floatValue(), TopicController.this.getActivity(), TopicController.this.topicInfo);
        }
    }

    private final class TotalUserCountConsumer extends Lambda implements Function1 {
        TotalUserCountConsumer() {
            super(1);
        }

        @Override
        public Object invoke(Object value) {
            invoke((Long) value);
            return Unit.INSTANCE;
        }

        /**
         * Each emitted count is unboxed and passed with the activity to updateDiscussNum.
         * getActivity throws if the activity was never injected.
         */
        public final void invoke(Long userCount) {
            TopicToolBarPresenter presenter = TopicController.this.getPresenter();
            TopicActivity topicActivity = TopicController.this.getActivity();
            presenter.updateDiscussNum(topicActivity, userCount.longValue());
        }
    }

    private final class ActivityFinisher extends Lambda implements Function1 {
        ActivityFinisher() {
            super(1);
        }

        @Override
        public Object invoke(Object value) {
            invoke((Unit) value);
            return Unit.INSTANCE;
        }

        /**
         * Back click closes the screen. The activity is cast to BaseActivity so that finish can be
         * called on it.
         */
        public final void invoke(Unit it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            ((BaseActivity) TopicController.this.getActivity()).finish();
        }
    }

    private final class ShareClickConsumer extends Lambda implements Function1 {
        ShareClickConsumer() {
            super(1);
        }

        @Override
        public Object invoke(Object value) {
            invoke((TopicToolBarPresenter.ShareTopicClickInfo) value);
            return Unit.INSTANCE;
        }

        /**
         * The click payload is ignored, and sharing always uses the stored topicInfo. A click
         * before any topic info has arrived only records the share event.
         */
        public final void invoke(TopicToolBarPresenter.ShareTopicClickInfo click) {
            TopicController.this.shareTopic(TopicController.this.topicInfo);
        }
    }
}
