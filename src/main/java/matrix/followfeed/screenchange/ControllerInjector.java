/*
 * Static setters that write each collaborator into the public fields of a ScreenChangeController.
 * ScreenChangeComponent.injectMembers calls every one of them in turn. It passes values read from
 * the builder's Dependency and null-checks each one first. The setters check nothing themselves
 * and overwrite whatever the field held. The controller's fields must stay public for these
 * assignments to compile.
 */
package matrix.followfeed.screenchange;

import app.feed.operate.VideoFeedRepository;
import app.feed.controls.ScreenOrientationListener;
import app.videoprogress.event.SeekBarDraggingStatus;
import matrix.followfeed.screenchange.event.ScreenImmersiveEvent;
import lorvodex.lifecycle.HolderEvent;

import com.lorvodex.matrix.minezo.entities.NoteFeed;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.subjects.BehaviorSubject;

import dagger.MembersInjector;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;

public final class ControllerInjector
{
  public static void injectScreenStateObservable(ScreenChangeController paramScreenChangeController, Observable<Pair<HolderEvent, Integer>> paramObservable)
  {
    paramScreenChangeController.screenStateObservable = paramObservable;
  }
  
  public static void injectScreenImmersiveChangeObserver(ScreenChangeController paramScreenChangeController, Observer<ScreenImmersiveEvent> paramObserver)
  {
    paramScreenChangeController.screenImmersiveChangeObserver = paramObserver;
  }
  
  public static void injectScreenChangeListener(ScreenChangeController paramScreenChangeController, ScreenOrientationListener paramScreenOrientationListener)
  {
    paramScreenChangeController.screenChangeListener = paramScreenOrientationListener;
  }
  
  public static void injectRepo(ScreenChangeController paramScreenChangeController, VideoFeedRepository paramVideoFeedRepository)
  {
    paramScreenChangeController.repo = paramVideoFeedRepository;
  }
  
  /**
   * The controller filters this subject by its landscape flag, so drag updates are only acted on
   * while not in landscape.
   */
  public static void injectSeekBarDraggingStatusBehavior(ScreenChangeController paramScreenChangeController, BehaviorSubject<SeekBarDraggingStatus> paramBehaviorSubject)
  {
    paramScreenChangeController.seekBarDraggingStatusBehavior = paramBehaviorSubject;
  }
  
  /**
   * Each triple carries a position supplier, a note and a payload; the controller treats a null
   * payload as a full bind of the note.
   */
  public static void injectUpdateDateObservable(ScreenChangeController paramScreenChangeController, Observable<Triple<Function0<Integer>, NoteFeed, Object>> paramObservable)
  {
    paramScreenChangeController.updateDateObservable = paramObservable;
  }
}
