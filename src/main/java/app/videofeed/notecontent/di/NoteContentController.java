/*
 * Binds one video note's text content to its presenter and drives a dimming mask over the item's
 * layout as that content expands or collapses. On a null, empty-list or WITHOUT_VIDEO payload,
 * onUpdateData calls renderFeed, which binds the presenter, resets the mask and installs a
 * listener. That listener fades the mask and publishes each expand state on
 * noteContentExpendSubject. onAttach subscribes to follow-guide clicks, collapse events and the
 * presenter's topic actions; topic actions go by type to tracking calls, shop dialogs, the filter
 * launcher or page routing. Fields are set through ControllerMembersInjector, and their getters
 * throw if read while still null.
 */
package app.videofeed.notecontent.di;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import app.feed.action.GoodsTagData;
import app.feed.action.VideoItemTopicAction;
import app.feed.expand.NoteExpandView;
import app.feed.followguide.event.FollowGuideClickEvent;
import app.feed.operate.VideoFeedRepository;
import app.feed.track.VideoFeedTrackUtils;
import app.minezo.noteclick.VideoFeedPayload;
import app.error.ErrorLogger;
import app.filter.FilterLauncher;
import app.filter.UserFilterTracker;
import app.account.AccountManager;
import app.account.entities.UserInfoImpl;
import app.net.conn.NetworkConnManager;
import tracker.model.NoteType;
import app.notes.track.NoteTrackUtils;
import app.utils.rx.ViewClicks;
import app.utils.view.ViewUtils2;
import app.widgets.toast.ToastUtils;
import app.feed.content.event.ContentExpandEvent;

import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.minezo.entities.RelatedGoods;
import com.lorvodex.matrix.v2.nns.shop.VideoShopDialog;
import com.lorvodex.matrix.v2.nns.shop.VideoShopInfo;
import com.lorvodex.matrix.v2.videofeed.item.notecontent.VideoNoteContentPresenter;
import com.lorvodex.matrix.videofeed.itembinder.VideoTopicItemViewBinder;
import com.lorvodex.matrix.videofeed.utils.VideoFeedGuideManager;
import com.lorvodex.pages.MusicPage;
import com.lorvodex.pages.Page;
import com.lorvodex.pages.PageExtensionsKt;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;
import lorvodex.lifecycle.LifecycleComponentController;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * The fields are public so that ControllerMembersInjector's static setters can assign them
 * directly.
 */
public final class NoteContentController extends LifecycleComponentController<VideoNoteContentPresenter, NoteContentController, NoteContentLinker, NoteFeed> {
    /**
     * Holds the noteContentMask view; every mask change clones this layout's constraints, edits
     * the mask entry and applies them back.
     */
    public ConstraintLayout parentConstraintLayout;
    public VideoFeedGuideManager guideManager;
    public VideoFeedRepository repo;
    public MultiTypeAdapter adapter;
    public XhsActivity activity;
    /**
     * Gets an event on each expand state change: collapse and expand send a ratio of -1, while
     * setExpandRatio sends the live ratio.
     */
    public BehaviorSubject<ContentExpandEvent> noteContentExpendSubject;
    public BehaviorSubject<FollowGuideClickEvent> followLeadSubject;
    public Observable<NoteContentEvent> collapseEvent;

