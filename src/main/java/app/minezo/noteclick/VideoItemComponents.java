package app.minezo.noteclick;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvodex.matrix.R;
import com.lorvodex.matrix.minezo.entities.CollectionInfo;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.v2.videofeed.bean.VideoFeedData;
import com.lorvodex.matrix.v2.videofeed.item.widget.VideoFeedVideoWidget;
import com.lorvodex.redview.LiveAvatarView;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.feed.action.EngageType;
import app.feed.action.EngagesAction;
import app.feed.action.OtherActions;
import app.feed.action.VideoActions;
import app.feed.action.VideoItemTopicAction;
import app.feed.action.VideoStatusActions;
import app.feed.item.VideoItemComponentsHolder;
import app.feed.operate.VideoFeedRepository;
import app.lib.ads.tracker.AdvertTrackerBuilderFactory;
import app.matrix.common.helper.NoteItemHelper;
import app.utils.rx.ViewClicks;
import app.utils.view.ViewUtils2;
import app.videofeed.notefeed.presenter.FeedItemView;
import app.videofeed.danmaku.component.DanmakuEvent;
import app.videofeed.vote.action.VoteItemCallback;
import feed.component.ComponentsViewHolder;
import feed.component.CompositeComponent;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

/**
 * The video feed item as one component tree (the binder of VideoFeedItemController): it lays out the item's video,
 * top bar, author row, engage bar, collection bar, next-step and illegal bars, binds the note into them, and turns each
 * tap into the item's streams through the click mappers (back, share, author, avatar, collection, next step, illegal as
 * OtherActions; like, collect and comment as EngagesAction; a tap on the video as the item's position, which comes
 * back as a pause/play refresh). Its danmaku switch (DanmakuController) turns the viewer's danmakus on or off. The
 * streams are shared by every holder it binds.
 */
public final class VideoItemComponents extends CompositeComponent<NoteFeed, VideoItemComponents.NoteHolder> {
    private final PublishSubject<Integer> positionSubject = PublishSubject.create();
    private final PublishSubject<VideoItemTopicAction> topicActionSubject = PublishSubject.create();
    private final PublishSubject<VideoActions> videoActionSubject = PublishSubject.create();
    private final PublishSubject<OtherActions> otherActionSubject = PublishSubject.create();
    private final PublishSubject<VideoStatusActions> videoStatusSubject = PublishSubject.create();
    private final PublishSubject<EngagesAction> engageActionSubject = PublishSubject.create();
    /** What the item's danmaku controls ask of its danmaku layer (send, seek, show, hide). */
    private final BehaviorSubject<DanmakuEvent> danmakuEventSubject = BehaviorSubject.create();

    private AdvertTrackerBuilderFactory advertTrackerBuilderFactory;
    private VoteItemCallback voteItemCallback;
    private NoteItemHelper noteItemHelper;
    private MultiTypeAdapter adapter;
    /** True when the page was opened from a profile. */
    public boolean fromProfile;
    private VideoFeedRepository videoFeedRepo;
    private VideoFeedData videoFeedData;

    @Override
    public int getLayoutId() {
        return R.layout.matrix_video_item_components;
    }

    /** Inflates the item into a NoteHolder, which also carries the holders of any child components. */
    @Override
    public ComponentsViewHolder inflateHolder(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        return new NoteHolder(super.inflateHolder(inflater, viewGroup, attachToParent));
    }

