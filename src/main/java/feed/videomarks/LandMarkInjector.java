/*
 * Static setters that write collaborators straight into package-visible fields of a
 * VideoMarksController, one field per method. Each only assigns the reference, with no null check,
 * so the controller later sees exactly what was passed, null included. The method names do not
 * always match the field they fill, so go by the assignment.
 */
package feed.videomarks;

import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.feed.operate.VideoFeedRepository;

import app.videoprogress.event.SeekBarDraggingStatus;

import io.reactivex.Observable;

import videofeed.slide.state.SlideState;

import lorvodex.lifecycle.HolderEvent;

import dagger.MembersInjector;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;

public final class LandMarkInjector {
  public static void setAdapter(VideoMarksController instance, MultiTypeAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void setFeedController(VideoMarksController instance, VideoFeedRepository repo) {
    instance.repo = repo;
  }

  /**
   * Fills seekBarDraggingStatusBehavior, not a click field; a later call replaces an earlier
   * subject.
   */
  public static void setClickSubject(VideoMarksController instance,
      io.reactivex.subjects.BehaviorSubject<SeekBarDraggingStatus> seekBarDraggingStatusBehavior) {
    instance.seekBarDraggingStatusBehavior = seekBarDraggingStatusBehavior;
  }

  public static void setDetachSubject(VideoMarksController instance,
      Observable<Pair<HolderEvent, Integer>> lifecycleObservable) {
    instance.lifecycleObservable = lifecycleObservable;
  }

  public static void setTrackSubject(VideoMarksController instance,
      io.reactivex.subjects.BehaviorSubject<SlideState> videoNoteBehavior) {
    instance.videoNoteBehavior = videoNoteBehavior;
  }

  /**
   * The Triple pairs a lazily evaluated Integer supplier with the NoteFeed and an untyped payload.
   */
  public static void setItemClickSubject(VideoMarksController instance,
      Observable<Triple<Function0<Integer>, NoteFeed, Object>> updateDateObservable) {
    instance.updateDateObservable = updateDateObservable;
  }
}
