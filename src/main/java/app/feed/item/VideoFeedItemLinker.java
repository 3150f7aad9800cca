/*
 * Builds the child parts of one video feed item and mounts their views into the item view.
 * onAttach mounts a fixed set on each attach, while the attachX methods mount optional parts on
 * demand, each guarded by a flag so a repeat call does nothing. Each child follows the same steps:
 * cast the shared component to the builder's dependency type, look up the mainContent layout as
 * parent, build the child linker, add its view to the item view, then attachChild. The AldeZa part
 * alone is built lazily, can be detached again and is tracked per position.
 */
package app.feed.item;

import android.view.View;

import androidx.collection.SparseArrayCompat;

import com.lorvodex.matrix.v2.videofeed.item.VideoFeedItemView;
import com.lorvodex.matrix.v2.videofeed.item.aldeza.VideoFeedAldeZaView;
import com.lorvodex.matrix.v2.videofeed.item.widget.VideoFeedConstraintLayoutV2;

import app.framework.BaseLinker;
import app.player.util.PlayerDebug;
import minezo.videoadvert.AdvertBannerBuilder;
import feed.charts.info.ChartsInfoBuilder;
import videofeed.collection.CollectionBuilder;
import app.videofeed.comment.BottomCommentBuilder;
import debuginfo.DebugViewBuilder;
import app.videofeed.notefeed.presenter.EngageBuilder;
import app.feed.followguide.FollowGuideBuilder;
import app.feed.illegal.IllegalVideoBuilder;
import aldeza.AldeZaBuilder;
import aldeza.AldeZaRouter;
import matrix.nns.feed.NnsBuilder;
import app.videofeed.notecontent.di.NoteContentBuilder;
import app.feed.privacy.PrivacyViewBuilder;
import app.feed.topbar.TopBarViewBuilder;
import app.videofeed.userinfo.UserInfoBuilder;
import app.videofeed.playback.VideoFeedBuilder;
import app.videofeed.danmaku.component.VideoItemDanmakuBuilder;
import videofeed.progress.VideoProgressBuilder;
import app.minezo.noteclick.VideoTrackBase;
import app.video.feed.item.component.VideoItemBuilder;
import app.videofeed.vote.sticker.VoteStickerBuilder;
import feed.videomarks.VideoMarksBuilder;
import matrix.followfeed.screenchange.ScreenChangeBuilder;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * getComponent() is cast to each child builder's dependency type, so the component must implement
 * all of them or the cast throws ClassCastException when that child is built.
 */
public final class VideoFeedItemLinker extends BaseLinker<VideoFeedItemView, VideoFeedController, VideoFeedItemLinker, FeedItemBuilder.Component> {

    // Metadata of the lazily delegated aldeZaLinker property
    public static final KProperty[] $$delegatedProperties;
    /**
     * These on-demand flags are set only after the child is built, added and attached, and nothing
     * in this class resets them; if a build throws, the flag stays false and a later call tries
     * again.
     */
    public boolean nnsAttached;
    public boolean privacyAttached;
    public boolean collectionAttached;
    public boolean illegalAttached;
    public boolean adBarAttached;
    public boolean chartsInfoAttached;
    public boolean marksAttached;
    /**
     * Holds the AldeZaRouter built by the constructor's lambda; Kotlin's lazy runs the lambda
     * once, so every attach and detach uses the same router and view.
     */
    public final Lazy aldeZaLinker$delegate;
    /**
     * Keyed by the position passed to attachAldeZa; entries are only added, never removed, so a
     * position that once showed the view stays blocked even after detachAldeZa.
     */
    public SparseArrayCompat<Boolean> aldeZaShown = new SparseArrayCompat<>();
    /**
     * True only while the next-lead view is mounted. Unlike the other flags, detachAldeZa clears
     * it again.
     */
    public boolean aldeZaAttached;
    /**
     * Set by attachFollowGuide and, like the flags above, never cleared in this class.
     */
    public boolean followGuideAttached;