    /**
     * Starts every bind with the mask hidden, then wires mask taps and the presenter's expand
     * callbacks to this feed and position. Throws UninitializedPropertyAccessException if
     * parentConstraintLayout is null.
     */
    public final void setupNoteContentMask(final NoteFeed feed, final int position) {
        ConstraintSet constraintSet = new ConstraintSet();
        ConstraintLayout constraintLayout = this.parentConstraintLayout;
        if (constraintLayout != null) {
            // Clone, edit and apply must happen in that order: applyTo writes the whole cloned set
            // back, so only the mask's visibility actually changes.
            constraintSet.clone(constraintLayout);
            constraintSet.setVisibility(com.lorvodex.matrix.R.id.noteContentMask, View.GONE);
            ConstraintLayout constraintLayout2 = this.parentConstraintLayout;
            if (constraintLayout2 != null) {
                constraintSet.applyTo(constraintLayout2);
                ViewGroup viewGroup = this.parentConstraintLayout;
                if (viewGroup != null) {
                    // With no mask view in the layout, no tap listener is set; setExpandRatio can
                    // then still hide the mask and still sends its events, but never shows it.
                    final View viewById = viewGroup.findViewById(com.lorvodex.matrix.R.id.noteContentMask);
                    if (viewById != null) {
                        viewById.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View view) {
                                // Tapping the visible mask toggles the expansion through the
                                // presenter.
                                NoteContentController.this.getPresenter().toggleExpand();
                            }
                        });
                    }
                    VideoNoteContentPresenter presenter = getPresenter();
                    // The listener is replaced on every bind, so its callbacks use the feed and
                    // position captured here rather than an earlier item's.
                    presenter.setNoteExpandListener(new NoteExpandView() {
                        @Override
                        public void collapse() {
                            // Passes true here and false in expand; page type and page id are read
                            // from the repository when the callback runs. A collapse also
                            // dismisses any shown guide.
                            VideoFeedTrackUtils.Companion.trackMuteChange(position, true, NoteContentController.this.getRepo().getVideoFeedData().getPageType(), feed.getTrackId(), feed, NoteContentController.this.getRepo().getVideoFeedData().getPageId());
                            NoteContentController.this.getGuideManager().dismissGuide();
                            NoteContentController.this.getNoteContentExpendSubject().onNext(new ContentExpandEvent(true, -1.0f));
                        }

                        @Override
                        public void setExpandRatio(float ratio) {
                            ConstraintSet constraintSet2 = new ConstraintSet();
                            constraintSet2.clone(NoteContentController.this.getParentConstraintLayout());
                            // A positive ratio shows the mask and sets its alpha to that ratio:
                            // 0.4 gives a visible mask at 40% opacity, while 0 or less hides it
                            // with GONE.
                            if (ratio > 0) {
                                View view = viewById;
                                if (view != null) {
                                    // Visibility is set only when the view is not already visible,
                                    // so a running fade just updates the alpha.
                                    if (!ViewUtils2.isVisible(view)) {
                                        constraintSet2.setVisibility(com.lorvodex.matrix.R.id.noteContentMask, View.VISIBLE);
                                    }
                                    constraintSet2.setAlpha(com.lorvodex.matrix.R.id.noteContentMask, ratio);
                                    constraintSet2.applyTo(NoteContentController.this.getParentConstraintLayout());
                                }
                            } else {
                                constraintSet2.setVisibility(com.lorvodex.matrix.R.id.noteContentMask, View.GONE);
                                constraintSet2.applyTo(NoteContentController.this.getParentConstraintLayout());
                            }
                            // Sent on every call, even without a mask view: ratio 0.4 sends (true,
                            // 0.4) and ratio 0 sends (false, 0).
                            NoteContentController.this.getNoteContentExpendSubject().onNext(new ContentExpandEvent(ratio > 0, ratio));
                        }

                        @Override
                        public void expand() {
                            VideoFeedTrackUtils.Companion.trackMuteChange(position, false, NoteContentController.this.getRepo().getVideoFeedData().getPageType(), feed.getTrackId(), feed, NoteContentController.this.getRepo().getVideoFeedData().getPageId());
                            NoteContentController.this.getNoteContentExpendSubject().onNext(new ContentExpandEvent(false, -1.0f));
                        }
                    });
                    // Returning here skips the throws below, which are reached only when
                    // parentConstraintLayout is null.
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("parentConstraintLayout");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("parentConstraintLayout");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("parentConstraintLayout");
        throw null;
    }

    @Override
    public void onUpdateData(Function0<Integer> position, NoteFeed noteFeed, Object payload) {
        // Renders for a null payload, an empty-list payload or the WITHOUT_VIDEO payload; any
        // other payload is ignored. position is evaluated only when a render happens.
        if (payload == null || ((payload instanceof List) && ((List) payload).isEmpty())) {
            renderFeed(noteFeed, position.invoke().intValue());
        }
        if (payload == VideoFeedPayload.WITHOUT_VIDEO) {
            renderFeed(noteFeed, position.invoke().intValue());
        }
    }