    /**
     * Binds the children, the note's video, author, title and collection, then the taps. Each bind replaces the views'
     * click listeners, so a rebound holder reports the note it now shows.
     */
    @Override
    public void bind(NoteHolder holder, NoteFeed item) {
        super.bind(holder, item);
        ((LiveAvatarView) holder.getView(R.id.matrixAvatarView)).setAvatarImage(item.getUser().getImage());
        ((TextView) holder.getView(R.id.matrixNickNameView)).setText(item.getUser().getName());
        ((TextView) holder.getView(R.id.noteTitle)).setText(item.getTitle());
        ((VideoFeedVideoWidget) holder.getView(R.id.videoWidget)).bindNote(holder.getContainerView(), item,
                holder.getOriginPosition(), null, null);
        CollectionInfo collection = item.getCollectionInfo();
        View collectionLayout = holder.getView(R.id.collectionLayout);
        if (collection != null) {
            ViewUtils2.show(collectionLayout);
            ((TextView) holder.getView(R.id.collectionName)).setText(collection.getName());
        } else {
            ViewUtils2.hide(collectionLayout);
        }
        clicks(holder, R.id.backButton).map(new BackClickMapper(item, holder)).subscribe(otherActionSubject);
        clicks(holder, R.id.shareButton).map(new ShareClickMapper(item, holder)).subscribe(otherActionSubject);
        clicks(holder, R.id.matrixNickNameView).map(new UserClickMapper(item, holder)).subscribe(otherActionSubject);
        clicks(holder, R.id.matrixAvatarView).map(new UserProfileClickMapper(item, holder)).subscribe(otherActionSubject);
        clicks(holder, R.id.collectionLayout).map(new CollectionClickMapper(item, holder)).subscribe(otherActionSubject);
        clicks(holder, R.id.nnsLayout).map(new NnsClickMapper(item, holder)).subscribe(otherActionSubject);
        clicks(holder, R.id.videoIllegalInfoLayout).map(new IllegalClickMapper(item, holder)).subscribe(otherActionSubject);
        clicks(holder, R.id.mediaContent).map(new PagePositionMapper(holder)).subscribe(positionSubject);
        clicks(holder, R.id.speedSettingBtn).subscribe(new SpeedGuideHider(holder));
        // The engage bar: like or unlike and collect or uncollect by the note's state, and comment.
        FeedItemView engages = new FeedItemView(holder.getContainerView());
        engages.bind(item);
        engages.likeClicks().map(it -> new EngagesAction(item.getLiked() ? EngageType.UN_LIKE : EngageType.LIKE,
                holder.getOriginPosition(), item, null)).subscribe(engageActionSubject);
        engages.collectClicks().map(it -> new EngagesAction(item.getCollected() ? EngageType.UN_COLLECT : EngageType.COLLECT,
                holder.getOriginPosition(), item, null)).subscribe(engageActionSubject);
        engages.commentClicks().map(it -> new EngagesAction(EngageType.COMMENT, holder.getOriginPosition(), item,
                holder.getContainerView())).subscribe(engageActionSubject);
        DanmakuController danmaku = new DanmakuController(holder.getContainerView(), null, danmakuEventSubject);
        danmaku.bindFeed(item);
        danmaku.observeScroll();
    }

    /** The page's refresh after a tap on the video (VIDEO_PAUSE_OR_PLAY) pauses a playing video and plays a paused one. */
    @Override
    public void bindPayloads(NoteHolder holder, NoteFeed item, List<?> payloads) {
        super.bindPayloads(holder, item, payloads);
        if (payloads.contains(VideoFeedPayload.VIDEO_PAUSE_OR_PLAY)) {
            VideoFeedVideoWidget video = (VideoFeedVideoWidget) holder.getView(R.id.videoWidget);
            if (video.isPlaying()) {
                video.toggleVideoPlayback(true);
            } else {
                video.startPlayback(true);
            }
        }
    }

    private static Observable<kotlin.Unit> clicks(NoteHolder holder, int id) {
        return ViewClicks.clicks(holder.getView(id));
    }

    public PublishSubject<Integer> getPositionSubject() {
        return positionSubject;
    }

    public PublishSubject<VideoItemTopicAction> getTopicActionSubject() {
        return topicActionSubject;
    }

    public PublishSubject<VideoActions> getVideoActionSubject() {
        return videoActionSubject;
    }

    public PublishSubject<OtherActions> getOtherActionSubject() {
        return otherActionSubject;
    }

    public PublishSubject<VideoStatusActions> getVideoStatusSubject() {
        return videoStatusSubject;
    }

    public PublishSubject<EngagesAction> getEngageActionSubject() {
        return engageActionSubject;
    }

    public void setAdvertTrackerBuilderFactory(AdvertTrackerBuilderFactory advertTrackerBuilderFactory) {
        this.advertTrackerBuilderFactory = advertTrackerBuilderFactory;
    }

    public void setVoteItemCallback(VoteItemCallback voteItemCallback) {
        this.voteItemCallback = voteItemCallback;
    }

    public void setNoteItemHelper(NoteItemHelper noteItemHelper) {
        this.noteItemHelper = noteItemHelper;
    }

    public void setAdapter(MultiTypeAdapter adapter) {
        this.adapter = adapter;
    }

    public void setVideoFeedRepo(VideoFeedRepository videoFeedRepo) {
        this.videoFeedRepo = videoFeedRepo;
    }

    public void setVideoFeedData(VideoFeedData videoFeedData) {
        this.videoFeedData = videoFeedData;
    }

    /**
     * The holder of one video item: its views, its adapter position (originPosition, read when asked) and its child
     * components' holders. Being a VideoItemComponentsHolder, the page resets its video widget when the list settles.
     */
    public static final class NoteHolder extends VideoItemComponentsHolder {
        public NoteHolder(ComponentsViewHolder inflated) {
            super(inflated.getContainerView());
            this.componentsMap = inflated.componentsMap;
        }
    }
}