    static {
        // Describes the aldeZaLinker property for Kotlin reflection; getAldeZaLinker reads index 0
        // of the array, so the element order here must stay in step with it.
        PropertyReference1Impl aldeZaLinkerProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VideoFeedItemLinker.class), "aldeZaLinker", "getAldeZaLinker()Laldeza/AldeZaRouter;");
        Reflection.property1(aldeZaLinkerProperty);
        $$delegatedProperties = new KProperty[]{aldeZaLinkerProperty};
    }

    /**
     * Adds the built view through addAdBar; Intrinsics.checkExpressionValueIsNotNull throws when
     * findCachedViewById finds no mainContent, so nothing is added in that case.
     */
    public final void attachAdBar() {
        if (!this.adBarAttached) {
            AdvertBannerBuilder advertBannerBuilder = new AdvertBannerBuilder((AdvertBannerBuilder.AdvertBannerDependency) getComponent());
            VideoFeedConstraintLayoutV2 videoFeedConstraintLayoutV2 = (VideoFeedConstraintLayoutV2) getView().findCachedViewById(com.lorvodex.matrix.R.id.mainContent);
            Intrinsics.checkExpressionValueIsNotNull(videoFeedConstraintLayoutV2, "view.mainContent");
            BaseLinker build = advertBannerBuilder.build(videoFeedConstraintLayoutV2);
            getView().addAdBar((View) build.getView());
            attachChild(build);
            this.adBarAttached = true;
        }
    }

    /**
     * Same steps as attachAdBar, with the charts info builder and the addChartsInfo slot.
     */
    public final void attachChartsInfo() {
        if (!this.chartsInfoAttached) {
            ChartsInfoBuilder chartsInfoBuilder = new ChartsInfoBuilder((ChartsInfoBuilder.ChartsInfoDependency) getComponent());
            VideoFeedConstraintLayoutV2 videoFeedConstraintLayoutV2 = (VideoFeedConstraintLayoutV2) getView().findCachedViewById(com.lorvodex.matrix.R.id.mainContent);
            Intrinsics.checkExpressionValueIsNotNull(videoFeedConstraintLayoutV2, "view.mainContent");
            BaseLinker build = chartsInfoBuilder.build(videoFeedConstraintLayoutV2);
            getView().addChartsInfo((View) build.getView());
            attachChild(build);
            this.chartsInfoAttached = true;
        }
    }

    /**
     * The first call runs the constructor's lambda, building the router against mainContent; later
     * calls return that same instance.
     */
    public final AldeZaRouter getAldeZaLinker() {
        Lazy lazy = this.aldeZaLinker$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (AldeZaRouter) lazy.getValue();
    }

    /**
     * Mounts the collection view once through addCollectionView, keeping the same build, add,
     * attachChild, flag order as the other on-demand parts.
     */
    public final void attachCollectionView() {
        if (!this.collectionAttached) {
            CollectionBuilder collectionBuilder = new CollectionBuilder((CollectionBuilder.CollectionDependency) getComponent());
            VideoFeedConstraintLayoutV2 videoFeedConstraintLayoutV2 = (VideoFeedConstraintLayoutV2) getView().findCachedViewById(com.lorvodex.matrix.R.id.mainContent);
            Intrinsics.checkExpressionValueIsNotNull(videoFeedConstraintLayoutV2, "view.mainContent");
            BaseLinker build = collectionBuilder.build(videoFeedConstraintLayoutV2);
            getView().addCollectionView((View) build.getView());
            attachChild(build);
            this.collectionAttached = true;
        }
    }

    /**
     * Returns false for positions never recorded. attachAldeZa only ever stores true.
     */
    public final boolean isAldeZaShown(int position) {
        // The unboxing happens only after the null check; unboxing a missing entry directly would
        // throw NullPointerException.
        Boolean bool = (Boolean) this.aldeZaShown.get(position);
        if (bool != null) {
            return bool;
        }
        return false;
    }

    /**
     * Mounts the fixed parts in this order: video, danmaku, vote sticker, engage, screen change,
     * note content, progress, top bar, user info, bottom comment, the landscape router, and last a
     * debug view when enabled. super.onAttach() runs before any child is added.
     */
    @Override
    public void onAttach() {
        super.onAttach();
        VideoFeedBuilder videoFeedBuilder = new VideoFeedBuilder((VideoFeedBuilder.VideoFeedDependency) getComponent());
        VideoFeedConstraintLayoutV2 videoParent = (VideoFeedConstraintLayoutV2) getView().findCachedViewById(com.lorvodex.matrix.R.id.mainContent);
        Intrinsics.checkExpressionValueIsNotNull(videoParent, "view.mainContent");
        BaseLinker videoLinker = videoFeedBuilder.build(videoParent);
        getView().addVideoView(videoLinker.getView());
        attachChild(videoLinker);
        VideoItemDanmakuBuilder danmakuBuilder = new VideoItemDanmakuBuilder((VideoItemDanmakuBuilder.DanmakuDependency) getComponent());
        VideoFeedConstraintLayoutV2 danmakuParent = (VideoFeedConstraintLayoutV2) getView().findCachedViewById(com.lorvodex.matrix.R.id.mainContent);
        Intrinsics.checkExpressionValueIsNotNull(danmakuParent, "view.mainContent");
        BaseLinker danmakuLinker = danmakuBuilder.build(danmakuParent, null);
        getView().addDanmakuView(danmakuLinker.getView());
        attachChild(danmakuLinker);
        // The item's shared dependency builds the vote layer over the video.
        VideoTrackBase track = (VideoTrackBase) getComponent();
        // The sticker reuses danmakuParent rather than a new lookup; both come from the same
        // cached mainContent id.
        BaseLinker voteStickerLinker = new VoteStickerBuilder(track).buildSticker(danmakuParent, null);
        getView().addVoteStickerView(voteStickerLinker.getView());
        attachChild(voteStickerLinker);
        EngageBuilder engageBuilder = new EngageBuilder((EngageBuilder.EngageDependency) getComponent());
        VideoFeedConstraintLayoutV2 engageParent = (VideoFeedConstraintLayoutV2) getView().findCachedViewById(com.lorvodex.matrix.R.id.mainContent);
        Intrinsics.checkExpressionValueIsNotNull(engageParent, "view.mainContent");
        BaseLinker engageLinker = engageBuilder.build(engageParent);
        getView().addEngagesView((View) engageLinker.getView());
        attachChild(engageLinker);
        // The screen change view goes into the same addEngagesView slot as the engage view, added
        // after it.
        BaseLinker screenChangeLinker = new ScreenChangeBuilder(track).buildRouter(engageParent, null);
        getView().addEngagesView(screenChangeLinker.getView());
        attachChild(screenChangeLinker);
        NoteContentBuilder noteContentBuilder = new NoteContentBuilder((NoteContentBuilder.NoteContentDependency) getComponent());
        VideoFeedConstraintLayoutV2 noteContentParent = (VideoFeedConstraintLayoutV2) getView().findCachedViewById(com.lorvodex.matrix.R.id.mainContent);
        Intrinsics.checkExpressionValueIsNotNull(noteContentParent, "view.mainContent");
        BaseLinker noteContentLinker = noteContentBuilder.build(noteContentParent);
        getView().addBottomInfoView(noteContentLinker.getView());
        attachChild(noteContentLinker);
        VideoProgressBuilder progressBuilder = new VideoProgressBuilder((VideoProgressBuilder.VideoProgressDependency) getComponent());
        VideoFeedConstraintLayoutV2 progressParent = (VideoFeedConstraintLayoutV2) getView().findCachedViewById(com.lorvodex.matrix.R.id.mainContent);
        Intrinsics.checkExpressionValueIsNotNull(progressParent, "view.mainContent");
        BaseLinker progressLinker = progressBuilder.build(progressParent, null);
        getView().addProgressView(progressLinker.getView());
        attachChild(progressLinker);
        TopBarViewBuilder topBarViewBuilder = new TopBarViewBuilder((TopBarViewBuilder.Dependency) getComponent());
        VideoFeedConstraintLayoutV2 topBarParent = (VideoFeedConstraintLayoutV2) getView().findCachedViewById(com.lorvodex.matrix.R.id.mainContent);
        Intrinsics.checkExpressionValueIsNotNull(topBarParent, "view.mainContent");
        BaseLinker topBarLinker = topBarViewBuilder.build(topBarParent);
        getView().addTopBarView(topBarLinker.getView());
        attachChild(topBarLinker);
        UserInfoBuilder userInfoBuilder = new UserInfoBuilder((UserInfoBuilder.UserInfoDependency) getComponent());
        VideoFeedConstraintLayoutV2 userInfoParent = (VideoFeedConstraintLayoutV2) getView().findCachedViewById(com.lorvodex.matrix.R.id.mainContent);
        Intrinsics.checkExpressionValueIsNotNull(userInfoParent, "view.mainContent");
        BaseLinker userInfoLinker = userInfoBuilder.build(userInfoParent);
        getView().addUserInfoView(userInfoLinker.getView());
        attachChild(userInfoLinker);
        BottomCommentBuilder bottomCommentBuilder = new BottomCommentBuilder((BottomCommentBuilder.BottomCommentDependency) getComponent());
        VideoFeedConstraintLayoutV2 bottomCommentParent = (VideoFeedConstraintLayoutV2) getView().findCachedViewById(com.lorvodex.matrix.R.id.mainContent);
        Intrinsics.checkExpressionValueIsNotNull(bottomCommentParent, "view.mainContent");
        BaseLinker bottomCommentLinker = bottomCommentBuilder.build(bottomCommentParent);
        getView().addBottomComment((View) bottomCommentLinker.getView());
        attachChild(bottomCommentLinker);
        // The landscape form works on the whole item, once all its rows are in.
        attachChild(new VideoItemBuilder(track).createRouter(bottomCommentParent, getView()));
        // Checked on each onAttach, so the debug corner view depends on the flag at attach time;
        // it goes in through addCornerView.
        if (PlayerDebug.INSTANCE.isDebugEnabled()) {
            DebugViewBuilder debugViewBuilder = new DebugViewBuilder((DebugViewBuilder.Dependency) getComponent());
            VideoFeedConstraintLayoutV2 debugParent = (VideoFeedConstraintLayoutV2) getView().findCachedViewById(com.lorvodex.matrix.R.id.mainContent);
            Intrinsics.checkExpressionValueIsNotNull(debugParent, "view.mainContent");
            BaseLinker debugLinker = debugViewBuilder.build(debugParent);
            getView().addCornerView((View) debugLinker.getView());
            attachChild(debugLinker);
        }
    }

    /**
     * Mounts the nns view once through addNnsView, in the same steps as attachAdBar.
     */
    public final void attachNnsView() {
        if (!this.nnsAttached) {
            NnsBuilder nnsBuilder = new NnsBuilder((NnsBuilder.Dependency) getComponent());
            VideoFeedConstraintLayoutV2 videoFeedConstraintLayoutV2 = (VideoFeedConstraintLayoutV2) getView().findCachedViewById(com.lorvodex.matrix.R.id.mainContent);
            Intrinsics.checkExpressionValueIsNotNull(videoFeedConstraintLayoutV2, "view.mainContent");
            BaseLinker build = nnsBuilder.build(videoFeedConstraintLayoutV2);
            getView().addNnsView(build.getView());
            attachChild(build);
            this.nnsAttached = true;
        }
    }

    /**
     * Adds the marks bar, built on the item's shared dependency, on the first call only.
     */
    public final void attachMarksView() {
        if (!this.marksAttached) {
            VideoFeedConstraintLayoutV2 videoFeedConstraintLayoutV2 = (VideoFeedConstraintLayoutV2) getView().findCachedViewById(com.lorvodex.matrix.R.id.mainContent);
            // createRouter takes a VideoTrackBase, so this cast throws ClassCastException if the
            // component does not implement it.
            BaseLinker build = new VideoMarksBuilder((VideoTrackBase) getComponent()).createRouter(videoFeedConstraintLayoutV2, null);
            getView().addMarksView(build.getView());
            attachChild(build);
            this.marksAttached = true;
        }
    }

    /**
     * Mounts the privacy view once through addPrivacyView.
     */
    public final void attachPrivacyView() {
        if (!this.privacyAttached) {
            PrivacyViewBuilder privacyViewBuilder = new PrivacyViewBuilder((PrivacyViewBuilder.Dependency) getComponent());
            VideoFeedConstraintLayoutV2 videoFeedConstraintLayoutV2 = (VideoFeedConstraintLayoutV2) getView().findCachedViewById(com.lorvodex.matrix.R.id.mainContent);
            Intrinsics.checkExpressionValueIsNotNull(videoFeedConstraintLayoutV2, "view.mainContent");
            BaseLinker build = privacyViewBuilder.build(videoFeedConstraintLayoutV2);
            getView().addPrivacyView(build.getView());
            attachChild(build);
            this.privacyAttached = true;
        }
    }

    /**
     * Mounts the illegal-video view once through addIllegalView.
     */
    public final void attachIllegalView() {
        if (!this.illegalAttached) {
            IllegalVideoBuilder illegalVideoBuilder = new IllegalVideoBuilder((IllegalVideoBuilder.Dependency) getComponent());
            VideoFeedConstraintLayoutV2 videoFeedConstraintLayoutV2 = (VideoFeedConstraintLayoutV2) getView().findCachedViewById(com.lorvodex.matrix.R.id.mainContent);
            Intrinsics.checkExpressionValueIsNotNull(videoFeedConstraintLayoutV2, "view.mainContent");
            BaseLinker build = illegalVideoBuilder.build(videoFeedConstraintLayoutV2);
            getView().addIllegalView(build.getView());
            attachChild(build);
            this.illegalAttached = true;
        }
    }

    /**
     * Mounts the follow guide once; its view goes in through addViewToContent rather than a
     * dedicated slot.
     */
    public final void attachFollowGuide() {
        if (!this.followGuideAttached) {
            FollowGuideBuilder followGuideBuilder = new FollowGuideBuilder((FollowGuideBuilder.FollowGuideDependency) getComponent());
            VideoFeedConstraintLayoutV2 videoFeedConstraintLayoutV2 = (VideoFeedConstraintLayoutV2) getView().findCachedViewById(com.lorvodex.matrix.R.id.mainContent);
            Intrinsics.checkExpressionValueIsNotNull(videoFeedConstraintLayoutV2, "view.mainContent");
            BaseLinker build = followGuideBuilder.build(videoFeedConstraintLayoutV2);
            getView().addViewToContent(build.getView());
            attachChild(build);
            this.followGuideAttached = true;
        }
    }

    /**
     * Mounts the AldeZa view unless it is already mounted or this position has shown it before.
     * Example: attachAldeZa(3) mounts it and records 3; attachAldeZa(3) again returns;
     * detachAldeZa(3) unmounts it; attachAldeZa(3) still returns because 3 is recorded, while
     * attachAldeZa(5) mounts the same router again. A call for a new position while the view is
     * mounted returns without recording that position.
     */
    public final void attachAldeZa(int position) {
        if (this.aldeZaAttached || isAldeZaShown(position)) {
            return;
        }
        getView().addAldeZaView(getAldeZaLinker().getView());
        attachChild(getAldeZaLinker());
        // Recorded only after attachChild, so a failure while mounting leaves the position
        // unmarked.
        this.aldeZaShown.put(position, true);
        this.aldeZaAttached = true;
    }

    /**
     * Unmounts only when mounted, so repeated calls do nothing; it leaves aldeZaShown untouched,
     * which is what keeps a detached position from mounting again.
     */
    public final void detachAldeZa(int position) {
        if (this.aldeZaAttached) {
            getView().removeAldeZaView(getAldeZaLinker().getView());
            detachChild(getAldeZaLinker());
            this.aldeZaAttached = false;
        }
    }

    /**
     * The lambda captures the constructor's view and component directly, so building the router
     * later needs no getView() or getComponent() call.
     */
    public VideoFeedItemLinker(VideoFeedItemView videoFeedItemView, VideoFeedController videoFeedController, FeedItemBuilder.Component component) {
        super(videoFeedItemView, videoFeedController, component);
        // The next-lead linker is built on first use
        this.aldeZaLinker$delegate = LazyKt.lazy(() -> {
            AldeZaBuilder aldeZaBuilder = new AldeZaBuilder(component);
            VideoFeedConstraintLayoutV2 videoFeedConstraintLayoutV2 = (VideoFeedConstraintLayoutV2) videoFeedItemView.findCachedViewById(com.lorvodex.matrix.R.id.mainContent);
            Intrinsics.checkExpressionValueIsNotNull(videoFeedConstraintLayoutV2, "view.mainContent");
            return aldeZaBuilder.build(videoFeedConstraintLayoutV2);
        });
    }
}
