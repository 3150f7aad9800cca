/*
 * Assembles the topic page's plugin area as a tree of child linkers. The constructor creates one
 * builder per section from the same plugin component. Each add method builds a child with this
 * router's view as its parent, appends the child's view to that view, then attaches the child.
 * Sections appear in the order the add methods are called. showPopUpPage defers opening a web page
 * through the view's message queue, and the page is dropped if the activity has lost window focus
 * by the time it fires.
 */
package matrix.topic.plugin;

import android.view.ViewGroup;

import com.lorvodex.matrix.minezo.RedPacketWebViewActivity;
import com.lorvodex.matrix.v2.topic.TopicActivity;
import com.lorvodex.matrix.v2.topic.plugin.TopicPluginView;

import app.topic.model.TopicGoodsInfo;
import app.topic.model.TopicPlugin;
import app.topic.model.TopicUsersInfo;
import app.topic.model.TopicMovieInfo;
import app.topic.model.TopicPoiInfo;
import app.topic.model.filter.TopicFilterInfo;

import app.topic.inject.AltRelatedTopicsBuilder;
import topic.banner.TopicBannerBuilder;
import topic.multitabnote.TopicMultiTabNoteBuilder;
import matrix.topic.relatedtopic.TopicRelatedTopicsBuilder;

import app.framework.BaseLinker;

import kotlin.jvm.internal.Intrinsics;

public final class TopicPluginRouter extends BaseLinker<TopicPluginView, TopicPluginController, TopicPluginRouter, TopicPluginBuilder.PluginComponent> {
    /**
     * Built through buildRouter rather than build, and used by addHotTopicView for
     * TopicBannerInfo.
     */
    public final TopicBannerBuilder noteCardBuilder;

    /**
     * Builds the section for TopicGoodsInfo in addBannerView.
     */
    public final app.topic.related.topics.RelatedTopicsBuilder bannerBuilder;
    /**
     * Builds the section for TopicFilterInfo in addTopicUserView.
     */
    public final app.topic.relatedtopic.RelatedTopicsBuilder hotTopicBuilder;
    /**
     * Fallback in addTopicTabView when the note tab list has zero or one entry.
     */
    public final AltRelatedTopicsBuilder topicEmptyBuilder;
    /**
     * Builds the section for TopicPoiInfo in addHeaderView.
     */
    public final TopicRelatedTopicsBuilder topicInfoBuilder;

    /**
     * Used by addTopicTabView only when the note tab list has more than one entry.
     */
    public final TopicMultiTabNoteBuilder topicTabBuilder;
    /**
     * Builds the section for RelatedTopicsInfo in addTopicNoteView.
     */
    public final app.topic.related.RelatedTopicsBuilder topicNoteBuilder;
    /**
     * Builds the section for TopicUsersInfo in addTopicEmptyView.
     */
    public final app.topic.di.RelatedTopicsBuilder topicUserBuilder;

    /**
     * Builds the section for TopicMovieInfo in addRelatedTopicsView.
     */
    public final topic.relatedtopic.TopicRelatedTopicsBuilder relatedTopicsBuilder;

    /**
     * Carries the activity and pop-up info across the posted delay, so the check in run sees the
     * activity's focus when it fires rather than when it was posted.
     */
    public static final class PopUpPageRunnable implements Runnable {
        public final TopicActivity activity;
        public final TopicPlugin.PopUpInfo info;

        public PopUpPageRunnable(TopicActivity activity, TopicPlugin.PopUpInfo popUpInfo) {
            this.activity = activity;
            this.info = popUpInfo;
        }

        @Override
        public final void run() {
            // Only open the pop-up page while the topic page is still in front
            if (this.activity.hasWindowFocus()) {
                RedPacketWebViewActivity.Companion.open(this.activity, this.info.getPopUpPageUrl());
            }
        }
    }

    /**
     * All nine builders are created eagerly here from the one component, so every child section
     * shares the plugin component's dependencies. The base constructor receives the arguments
     * before the null checks below run.
     */
    public TopicPluginRouter(TopicPluginView topicPluginView, TopicPluginController topicPluginController, TopicPluginBuilder.PluginComponent pluginComponent) {
        super(topicPluginView, topicPluginController, pluginComponent);
        Intrinsics.checkParameterIsNotNull(topicPluginView, "view");
        Intrinsics.checkParameterIsNotNull(topicPluginController, "controller");
        Intrinsics.checkParameterIsNotNull(pluginComponent, "component");
        this.noteCardBuilder = new TopicBannerBuilder(pluginComponent);
        this.hotTopicBuilder = new app.topic.relatedtopic.RelatedTopicsBuilder(pluginComponent);
        this.topicNoteBuilder = new app.topic.related.RelatedTopicsBuilder(pluginComponent);
        this.topicUserBuilder = new app.topic.di.RelatedTopicsBuilder(pluginComponent);
        this.relatedTopicsBuilder = new topic.relatedtopic.TopicRelatedTopicsBuilder(pluginComponent);
        this.topicInfoBuilder = new TopicRelatedTopicsBuilder(pluginComponent);
        this.bannerBuilder = new app.topic.related.topics.RelatedTopicsBuilder(pluginComponent);
        this.topicTabBuilder = new TopicMultiTabNoteBuilder(pluginComponent);
        this.topicEmptyBuilder = new AltRelatedTopicsBuilder(pluginComponent);
    }

