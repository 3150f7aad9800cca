/*
 * Drives one note item in a video feed, turning like, collect and comment clicks from its
 * FeedItemView into guide-manager records, tracking events, repository requests and adapter
 * updates. onAttach subscribes the three click streams, and onUpdateData stores the current
 * NoteFeed and position supplier that every later handler reads, rebinding the view by payload.
 * Likes and first-time collects are handed to LoginGuard.runAfterLogin as LikeAction or
 * CollectAction, while cancelling a collect calls the repository directly. Repository results
 * arrive as a new note list plus a DiffUtil result, which dispatchDiff applies to the shared
 * MultiTypeAdapter.
 */
package app.videofeed.notefeed.presenter;

import android.os.Bundle;

import androidx.recyclerview.widget.DiffUtil;

import com.uber.autodispose.AutoDispose;
import com.lorvodex.account.entities.UserInfo;
import com.lorvodex.entities.ImageBean;
import com.lorvodex.entities.VideoInfo;
import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.minezo.widgets.CollectSuccessTipView;
import com.lorvodex.matrix.minezo.widgets.CollectToBoardPopWindow;
import com.lorvodex.matrix.videofeed.utils.VideoFeedGuideManager;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import app.account.AccountManager;
import app.board.BoardManager;
import app.board.event.BoardUpdater;
import app.lib.notes.entities.collect.CollectBoardInfo;
import app.lib.matrix.entities.collect.CollectNoteInfo;
import app.error.ErrorLogger;
import app.core.matrix.base.utils.LoginGuard;
import app.feed.controls.ScreenOrientationListener;
import app.feed.operate.VideoFeedRepository;
import app.feed.track.VideoFeedTrackUtils;
import app.minezo.noteclick.VideoFeedPayload;
import app.timely.stats.NoteStatsCache;
import app.utils.rx.ViewClicks;
import app.widgets.toast.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.functions.Consumer;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import com.uber.autodispose.ObservableSubscribeProxy;

import lorvodex.lifecycle.LifecycleComponentController;

