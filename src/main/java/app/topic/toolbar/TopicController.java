package app.topic.toolbar;

import android.os.Bundle;

import app.framework.BaseController;
import app.error.ErrorLogger;
import app.share.action.TopicShareHelper;
import app.share2.ShareLinkInfo;
import app.share2.TagTrackData;
import app.tracking.page.PageEventLogger;
import app.topic.model.TopicInfo;
import app.utils.rx.ViewClicks;
import com.lorvodex.entities.ShareInfoDetail;
import com.lorvodex.matrix.v2.topic.TopicActivity;
import com.lorvodex.xhstheme.arch.BaseActivity;

import java.util.List;

import l.b0.a.z_2;

import o.a.r_2;

import p.q_2;
import p.z.b.l_2;
import p.z.c.n;
import p.z.c.o_2;

import topic.related.extensions.TopicExtensionsKt;

/**
 * Sends presenter clicks and four injected streams to the presenter and the activity. Its fields
 * are filled by TopicControllerInjector before onAttach.
 */
public final class TopicController extends BaseController<TopicToolBarPresenter, TopicController, TopicToolBarController> {
    public TopicActivity activity;

    public final TopicActivity getActivity() {
        TopicActivity topicActivity = this.activity;
        if (topicActivity == null) {
            n.c("activity");
        }
        return topicActivity;
    }

    public String pageId;
    public o.a.q0.c<TopicInfo> topicBaseInfoSubject;
    public r_2<Integer> intSignal;
    public o.a.q0.c<Boolean> toolBarModeSubject;
    public o.a.q0.c<Float> headerImageRatioSubject;
    public o.a.q0.c<Long> totalUserCountSubject;
    /**
     * Holds the latest value from topicBaseInfoSubject. It stays null until the first one arrives,
     * and the mode, ratio and share handlers read it as it stands.
     */
    public TopicInfo topicInfo;

    @Override
    public void onAttach(Bundle savedInstance) {
        super.onAttach(savedInstance);
        // Clicks are bound before the streams, so a share click can come before any topic info.
        // shareTopic then gets null, and the click is only tracked.
        this.bindEvents();
        this.bindSubjects();
    }

    public final void bindSubjects() {
        o.a.q0.c<TopicInfo> topicBaseInfoSubject =  this.topicBaseInfoSubject;
        if (topicBaseInfoSubject == null) {
            n.c("topicBaseInfoSubject");
        }
        // Each stream is subscribed in this controller's scope. Errors go to ErrorLogger.logError
        // through the LogErrorRef wrappers.
        ViewClicks.subscribeInScope(topicBaseInfoSubject, this, new TopicInfoConsumer(),
                new LogErrorRef1(ErrorLogger.ErrorHandler)
        );

        o.a.q0.c<Boolean> toolBarModeSubject =  this.toolBarModeSubject;
        if (toolBarModeSubject == null) {
            n.c("toolBarModeSubject");
        }
        ViewClicks.subscribeInScope(toolBarModeSubject, this, new ToolBarModeConsumer(), new LogErrorRef2(ErrorLogger.ErrorHandler));

        o.a.q0.c<Float> headerImageRatioSubject =  this.headerImageRatioSubject;
        if (headerImageRatioSubject == null) {
            n.c("headerImageRatioSubject");
        }
        ViewClicks.subscribeInScope(headerImageRatioSubject, this, new HeaderImageRatioConsumer(), new LogErrorRef3(ErrorLogger.ErrorHandler));

        o.a.q0.c<Long> totalUserCountSubject =  this.totalUserCountSubject;
        if (totalUserCountSubject == null) {
            n.c("totalUserCountSubject");
        }
        ViewClicks.subscribeInScope(totalUserCountSubject, this, new TotalUserCountConsumer(), new LogErrorRef4( ErrorLogger.ErrorHandler));
    }



    public final void bindEvents() {
        // Both click streams are tied to this controller's scope before subscribing. A back click
        // finishes the activity, and a share click shares the current topicInfo.
        z_2 backClicks = (z_2) this.getPresenter().getBackClicks().a(l.b0.a.e.a(this));
        n.a(backClicks, "this.`as`(AutoDispose.autoDisposable(provider))");
        ViewClicks.subscribeProxy(backClicks, new ActivityFinisher());
        z_2 shareClicks = (z_2) ((r_2) this.getPresenter().getClickSubject()).a(l.b0.a.e.a(this));
        n.a(shareClicks, "this.`as`(AutoDispose.autoDisposable(provider))");
        ViewClicks.subscribeProxy(shareClicks, new ShareClickConsumer());
    }