    /**
     * Schedules rather than opens: the info's delay is passed to postDelayed, so the runnable runs
     * later on the view's message queue. If the activity has no window focus then, nothing opens
     * and nothing is retried.
     */
    public final void showPopUpPage(TopicActivity topicActivity, TopicPlugin.PopUpInfo popUpInfo) {
        Intrinsics.checkParameterIsNotNull(topicActivity, "activity");
        Intrinsics.checkParameterIsNotNull(popUpInfo, "info");
        ((TopicPluginView) getView()).postDelayed(new PopUpPageRunnable(topicActivity, popUpInfo), popUpInfo.getDelay());
    }

    /**
     * Every add method follows this order: build the child with this view as parent, append its
     * view after any sections already added, then attachChild. Calling an add method twice builds
     * and adds a second, separate section.
     */
    public final void addBannerView(TopicGoodsInfo topicGoodsInfo) {
        Intrinsics.checkParameterIsNotNull(topicGoodsInfo, "info");
        BaseLinker build = this.bannerBuilder.build((ViewGroup) getView(), topicGoodsInfo);
        ((TopicPluginView) getView()).addView(build.getView());
        attachChild(build);
    }

    public final void addRelatedTopicsView(TopicMovieInfo topicMovieInfo) {
        Intrinsics.checkParameterIsNotNull(topicMovieInfo, "info");
        BaseLinker build = this.relatedTopicsBuilder.build((ViewGroup) getView(), topicMovieInfo);
        ((TopicPluginView) getView()).addView(build.getView());
        attachChild(build);
    }

    public final void addHeaderView(TopicPoiInfo topicPoiInfo) {
        Intrinsics.checkParameterIsNotNull(topicPoiInfo, "info");
        BaseLinker build = this.topicInfoBuilder.build((ViewGroup) getView(), topicPoiInfo);
        ((TopicPluginView) getView()).addView(build.getView());
        attachChild(build);
    }

    /**
     * Unlike the other sections, this one is built through buildRouter.
     */
    public final void addHotTopicView(TopicPlugin.TopicBannerInfo topicBannerInfo) {
        Intrinsics.checkParameterIsNotNull(topicBannerInfo, "info");
        BaseLinker build = this.noteCardBuilder.buildRouter((ViewGroup) getView(), topicBannerInfo);
        ((TopicPluginView) getView()).addView(build.getView());
        attachChild(build);
    }

    public final void addTopicNoteView(TopicPlugin.RelatedTopicsInfo relatedTopicsInfo) {
        Intrinsics.checkParameterIsNotNull(relatedTopicsInfo, "info");
        BaseLinker build = this.topicNoteBuilder.build((ViewGroup) getView(), relatedTopicsInfo);
        ((TopicPluginView) getView()).addView(build.getView());
        attachChild(build);
    }

    /**
     * Adds the section built by hotTopicBuilder from TopicFilterInfo.
     */
    public final void addTopicUserView(TopicFilterInfo hotTopicInfo) {
        Intrinsics.checkParameterIsNotNull(hotTopicInfo, "info");
        BaseLinker build = this.hotTopicBuilder.build((ViewGroup) getView(), hotTopicInfo);
        ((TopicPluginView) getView()).addView(build.getView());
        attachChild(build);
    }

    public final void addTopicTabView(TopicPlugin.RelatedTopicsAltInfo relatedTopicsAltInfo) {
        Intrinsics.checkParameterIsNotNull(relatedTopicsAltInfo, "info");
        // More than one note tab gets the tabbed layout
        if (relatedTopicsAltInfo.getNoteTabList().size() > 1) {
            BaseLinker build = this.topicTabBuilder.build((ViewGroup) getView(), relatedTopicsAltInfo);
            ((TopicPluginView) getView()).addView(build.getView());
            attachChild(build);
            // Returning here keeps a tabbed section from also getting the fallback section below.
            return;
        }
        // Zero or one tab lands here. A list of size 1 goes to topicEmptyBuilder, while size 2
        // went to topicTabBuilder above; both receive the same info object.
        BaseLinker build2 = this.topicEmptyBuilder.build((ViewGroup) getView(), relatedTopicsAltInfo);
        ((TopicPluginView) getView()).addView(build2.getView());
        attachChild(build2);
    }

    /**
     * Adds the section built by topicUserBuilder from TopicUsersInfo.
     */
    public final void addTopicEmptyView(TopicUsersInfo topicInfo3) {
        Intrinsics.checkParameterIsNotNull(topicInfo3, "info");
        BaseLinker build = this.topicUserBuilder.build((ViewGroup) getView(), topicInfo3);
        ((TopicPluginView) getView()).addView(build.getView());
        attachChild(build);
    }
}
