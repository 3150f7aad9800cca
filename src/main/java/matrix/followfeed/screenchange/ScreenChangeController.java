/*
 * Drives the immersive toggle and the orientation request for one video feed item. onAttach
 * subscribes to the feed stream, holder lifecycle events, the presenter's two button-click streams
 * and the seek-bar drag subject. Three private fields carry state between these handlers: the
 * current note, the immersive flag the screen-change button flips, and the landscape flag set by
 * orientation payloads and read when filtering drag events. The observable fields must be injected
 * before onAttach, or it throws UninitializedPropertyAccessException.
 */
package matrix.followfeed.screenchange;

import android.os.Bundle;

import com.lorvodex.entities.VideoInfo;
import com.lorvodex.matrix.minezo.entities.NoteFeed;

import app.feed.operate.VideoFeedRepository;
import app.feed.controls.ScreenOrientation;
import app.feed.controls.ScreenOrientationListener;
import app.minezo.noteclick.VideoFeedPayload;
import app.videoprogress.event.SeekBarDraggingStatus;
import matrix.followfeed.screenchange.event.ScreenImmersiveEvent;
import lorvodex.lifecycle.HolderEvent;

import app.framework.BaseController;
import app.utils.rx.ViewClicks;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.BehaviorSubject;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ScreenChangeController
  extends BaseController<ScreenChangePresenter, ScreenChangeController, ScreenChangeRouter>
{
  /**
   * True while the UI is immersive; flipped by toggleImmersive, forced true by a MineZo bind and
   * reset by handleScreenState.
   */
  private boolean immersive;
  /**
   * Set by landscape payloads and cleared by a portrait payload or a detach; while true, seek-bar
   * drag events are dropped.
   */
  private boolean landscape;
  /**
   * Starts as an empty NoteFeed so the click handlers never see null before the first feed update.
   */
  private NoteFeed note = new NoteFeed();
  public Observable<Triple<Function0<Integer>, NoteFeed, Object>> updateDateObservable;
  public Observable<Pair<HolderEvent, Integer>> screenStateObservable;
  public Observer<ScreenImmersiveEvent> screenImmersiveChangeObserver;
  public ScreenOrientationListener screenChangeListener;
  public VideoFeedRepository repo;
  public BehaviorSubject<SeekBarDraggingStatus> seekBarDraggingStatusBehavior;
  
  /**
   * Runs when the holder detaches: both flags go back to false and the presenter is redrawn
   * non-immersive, which also hides the orientation button.
   */
  private final void handleScreenState(int position)
  {
    this.immersive = false;
    this.landscape = false;
    ScreenChangePresenter localScreenChangePresenter = (ScreenChangePresenter)getPresenter();
    // Read after the reset, so this is always false here.
    boolean bool = this.immersive;
    NoteFeed localNoteFeed = this.note;
    VideoFeedRepository localVideoFeedRepository = this.repo;
    if (localVideoFeedRepository == null) {
      Intrinsics.throwUninitializedPropertyAccessException("repo");
    }
    localScreenChangePresenter.updateScreenChange(bool, localNoteFeed, localVideoFeedRepository.isMineZo());
  }
  
  /**
   * A null payload means a full bind of a new note; a non-null one is a partial update that only
   * touches flags or button state. The note is stored first in every case.
   */
  private final void handleUpdate(Function0<Integer> positionProvider, NoteFeed note, Object payload)
  {
    this.note = note;
    if (payload == null)
    {
      ScreenChangePresenter localScreenChangePresenter = (ScreenChangePresenter)getPresenter();
      VideoFeedRepository localVideoFeedRepository = this.repo;
      if (localVideoFeedRepository == null) {
        Intrinsics.throwUninitializedPropertyAccessException("repo");
      }
      localScreenChangePresenter.setScreenChangeState(note, localVideoFeedRepository.isMineZo());
      localVideoFeedRepository = this.repo;
      if (localVideoFeedRepository == null) {
        Intrinsics.throwUninitializedPropertyAccessException("repo");
      }
      // For MineZo the item opens immersive: the flag is set, and the presenter plays the
      // animation and may show the orientation button.
      if (localVideoFeedRepository.isMineZo())
      {
        this.immersive = true;
        ((ScreenChangePresenter)getPresenter()).updateScreenChange(true, note, true);
      }
      return;
    }
    // Orientation payloads only record the state; nothing is redrawn.
    if ((payload == VideoFeedPayload.ORIENTATION_LANDSCAPE_LEFT) || (payload == VideoFeedPayload.ORIENTATION_LANDSCAPE_RIGHT))
    {
      this.landscape = true;
      return;
    }
    if (payload == VideoFeedPayload.ORIENTATION_PORTRAIT)
    {
      this.landscape = false;
      return;
    }
    // These payloads redraw the button state for the stored note; any other payload changes
    // nothing beyond the note.
    if ((payload == VideoFeedPayload.WITHOUT_VIDEO) || (payload == VideoFeedPayload.SLIDE_DOWN) || (payload == VideoFeedPayload.SLIDE_UP))
    {
      ScreenChangePresenter localScreenChangePresenter = (ScreenChangePresenter)getPresenter();
      VideoFeedRepository localVideoFeedRepository = this.repo;
      if (localVideoFeedRepository == null) {
        Intrinsics.throwUninitializedPropertyAccessException("repo");
      }
      localScreenChangePresenter.setScreenChangeState(note, localVideoFeedRepository.isMineZo());
    }
  }
  
  private final void toggleImmersive()
  {
    Observer<ScreenImmersiveEvent> localObserver = this.screenImmersiveChangeObserver;
    if (localObserver == null)
    {
      Intrinsics.throwUninitializedPropertyAccessException("screenImmersiveChangeObserver");
      throw null;
    }
    // The event carries the new value, computed before the field flips, so observers and the field
    // agree.
    localObserver.onNext(new ScreenImmersiveEvent(this.immersive ^ true));
    this.immersive = (this.immersive ^ true);
  }
  
  public final VideoFeedRepository getRepo()
  {
    VideoFeedRepository localVideoFeedRepository = this.repo;
    if (localVideoFeedRepository == null) {
      Intrinsics.throwUninitializedPropertyAccessException("repo");
    }
    return localVideoFeedRepository;
  }
  
  public final ScreenOrientationListener getScreenChangeListener()
  {
    ScreenOrientationListener localScreenOrientationListener = this.screenChangeListener;
    if (localScreenOrientationListener == null) {
      Intrinsics.throwUninitializedPropertyAccessException("screenChangeListener");
    }
    return localScreenOrientationListener;
  }
  
  @Override
  public void onAttach(Bundle savedInstanceState)
  {
    super.onAttach(savedInstanceState);
    Observable<Triple<Function0<Integer>, NoteFeed, Object>> localUpdateObservable = this.updateDateObservable;
    if (localUpdateObservable == null) {
      Intrinsics.throwUninitializedPropertyAccessException("updateDateObservable");
    }
    ViewClicks.subscribe(localUpdateObservable, (BaseController)this, (Function1<Triple<Function0<Integer>, NoteFeed, Object>, Unit>)triple -> {
      handleUpdate(triple.getFirst(), triple.getSecond(), triple.getThird());
      return Unit.INSTANCE;
    });
    Observable<Pair<HolderEvent, Integer>> localScreenStateObservable = this.screenStateObservable;
    if (localScreenStateObservable == null) {
      Intrinsics.throwUninitializedPropertyAccessException("lifecycleObservable");
    }
    ViewClicks.subscribe(localScreenStateObservable, (BaseController)this, (Function1<Pair<HolderEvent, Integer>, Unit>)pair -> {
      // Other lifecycle events are ignored.
      if (pair.getFirst() == HolderEvent.DETACHED) {
        handleScreenState(pair.getSecond().intValue());
      }
      return Unit.INSTANCE;
    });
    Observable<Unit> localClicks = ((ScreenChangePresenter)getPresenter()).screenChangeEvents();
    ViewClicks.subscribe(localClicks, (BaseController)this, (Function1<Unit, Unit>)unit -> {
      VideoInfo localVideoInfo = this.note.getVideo();
      float f;
      // A note without video counts as ratio 1.0, giving 1/1 = 1.0, which is above 0.58, so the
      // immersive toggle runs.
      if (localVideoInfo != null) {
        f = localVideoInfo.getWhRatio();
      } else {
        f = 1.0F;
      }
      // Only ratios of about 1.724 or more pass (1/1.8 ≈ 0.556 ≤ 0.58, while 1/1.5 ≈ 0.667 does
      // not). Such a video outside MineZo requests landscape instead of toggling immersive.
      if ((1.0F / f <= 0.58F) && (!getRepo().isMineZo()))
      {
        getScreenChangeListener().updateOrientation(ScreenOrientation.SCREEN_LANDSCAPE_LEFT);
        return Unit.INSTANCE;
      }
      ((ScreenChangePresenter)getPresenter()).updateScreenChange(this.immersive ^ true, this.note, getRepo().isMineZo());
      toggleImmersive();
      return Unit.INSTANCE;
    });
    localClicks = ((ScreenChangePresenter)getPresenter()).orientationChangeEvents();
    ViewClicks.subscribe(localClicks, (BaseController)this, (Function1<Unit, Unit>)unit -> {
      // The orientation button always requests left landscape, regardless of ratio or mode.
      getScreenChangeListener().updateOrientation(ScreenOrientation.SCREEN_LANDSCAPE_LEFT);
      return Unit.INSTANCE;
    });
    BehaviorSubject<SeekBarDraggingStatus> localBehaviorSubject = this.seekBarDraggingStatusBehavior;
    if (localBehaviorSubject == null) {
      Intrinsics.throwUninitializedPropertyAccessException("seekBarDraggingStatusBehavior");
    }
    // The predicate reads landscape at each emission, so drag updates resume as soon as a portrait
    // payload clears it. The BehaviorSubject also replays its latest status on subscribe.
    Observable<SeekBarDraggingStatus> localDraggingObservable = localBehaviorSubject.filter((Predicate<SeekBarDraggingStatus>)status -> !this.landscape);
    Intrinsics.checkExpressionValueIsNotNull(localDraggingObservable, "seekBarDraggingStatusBeh…ter { isLandscape.not() }");
    // While dragging, the presenter's root view is hidden; it shows again once dragging stops.
    ViewClicks.subscribe(localDraggingObservable, (BaseController)this, (Function1<SeekBarDraggingStatus, Unit>)status -> {
      ((ScreenChangePresenter)getPresenter()).setOrientationVisible(!status.isDragging());
      return Unit.INSTANCE;
    });
  }
}