    /**
     * The share click is always tracked with the page id first. Sharing happens only when
     * topicInfo has share info.
     */
    public final void shareTopic(TopicInfo topicInfo) {
        PageEventLogger pageEventLogger = PageEventLogger.INSTANCE;
        TopicActivity topicActivity = this.activity;
        if (topicActivity == null) {
            n.c("activity");
        }
        String currentPageId = this.pageId;
        if (currentPageId == null) {
            n.c("pageId");
        }
        pageEventLogger.trackShareClick(topicActivity, currentPageId);
        TopicInfo.ShareInfo shareInfo = topicInfo != null ? topicInfo.getShareInfo() : null;
        List extraInfo = topicInfo != null ? topicInfo.getShareExtraInfo() : null;
        if (shareInfo != null) {
            ShareInfoDetail shareInfoDetail = new ShareInfoDetail(shareInfo.getLink(), shareInfo.getTitle(), shareInfo.getDesc(), null,null, null, null, 120, null);
            String shareImageUrl = shareInfo.getImage();
            TopicInfo.PageInfo pageInfo = topicInfo.getPageInfo();
            // A non-empty page banner replaces the share image. With no pageInfo, a null banner or
            // "", shareInfo.getImage() is used.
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
            // Only the first extra entry is passed on, and a null or empty list passes null. The
            // cast requires that entry to be a ShareLinkInfo.
            if (extraInfo != null && !extraInfo.isEmpty()) {
                moreShareInfo = (ShareLinkInfo)extraInfo.get(0);
            }
            TopicShareHelper shareHelper = new TopicShareHelper();
            TopicActivity shareActivity = this.activity;
            if (shareActivity == null) {
                n.c("activity");
            }
            shareHelper.shareTopic(shareActivity, shareInfoDetail, moreShareInfo, new TagTrackData(null, null, null, null, 15, null));
        }

    }

    // Keeps the latest topic info and refreshes the toolbar with it.
    private final class TopicInfoConsumer extends o_2 implements l_2 {
        TopicInfoConsumer() {
            super(1);
        }

        @Override
        public Object invoke(Object value) {
            invoke((TopicInfo) value);
            return q_2.a;
        }

        /**
         * topicInfo is stored before the presenter calls, so later mode and ratio events see it.
         * The starting ratio is 0.0 with a header image and 1.0 without.
         */
        public final void invoke(TopicInfo info) {
            TopicController.this.topicInfo = info;
            float ratio;
            if (TopicExtensionsKt.hasHeaderImage(info)) {
                ratio = 0.0F;
            } else {
                ratio = 1.0F;
            }
            TopicController.this.getPresenter().updateHeaderImageRatio(ratio, TopicController.this.getActivity(), info);
            TopicController.this.getPresenter().bindTopicInfo(TopicController.this.getActivity(), info);
        }
    }

    private final class ToolBarModeConsumer extends o_2 implements l_2 {
        ToolBarModeConsumer() {
            super(1);
        }

        @Override
        public Object invoke(Object value) {
            invoke((Boolean) value);
            return q_2.a;
        }

        /**
         * Unboxing throws NullPointerException on a null Boolean. Before any topic info arrives,
         * the header image counts as absent.
         */
        public final void invoke(Boolean isShowToolBar) {
            TopicToolBarPresenter presenter = TopicController.this.getPresenter();
            boolean showToolBar = isShowToolBar;
            TopicInfo info = TopicController.this.topicInfo;
            boolean hasHeaderImage;
            if (info != null) {
                hasHeaderImage = TopicExtensionsKt.hasHeaderImage(info);
            } else {
                hasHeaderImage = false;
            }
            presenter.updateToolBarMode(showToolBar, hasHeaderImage);
        }
    }

    private final class HeaderImageRatioConsumer extends o_2 implements l_2 {
        HeaderImageRatioConsumer() {
            super(1);
        }

        @Override
        public Object invoke(Object value) {
            invoke((Float) value);
            return q_2.a;
        }

        public final void invoke(Float headerImageOutRatio) {
            TopicToolBarPresenter presenter = TopicController.this.getPresenter();
            // The current topicInfo may still be null here if no topic info has arrived yet.
            presenter.updateHeaderImageRatio(headerImageOutRatio.floatValue(), TopicController.this.getActivity(), TopicController.this.topicInfo);
        }
    }

    private final class TotalUserCountConsumer extends o_2 implements l_2 {
        TotalUserCountConsumer() {
            super(1);
        }

        @Override
        public Object invoke(Object value) {
            invoke((Long) value);
            return q_2.a;
        }

        public final void invoke(Long userCount) {
            TopicToolBarPresenter presenter = TopicController.this.getPresenter();
            TopicActivity topicActivity = TopicController.this.getActivity();
            // Unboxing throws NullPointerException on a null Long.
            presenter.updateTotalUserCount(topicActivity, userCount.longValue());
        }
    }

    private final class ActivityFinisher extends o_2 implements l_2 {
        ActivityFinisher() {
            super(1);
        }

        @Override
        public Object invoke(Object value) {
            invoke((q_2) value);
            return q_2.a;
        }

        public final void invoke(q_2 it) {
            n.b(it, "it");
            ((BaseActivity) TopicController.this.getActivity()).finish();
        }
    }

    private final class ShareClickConsumer extends o_2 implements l_2 {
        ShareClickConsumer() {
            super(1);
        }

        @Override
        public Object invoke(Object value) {
            invoke((TopicToolBarPresenter.ToolBarClick) value);
            return q_2.a;
        }

        public final void invoke(TopicToolBarPresenter.ToolBarClick click) {
            // Shares whatever topicInfo was last received. The click payload is not read.
            TopicController.this.shareTopic(TopicController.this.topicInfo);
        }
    }
}