public final class VideoFeedNotePresenter
    extends LifecycleComponentController<FeedItemView, VideoFeedNotePresenter, EngageLinker, NoteFeed> {

  /**
   * This and the seven fields after it are written by NoteFeedPresenterInjector; each read site
   * checks for null and throws UninitializedPropertyAccessException, so every dependency must be
   * set before the first click is handled.
   */
  public XhsActivity activity;

  public MultiTypeAdapter adapter;

  public VideoFeedGuideManager guideManager;

  public VideoFeedRepository repo;

  public ScreenOrientationListener screenOrientationListener;

  public NoteStatsCache timelyRecInterfaceParamHelper;

  /**
   * Gets true from commentClick when the note already has at least one comment.
   */
  public Observer<Boolean> commentModuleEventObserver;

  /**
   * Gets Unit from commentClick when the note's comment count is zero or less.
   */
  public Observer<Unit> inputCommentObserver;
  // Empty placeholder note until real data is bound
  public NoteFeed noteFeed = new NoteFeed();
  /**
   * Yields -1 until onUpdateData installs the real supplier; handlers call it at each use instead
   * of caching it, so with the default, LikeAction's getOrNull lookup finds nothing and tracking
   * reports position -1.
   */
  public Function0<Integer> positionProvider = MinusOneProvider.INSTANCE;
  /**
   * Changed only by the three orientation payloads in onUpdateData, and passed to showGuide after
   * a successful like or collect.
   */
  public boolean isLandscape = false;

  public final XhsActivity getActivity() {
    XhsActivity xhsActivity = activity;
    if (xhsActivity == null) {
      // Always throws, so the return below is reached only when the field is set; the other
      // getters follow the same pattern.
      Intrinsics.throwUninitializedPropertyAccessException("activity");
    }
    return xhsActivity;
  }

  public final MultiTypeAdapter getAdapter() {
    MultiTypeAdapter multiTypeAdapter = adapter;
    if (multiTypeAdapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("adapter");
    }
    return multiTypeAdapter;
  }

  public final VideoFeedRepository getRepo() {
    VideoFeedRepository videoFeedRepository = repo;
    if (videoFeedRepository == null) {
      Intrinsics.throwUninitializedPropertyAccessException("repo");
    }
    return videoFeedRepository;
  }

  @Override  // lorvodex.lifecycle.LifecycleComponentController
  public void onAttach(Bundle bundle) {
    super.onAttach(bundle);
    // Bound function reference: getName and getSignature are reflection metadata, and invoke calls
    // likeClick on the receiver passed to super; the two classes below do the same for
    // collectClick and commentClick.
    final class LikeClickReference extends FunctionReference implements Function0 {
      LikeClickReference(VideoFeedNotePresenter presenter) {
        super(0, presenter);
      }

      public final String getName() {
        return "likeClick";
      }

      public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(VideoFeedNotePresenter.class);
      }

      public final String getSignature() {
        return "likeClick()V";
      }

      @Override
      public Object invoke() {
        ((VideoFeedNotePresenter) receiver).likeClick();
        return Unit.INSTANCE;
      }
    }
    // Subscriptions are made once per attach; the handlers read noteFeed and positionProvider at
    // click time, so later onUpdateData calls need no resubscribe.
    ViewClicks.subscribe(((FeedItemView) getPresenter()).likeClicks(), this, new LikeClickReference(this));
    final class CollectClickReference extends FunctionReference implements Function0 {
      CollectClickReference(VideoFeedNotePresenter presenter) {
        super(0, presenter);
      }

      public final String getName() {
        return "collectClick";
      }

      public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(VideoFeedNotePresenter.class);
      }

      public final String getSignature() {
        return "collectClick()V";
      }

      @Override
      public Object invoke() {
        ((VideoFeedNotePresenter) receiver).collectClick();
        return Unit.INSTANCE;
      }
    }
    ViewClicks.subscribe(((FeedItemView) getPresenter()).collectClicks(), this, new CollectClickReference(this));
    final class CommentClickReference extends FunctionReference implements Function0 {
      CommentClickReference(VideoFeedNotePresenter presenter) {
        super(0, presenter);
      }

      public final String getName() {
        return "commentClick";
      }

      public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(VideoFeedNotePresenter.class);
      }

      public final String getSignature() {
        return "commentClick()V";
      }

      @Override
      public Object invoke() {
        ((VideoFeedNotePresenter) receiver).commentClick();
        return Unit.INSTANCE;
      }
    }
    ViewClicks.subscribe(((FeedItemView) getPresenter()).commentClicks(), this, new CommentClickReference(this));
  }

  @Override  // lorvodex.lifecycle.LifecycleComponentController
  public void onUpdateData(Function0<Integer> position, NoteFeed data, Object payload) {
    Intrinsics.checkParameterIsNotNull(position, "position");
    Intrinsics.checkParameterIsNotNull(data, "data");
    // Stored before any binding and for every payload, orientation-only ones included, so click
    // handlers act on the latest note and position.
    noteFeed = data;
    positionProvider = position;
    // Payloads are compared by reference: LIKE, COLLECT and COMMENT rebind just that part,
    // WITHOUT_VIDEO and null rebind the whole item, the orientation payloads only set isLandscape,
    // and any other payload stores the data without touching the view.
    if (payload == VideoFeedPayload.LIKE) {
      ((FeedItemView) getPresenter()).bindLike(data, true);
    } else if (payload == VideoFeedPayload.COLLECT) {
      ((FeedItemView) getPresenter()).bindCollect(data);
    } else if (payload == VideoFeedPayload.COMMENT) {
      ((FeedItemView) getPresenter()).bindComment(data);
    } else if (payload == VideoFeedPayload.WITHOUT_VIDEO) {
      ((FeedItemView) getPresenter()).bind(data);
    } else if (payload == VideoFeedPayload.ORIENTATION_LANDSCAPE_LEFT) {
      isLandscape = true;
    } else if (payload == VideoFeedPayload.ORIENTATION_LANDSCAPE_RIGHT) {
      isLandscape = true;
    } else if (payload == VideoFeedPayload.ORIENTATION_PORTRAIT) {
      isLandscape = false;
    } else if (payload == null) {
      ((FeedItemView) getPresenter()).bind(data);
    }
  }

  public final void likeClick() {
    // Toggles against the current state: a note that is already liked gives isLike false, so the
    // same button sends an unlike.
    boolean isLike = !noteFeed.getLiked();
    VideoFeedGuideManager videoFeedGuideManager = guideManager;
    if (videoFeedGuideManager == null) {
      Intrinsics.throwUninitializedPropertyAccessException("guideManager");
    }
    // The action record and the show tracking happen before the login check, so they run even if
    // runAfterLogin never invokes the action.
    videoFeedGuideManager.recordAction("like");
    VideoFeedTrackUtils.Companion companion = VideoFeedTrackUtils.companion;
    NoteFeed feed = noteFeed;
    String trackId = feed.getTrackId();
    int intValue = positionProvider.invoke().intValue();
    VideoFeedRepository videoFeedRepository = repo;
    if (videoFeedRepository == null) {
      Intrinsics.throwUninitializedPropertyAccessException("repo");
    }
    String sourceId = videoFeedRepository.getVideoFeedData().getSourceId();
    VideoFeedRepository videoFeedRepository2 = repo;
    if (videoFeedRepository2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("repo");
    }
    String sourceExtra = videoFeedRepository2.getVideoFeedData().getSourceExtra();
    VideoFeedGuideManager videoFeedGuideManager2 = guideManager;
    if (videoFeedGuideManager2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("guideManager");
    }
    // Like tracking passes false and the autoplay flag, whereas the collect paths pass
    // isFullScreenTrack.
    companion.trackBoolFlagsShow(isLike, feed, trackId, intValue, sourceId, sourceExtra, false, videoFeedGuideManager2.isAutoPlayTrack());
    LoginGuard loginGuard = LoginGuard.INSTANCE;
    XhsActivity xhsActivity = activity;
    if (xhsActivity == null) {
      Intrinsics.throwUninitializedPropertyAccessException("activity");
    }
    // isLike is fixed here at click time, while LikeAction reads noteFeed and the position again
    // when it runs.
    loginGuard.runAfterLogin(xhsActivity, 1, new LikeAction(isLike), EmptyDismissAction.INSTANCE);
  }

  public final void commentClick() {
    // A count of zero or less signals inputCommentObserver; for example, 0 comments goes to
    // inputCommentObserver, while 3 comments sends true to commentModuleEventObserver.
    if (noteFeed.getCommentsCount() <= 0) {
      Observer<Unit> inputObserver = inputCommentObserver;
      if (inputObserver == null) {
        Intrinsics.throwUninitializedPropertyAccessException("inputCommentObserver");
      }
      inputObserver.onNext(Unit.INSTANCE);
      return;
    }
    Observer<Boolean> commentObserver = commentModuleEventObserver;
    if (commentObserver == null) {
      Intrinsics.throwUninitializedPropertyAccessException("commentModuleEventObserver");
    }
    commentObserver.onNext(true);
  }

  public final void collectClick() {
    // Un-collecting skips LoginGuard and calls the repository at once, while collecting goes
    // through collectNote's login check and the board window.
    if (noteFeed.getCollected()) {
      cancelCollect();
    } else {
      collectNote();
    }
  }

  public final void collectNote() {
    VideoFeedGuideManager videoFeedGuideManager = guideManager;
    if (videoFeedGuideManager == null) {
      Intrinsics.throwUninitializedPropertyAccessException("guideManager");
    }
    // Shares the "fav" record with cancelCollect; show tracking passes true here and false there,
    // which tells the two apart.
    videoFeedGuideManager.recordAction("fav");
    VideoFeedTrackUtils.Companion companion = VideoFeedTrackUtils.companion;
    NoteFeed feed = noteFeed;
    String trackId = feed.getTrackId();
    int intValue = positionProvider.invoke().intValue();
    VideoFeedRepository videoFeedRepository = repo;
    if (videoFeedRepository == null) {
      Intrinsics.throwUninitializedPropertyAccessException("repo");
    }
    String sourceId = videoFeedRepository.getVideoFeedData().getSourceId();
    VideoFeedRepository videoFeedRepository2 = repo;
    if (videoFeedRepository2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("repo");
    }
    String sourceExtra = videoFeedRepository2.getVideoFeedData().getSourceExtra();
    VideoFeedGuideManager videoFeedGuideManager2 = guideManager;
    if (videoFeedGuideManager2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("guideManager");
    }
    companion.trackBoolShow(true, feed, trackId, intValue, sourceId, sourceExtra, videoFeedGuideManager2.isFullScreenTrack());
    LoginGuard loginGuard = LoginGuard.INSTANCE;
    XhsActivity xhsActivity = activity;
    if (xhsActivity == null) {
      Intrinsics.throwUninitializedPropertyAccessException("activity");
    }
    // CollectAction is the callback for after login; EmptyAction fills the second callback slot
    // and does nothing.
    loginGuard.runAfterLogin(xhsActivity, 2, new CollectAction(), EmptyAction.INSTANCE);
  }

  /**
   * Called from the collect window's dismiss listener to decide whether orientation listening
   * resumes after CollectAction turned it off.
   */
  public final void orientationClick() {
    float whRatio;
    // The listener is enabled only when 1 / whRatio <= 0.58, that is, for a whRatio of about 1.72
    // or more: a 16:9 video (1.78) gives 0.5625 and enables it, while a square video gives 1 and
    // disables it.
    float ratioBase = 1;
    VideoInfo video = noteFeed.getVideo();
    if (video != null) {
      whRatio = video.getWhRatio();
    } else {
      // Without a video the ratio counts as 1, which always lands on the disable side.
      whRatio = 1.0f;
    }
    // Orientation changes are only enabled for videos past this aspect ratio threshold
    if (ratioBase / whRatio <= 0.58f) {
      ScreenOrientationListener orientationListener = screenOrientationListener;
      if (orientationListener == null) {
        Intrinsics.throwUninitializedPropertyAccessException("screenOrientationListener");
      }
      orientationListener.enable();
      return;
    }
    ScreenOrientationListener orientationListener2 = screenOrientationListener;
    if (orientationListener2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("screenOrientationListener");
    }
    orientationListener2.disable();
  }

  public final void cancelCollect() {
    VideoFeedGuideManager videoFeedGuideManager = guideManager;
    if (videoFeedGuideManager == null) {
      Intrinsics.throwUninitializedPropertyAccessException("guideManager");
    }
    videoFeedGuideManager.recordAction("fav");
    VideoFeedTrackUtils.Companion companion = VideoFeedTrackUtils.companion;
    NoteFeed feed = noteFeed;
    String trackId = feed.getTrackId();
    int intValue = positionProvider.invoke().intValue();
    VideoFeedRepository videoFeedRepository = repo;
    if (videoFeedRepository == null) {
      Intrinsics.throwUninitializedPropertyAccessException("repo");
    }
    String sourceId = videoFeedRepository.getVideoFeedData().getSourceId();
    VideoFeedRepository videoFeedRepository2 = repo;
    if (videoFeedRepository2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("repo");
    }
    String sourceExtra = videoFeedRepository2.getVideoFeedData().getSourceExtra();
    VideoFeedGuideManager videoFeedGuideManager2 = guideManager;
    if (videoFeedGuideManager2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("guideManager");
    }
    companion.trackBoolShow(false, feed, trackId, intValue, sourceId, sourceExtra, videoFeedGuideManager2.isFullScreenTrack());
    // The user's collected count drops by one and the board update event fires before the request
    // is sent, whatever its outcome.
    UserInfo userInfo = AccountManager.getUserInfo();
    userInfo.setCollectedNotesNum(userInfo.getCollectedNotesNum() - 1);
    BoardManager boardManager = BoardManager.companion.getInstance();
    // Either the BoardManager instance or its updater may be null; the event is then skipped.
    if (boardManager != null) {
      BoardUpdater updater = boardManager.getUpdater();
      if (updater != null) {
        updater.sendBoardUpdateEvent();
      }
    }
    VideoFeedRepository videoFeedRepository3 = repo;
    if (videoFeedRepository3 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("repo");
    }
    // AutoDispose disposes the subscription when this controller's lifecycle scope ends, so
    // results arriving later do not reach the adapter.
    Object converted = videoFeedRepository3.cancelCollect(noteFeed).as(AutoDispose.autoDisposable(this));
    Intrinsics.checkExpressionValueIsNotNull(converted, "this.`as`(AutoDispose.autoDisposable(provider))");
    ((ObservableSubscribeProxy) converted).subscribe(new Consumer<Pair<? extends ArrayList<NoteFeed>, ? extends DiffUtil.DiffResult>>() {
      @Override
      public final void accept(Pair<? extends ArrayList<NoteFeed>, ? extends DiffUtil.DiffResult> pair) {
        // Tap tracking runs only on success and re-reads noteFeed and the position at result time,
        // which may differ from the values tracked at click.
        VideoFeedTrackUtils.companion.trackBoolTap(false, noteFeed, noteFeed.getTrackId(), positionProvider.invoke().intValue(), getRepo().getVideoFeedData().getSourceId(), getRepo().getVideoFeedData().getSourceExtra(), getGuideManager().isFullScreenTrack());
        VideoFeedNotePresenter videoFeedNotePresenter = VideoFeedNotePresenter.this;
        Intrinsics.checkExpressionValueIsNotNull(pair, "it");
        videoFeedNotePresenter.dispatchDiff(pair);
      }
    }, new ConsumerAdapter(new CancelCollectErrorRef(ErrorLogger.INSTANCE)));
  }

  public final void requestLike(final NoteFeed feed, final int position, final boolean isLike) {
    VideoFeedRepository videoFeedRepository = repo;
    if (videoFeedRepository == null) {
      Intrinsics.throwUninitializedPropertyAccessException("repo");
    }
    // updateLikeState yields the new note list and its DiffUtil result; failures go to
    // LikeErrorRef, which only logs them.
    Object converted = videoFeedRepository.updateLikeState(feed, isLike).as(AutoDispose.autoDisposable(this));
    Intrinsics.checkExpressionValueIsNotNull(converted, "this.`as`(AutoDispose.autoDisposable(provider))");
    ((ObservableSubscribeProxy) converted).subscribe(new Consumer<Pair<? extends ArrayList<NoteFeed>, ? extends DiffUtil.DiffResult>>() {
      @Override
      public final void accept(Pair<? extends ArrayList<NoteFeed>, ? extends DiffUtil.DiffResult> pair) {
        // Tracks the feed and position passed by the caller, not the presenter's current fields.
        VideoFeedTrackUtils.companion.trackBoolFlagTap(isLike, feed, feed.getTrackId(), position, getRepo().getVideoFeedData().getSourceId(), getRepo().getVideoFeedData().getSourceExtra(), false, getGuideManager().isAutoPlayTrack());
        VideoFeedNotePresenter videoFeedNotePresenter = VideoFeedNotePresenter.this;
        Intrinsics.checkExpressionValueIsNotNull(pair, "it");
        videoFeedNotePresenter.dispatchDiff(pair);
        // Only a like, not an unlike, shows the guide; the final true contrasts with the false
        // that the collect path passes.
        if (isLike) {
          VideoFeedNotePresenter videoFeedNotePresenter2 = VideoFeedNotePresenter.this;
          videoFeedNotePresenter2.getGuideManager().showGuide(videoFeedNotePresenter2.noteFeed, ((FeedItemView) videoFeedNotePresenter2.getPresenter()).getItemView(), videoFeedNotePresenter2.isLandscape, true);
        }
      }
    }, new ConsumerAdapter(new LikeErrorRef(ErrorLogger.INSTANCE)));
  }

  public final void dispatchDiff(Pair<? extends ArrayList<NoteFeed>, ? extends DiffUtil.DiffResult> pair) {
    MultiTypeAdapter multiTypeAdapter = adapter;
    if (multiTypeAdapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("adapter");
    }
    List list = (List) pair.getFirst();
    DiffUtil.DiffResult second = pair.getSecond();
    // The new items must be set before dispatchUpdatesTo so the change notifications apply to the
    // list the diff was computed for.
    multiTypeAdapter.setItems(list);
    MultiTypeAdapter multiTypeAdapter2 = adapter;
    if (multiTypeAdapter2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("adapter");
    }
    second.dispatchUpdatesTo(multiTypeAdapter2);
  }

  public final VideoFeedGuideManager getGuideManager() {
    VideoFeedGuideManager videoFeedGuideManager = guideManager;
    if (videoFeedGuideManager == null) {
      Intrinsics.throwUninitializedPropertyAccessException("guideManager");
    }
    return videoFeedGuideManager;
  }

  public final ScreenOrientationListener getScreenOrientationListener() {
    ScreenOrientationListener orientationListener = screenOrientationListener;
    if (orientationListener == null) {
      Intrinsics.throwUninitializedPropertyAccessException("screenOrientationListener");
    }
    return orientationListener;
  }

  public final NoteStatsCache getTimelyRecInterfaceParamHelper() {
    NoteStatsCache noteStatsCache = timelyRecInterfaceParamHelper;
    if (noteStatsCache == null) {
      Intrinsics.throwUninitializedPropertyAccessException("timelyRecInterfaceParamHelper");
    }
    return noteStatsCache;
  }

  public class LikeAction extends Lambda<Unit> implements Function0<Unit> {
    /**
     * Captured by likeClick at click time.
     */
    final boolean $isLike;

    public LikeAction(boolean isLike) {
      super(0);
      $isLike = isLike;
    }

    @Override
    public Unit invoke() {
      invokeVoid();
      return Unit.INSTANCE;
    }

    public final void invokeVoid() {
      // A like is shown at once: the adapter item at the current position gets liked set and
      // likedCount + 1, then rebinds with LIKE, so a count of 10 at position 4 becomes 11.
      // getOrNull and the instanceof check skip this when the position is -1, out of range, or
      // holds a non-NoteFeed item. An unlike changes nothing locally and relies on the diff.
      if ($isLike) {
        Object item = CollectionsKt.getOrNull(getAdapter().getItems(), positionProvider.invoke().intValue());
        if (!(item instanceof NoteFeed)) {
          item = null;
        }
        NoteFeed feed = (NoteFeed) item;
        if (feed != null) {
          feed.setLiked(true);
          feed.setLikedCount(feed.getLikedCount() + 1);
          getAdapter().notifyItemChanged(positionProvider.invoke().intValue(), VideoFeedPayload.LIKE);
        }
      }
      VideoFeedNotePresenter videoFeedNotePresenter = VideoFeedNotePresenter.this;
      // The request runs for both like and unlike, with the presenter's noteFeed and the position
      // read again here.
      videoFeedNotePresenter.requestLike(videoFeedNotePresenter.noteFeed, positionProvider.invoke().intValue(), $isLike);
      if ($isLike) {
        // Only likes mark the note id, with markBit1; CollectAction marks with markBit0.
        VideoFeedNotePresenter.this.getTimelyRecInterfaceParamHelper().markBit1(VideoFeedNotePresenter.this.noteFeed.getId());
      }
    }
  }

  public class CollectAction extends Lambda<Unit> implements Function0<Unit> {
    public CollectAction() {
      super(0);
    }

    @Override
    public Unit invoke() {
      invokeVoid();
      return Unit.INSTANCE;
    }

    public final void invokeVoid() {
      // Orientation changes stay off while the board window is open; its dismiss listener calls
      // orientationClick to decide again.
      VideoFeedNotePresenter.this.getScreenOrientationListener().disable();
      String id = VideoFeedNotePresenter.this.noteFeed.getId();
      // Uses the first image's URL, or an empty string when the list is empty, the first entry is
      // null or its URL is null.
      ImageBean bean = (ImageBean) CollectionsKt.getOrNull(VideoFeedNotePresenter.this.noteFeed.getImageList(), 0);
      String url;
      if (bean == null || (url = bean.getUrl()) == null) {
        url = "";
      }
      CollectNoteInfo collectNoteInfo = new CollectNoteInfo(id, url, "", 0, null);
      CollectToBoardPopWindow collectToBoardPopWindow = new CollectToBoardPopWindow(VideoFeedNotePresenter.this.getActivity(), ((FeedItemView) VideoFeedNotePresenter.this.getPresenter()).getParentView(), collectNoteInfo);
      collectToBoardPopWindow.setCollectCallback(new CollectToBoardPopWindow.CollectCallback() {
        @Override
        public void onCollectSuccess(CollectBoardInfo collectBoardInfo) {
          Intrinsics.checkParameterIsNotNull(collectBoardInfo, "collectBoardInfo");
          // On success the presenter's noteFeed is updated, the adapter is reloaded from
          // repo.getNotes() and the current position rebinds with COLLECT; then the tip and guide
          // are shown and the tap is tracked.
          VideoFeedNotePresenter.this.noteFeed.setCollected(true);
          VideoFeedNotePresenter.this.noteFeed.setCollectedCount(VideoFeedNotePresenter.this.noteFeed.getCollectedCount() + 1);
          VideoFeedNotePresenter.this.getAdapter().setItems(VideoFeedNotePresenter.this.getRepo().getNotes());
          VideoFeedNotePresenter.this.getAdapter().notifyItemChanged(positionProvider.invoke().intValue(), VideoFeedPayload.COLLECT);
          new CollectSuccessTipView(VideoFeedNotePresenter.this.getActivity(), collectBoardInfo).show();
          VideoFeedNotePresenter videoFeedNotePresenter = VideoFeedNotePresenter.this;
          videoFeedNotePresenter.getGuideManager().showGuide(VideoFeedNotePresenter.this.noteFeed, ((FeedItemView) VideoFeedNotePresenter.this.getPresenter()).getItemView(), VideoFeedNotePresenter.this.isLandscape, false);
          VideoFeedTrackUtils.companion.trackBoolTap(true, VideoFeedNotePresenter.this.noteFeed, VideoFeedNotePresenter.this.noteFeed.getTrackId(), positionProvider.invoke().intValue(), VideoFeedNotePresenter.this.getRepo().getVideoFeedData().getSourceId(), VideoFeedNotePresenter.this.getRepo().getVideoFeedData().getSourceExtra(), VideoFeedNotePresenter.this.getGuideManager().isFullScreenTrack());
        }

        @Override
        public void onCollectFailed() {
          // A failure only shows a toast; noteFeed and the adapter stay as they were.
          ToastUtils.show(R.string.matrix_collect_failed);
        }
      });
      collectToBoardPopWindow.setOnDismissListener(new CollectToBoardPopWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
          VideoFeedNotePresenter.this.orientationClick();
        }
      });
      // Marked as soon as the window is configured, not on collect success, so a cancelled or
      // failed collect still marks the note.
      VideoFeedNotePresenter.this.getTimelyRecInterfaceParamHelper().markBit0(VideoFeedNotePresenter.this.noteFeed.getId());
    }
  }
}