    public final void renderFeed(NoteFeed noteFeed, int position) {
        VideoNoteContentPresenter presenter = getPresenter();
        // Content is bound before the mask setup, so the expand listener is installed on a
        // presenter that already holds this feed.
        presenter.bindContent(noteFeed, position);
        setupNoteContentMask(noteFeed, position);
    }

    @Override
    public void onAttach(Bundle bundle) {
        super.onAttach(bundle);
        // Subscriptions are made one after another, so a null followLeadSubject throws before any
        // is made. A null collapseEvent throws after the follow-guide subscription is already
        // active.
        BehaviorSubject<FollowGuideClickEvent> behaviorSubject = this.followLeadSubject;
        if (behaviorSubject != null) {
            ViewClicks.observe(behaviorSubject, this, new Function1<FollowGuideClickEvent, Unit>() {
                @Override
                public Unit invoke(FollowGuideClickEvent event) {
                    // Only events with needToggle set flip the expansion; all others are dropped.
                    if (event.getNeedToggle()) {
                        NoteContentController.this.getPresenter().toggleExpand();
                    }
                    return Unit.INSTANCE;
                }
            }, new LogErrorReference(ErrorLogger.errorHandler));
            Observable<NoteContentEvent> observable = this.collapseEvent;
            if (observable != null) {
                ViewClicks.observe(observable, this, new Function1<NoteContentEvent, Unit>() {
                    @Override
                    public Unit invoke(NoteContentEvent event) {
                        // Every event toggles the expansion; the event's contents are never read.
                        NoteContentController.this.getPresenter().toggleExpand();
                        return Unit.INSTANCE;
                    }
                });
                // Errors raised while handling topic actions go to ErrorLogger.e.
                ViewClicks.observe(getPresenter().getTopicActionSubject2(), this, new Function1<VideoItemTopicAction, Unit>() {
                    @Override
                    public Unit invoke(VideoItemTopicAction videoItemTopicAction) {
                        handleTopicAction(videoItemTopicAction);
                        return Unit.INSTANCE;
                    }

                    private void handleTopicAction(VideoItemTopicAction action) {
                        // Looks up the feed and position in the repository by the topic data's id
                        // instead of using the bound feed; when no feed matches, the action is
                        // dropped.
                        Pair<NoteFeed, Integer> feedWithPosition = getRepo().getFeedAndPosition(action.getData().getId());
                        NoteFeed feed = feedWithPosition.getFirst();
                        if (feed == null) {
                            return;
                        }
                        int position = feedWithPosition.getSecond().intValue();
                        switch (action.getType()) {
                            case MUSIC_TAG_IMPRESSION: {
                                // Tracked only when the extra is a MusicExtra. The keyword falls
                                // back to an empty string when otherData is not a String, and the
                                // track id comes from the topic's note rather than the feed.
                                Object data = action.getData().getExtra();
                                if (data instanceof VideoTopicItemViewBinder.TopicItem.MusicExtra) {
                                    VideoTopicItemViewBinder.TopicItem.MusicExtra noteTopic = (VideoTopicItemViewBinder.TopicItem.MusicExtra) data;
                                    Object extra = action.getOtherData();
                                    String keyword = extra instanceof String ? (String) extra : "";
                                    VideoFeedTrackUtils.Companion.trackMusicImpression(position, keyword, feed, getRepo().getVideoFeedData().getPageId(), noteTopic.getNote().getTrackId());
                                }
                                return;
                            }
                            case COUPONS_TAG_IMPRESSION:
                                VideoFeedTrackUtils.Companion.trackVideoNoteShow(getRepo().getVideoFeedData().getPageId(), getRepo().getVideoFeedData().getPageType(), feed, feed.getTrackId(), position);
                                return;
                            case NEW_PRODUCT_IMPRESSION:
                                VideoFeedTrackUtils.Companion.trackVideoNoteClick(getRepo().getVideoFeedData().getPageId(), getRepo().getVideoFeedData().getPageType(), feed, feed.getTrackId(), position);
                                return;
                            // Extras that are not GoodsTagData are ignored. Goods type 1 is
                            // tracked as a goods click with the goods count and track extra; any
                            // other type is tracked as a guide click.
                            case GOODS_TAG_IMPRESSION: {
                                Object extra = action.getOtherData();
                                if (extra instanceof GoodsTagData) {
                                    GoodsTagData goodsTag = (GoodsTagData) extra;
                                    if (goodsTag.getGoodsType() == 1) {
                                        VideoFeedTrackUtils.Companion.trackGoodsClick(getRepo().getVideoFeedData().getPageId(), getRepo().getVideoFeedData().getPageType(), feed, NoteTrackUtils.getTrackExtra(feed), goodsTag.getGoodsCount(), feed.getTrackId(), 0, position);
                                        return;
                                    }
                                    VideoFeedTrackUtils.Companion.trackVideoGuideClick(getRepo().getVideoFeedData().getPageId(), getRepo().getVideoFeedData().getPageType(), feed, feed.getTrackId(), position);
                                }
                                return;
                            }
                            // Tracks the keyword with the current user's id; the account's user
                            // info must be a UserInfoImpl or the cast throws ClassCastException.
                            case FILTER_TAG_IMPRESSION: {
                                Object extra = action.getOtherData();
                                if (extra instanceof String) {
                                    UserFilterTracker.INSTANCE.trackKeywordClick(feed.getId(), NoteType.video_note, ((UserInfoImpl) AccountManager.INSTANCE.getUserInfo()).getUserid(), (String) extra, getRepo().getVideoFeedData().getPageType(), position, false);
                                }
                                return;
                            }
                            // Tracks by goods type as in the impression case, then opens the
                            // presenter's shop dialog. The dialog title is the related goods'
                            // layer title, or a fixed default when the related goods or its title
                            // is null.
                            case GOODS_TAG_CLICK: {
                                Object extra = action.getOtherData();
                                if (extra instanceof GoodsTagData) {
                                    GoodsTagData goodsTag = (GoodsTagData) extra;
                                    boolean isGoods = goodsTag.getGoodsType() == 1;
                                    if (isGoods) {
                                        VideoFeedTrackUtils.Companion.trackGoodsClick(getRepo().getVideoFeedData().getPageId(), getRepo().getVideoFeedData().getPageType(), feed, NoteTrackUtils.getTrackExtra(feed), goodsTag.getGoodsCount(), feed.getTrackId(), 0, position);
                                    } else {
                                        VideoFeedTrackUtils.Companion.trackVideoGuideClick(getRepo().getVideoFeedData().getPageId(), getRepo().getVideoFeedData().getPageType(), feed, feed.getTrackId(), position);
                                    }
                                    RelatedGoods relatedGoods = feed.getRelatedGoods();
                                    String layerTitle;
                                    if (relatedGoods == null || (layerTitle = relatedGoods.getLayerTitle()) == null) {
                                        layerTitle = "\u5546\u54c1\u5217\u8868";
                                    }
                                    getPresenter().showShopDialog(getActivity(), feed, goodsTag.getGoodsCount(), isGoods, getRepo().getVideoFeedData().getPageId(), getRepo().getVideoFeedData().getPageType(), layerTitle);
                                }
                                return;
                            }
                            // Always tracked as a guide click; a VideoShopDialog is then built
                            // directly from the feed, the goods count and whether the type is 1,
                            // and shown.
                            case COUPONS_TAG_CLICK: {
                                Object extra = action.getOtherData();
                                if (extra instanceof GoodsTagData) {
                                    GoodsTagData goodsTag = (GoodsTagData) extra;
                                    VideoFeedTrackUtils.Companion.trackVideoGuideClick(getRepo().getVideoFeedData().getPageId(), getRepo().getVideoFeedData().getPageType(), feed, feed.getTrackId(), position);
                                    boolean isGoods = goodsTag.getGoodsType() == 1;
                                    new VideoShopDialog(getActivity(), new VideoShopInfo(feed.getId(), goodsTag.getGoodsCount(), isGoods, getRepo().getVideoFeedData().getPageId(), getRepo().getVideoFeedData().getPageType(), "video", feed.getType(), feed.getUser().getId(), NoteTrackUtils.getTrackExtra(feed), "\u4f18\u60e0\u5238", null, false)).show();
                                }
                                return;
                            }
                            // The filter opens only when the network reports internet capability,
                            // otherwise a toast is shown; the click is tracked in both cases.
                            case VIDEO_FILTER_CLICK: {
                                Object extra = action.getOtherData();
                                if (extra instanceof String) {
                                    String filterId = (String) extra;
                                    if (NetworkConnManager.instance.hasInternetCapability()) {
                                        FilterLauncher.INSTANCE.launch(getActivity(), filterId, feed.getId(), getRepo().getVideoFeedData().getPageType(), position, false);
                                    } else {
                                        ToastUtils.show(com.lorvodex.matrix.R.string.matrix_filter_net_not_connect);
                                    }
                                    UserFilterTracker.INSTANCE.trackFilterClick(feed.getId(), NoteType.video_note, ((UserInfoImpl) AccountManager.INSTANCE.getUserInfo()).getUserid(), filterId, getRepo().getVideoFeedData().getPageType(), position, false);
                                }
                                return;
                            }
                            // NEWPRODUCT tags track a guide click and open the tag link. MUSIC
                            // tags route to the music page, track a music click and return without
                            // opening the link. All other tags track a tag click and open the
                            // link.
                            case TAG_CLICK: {
                                if (action.getData().getType() == VideoTopicItemViewBinder.TopicType.NEWPRODUCT) {
                                    VideoFeedTrackUtils.Companion.trackVideoGuideClick(getRepo().getVideoFeedData().getPageId(), getRepo().getVideoFeedData().getPageType(), feed, feed.getTrackId(), position);
                                } else {
                                    if (action.getData().getType() == VideoTopicItemViewBinder.TopicType.MUSIC) {
                                        // The music page gets the tag id, tag name, feed id and
                                        // position, and its URL and bundle are passed to the
                                        // router.
                                        Page page = new MusicPage(action.getData().getTagId(), null, action.getData().getName(), null, feed.getId(), position, false);
                                        Routers.build(page.getUrl(), PageExtensionsKt.toBundle(page)).open(getActivity());
                                        VideoFeedTrackUtils.Companion.trackMusicClick(position, action.getData().getId(), feed, getRepo().getVideoFeedData().getPageId(), feed.getTrackId());
                                        return;
                                    }
                                    VideoFeedTrackUtils.Companion.trackTagClick(position, feed, getRepo().getVideoFeedData().getPageType(), action.getData());
                                }
                                Routers.build(action.getData().getLink()).open(getActivity());
                                return;
                            }
                            // Action types not listed above are ignored.
                            default:
                                return;
                        }
                    }
                }, new ErrorReference(ErrorLogger.errorHandler));
                // Returning here skips the throws below, which are reached only when collapseEvent
                // or followLeadSubject is null.
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("collapseEvent");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("followLeadSubject");
        throw null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Each getter returns its field, or throws UninitializedPropertyAccessException naming the
     * field while it is still null.
     */
    public final XhsActivity getActivity() {
        XhsActivity xhsActivity = this.activity;
        if (xhsActivity != null) {
            return xhsActivity;
        }
        Intrinsics.throwUninitializedPropertyAccessException("activity");
        throw null;
    }

    public final VideoFeedGuideManager getGuideManager() {
        VideoFeedGuideManager videoFeedGuideManager = this.guideManager;
        if (videoFeedGuideManager != null) {
            return videoFeedGuideManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("guideManager");
        throw null;
    }

    public final BehaviorSubject<ContentExpandEvent> getNoteContentExpendSubject() {
        BehaviorSubject<ContentExpandEvent> behaviorSubject = this.noteContentExpendSubject;
        if (behaviorSubject != null) {
            return behaviorSubject;
        }
        Intrinsics.throwUninitializedPropertyAccessException("noteContentExpendSubject");
        throw null;
    }

    public final ConstraintLayout getParentConstraintLayout() {
        ConstraintLayout constraintLayout = this.parentConstraintLayout;
        if (constraintLayout != null) {
            return constraintLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("parentConstraintLayout");
        throw null;
    }

    public final VideoFeedRepository getRepo() {
        VideoFeedRepository videoFeedRepository = this.repo;
        if (videoFeedRepository != null) {
            return videoFeedRepository;
        }
        Intrinsics.throwUninitializedPropertyAccessException("repo");
        throw null;
    }
}
