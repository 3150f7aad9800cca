/*
 * Dagger members-injector for VideoFeedNotePresenter in which each static setter writes one
 * dependency straight into the presenter's public field. The eight fields cover the activity,
 * adapter, guide manager, repository, orientation listener, two comment observers and a
 * NoteStatsCache. Every use site in the presenter null-checks its field and throws
 * UninitializedPropertyAccessException when it is unset, so all setters must run before clicks are
 * handled. injectMembers performs no injection and always throws UnsupportedOperationException.
 */
package app.videofeed.notefeed.presenter;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.videofeed.utils.VideoFeedGuideManager;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.feed.controls.ScreenOrientationListener;
import app.feed.operate.VideoFeedRepository;
import app.timely.stats.NoteStatsCache;

import io.reactivex.Observer;

import kotlin.Unit;

public final class NoteFeedPresenterInjector implements dagger.MembersInjector<VideoFeedNotePresenter> {

  public static void setActivity(VideoFeedNotePresenter noteFeedPresenter, XhsActivity xhsActivity) {
    noteFeedPresenter.activity = xhsActivity;
  }

  public static void setAdapter(VideoFeedNotePresenter noteFeedPresenter, MultiTypeAdapter multiTypeAdapter) {
    noteFeedPresenter.adapter = multiTypeAdapter;
  }

  public static void setGuideManager(VideoFeedNotePresenter noteFeedPresenter, VideoFeedGuideManager videoFeedGuideManager) {
    noteFeedPresenter.guideManager = videoFeedGuideManager;
  }

  public static void setRepo(VideoFeedNotePresenter noteFeedPresenter, VideoFeedRepository videoFeedRepository) {
    noteFeedPresenter.repo = videoFeedRepository;
  }

  public static void setOrientationListener(VideoFeedNotePresenter noteFeedPresenter, ScreenOrientationListener screenOrientationListener) {
    noteFeedPresenter.screenOrientationListener = screenOrientationListener;
  }

  public static void setCommentModuleEventObserver(VideoFeedNotePresenter noteFeedPresenter, Observer<Boolean> observer) {
    noteFeedPresenter.commentModuleEventObserver = observer;
  }

  public static void setInputCommentObserver(VideoFeedNotePresenter noteFeedPresenter, Observer<Unit> observer) {
    noteFeedPresenter.inputCommentObserver = observer;
  }

  /**
   * The NoteStatsCache is stored under the field name timelyRecInterfaceParamHelper; LikeAction
   * marks note ids in it with markBit1 and CollectAction with markBit0.
   */
  public static void setTimelyRecParamHelper(VideoFeedNotePresenter presenter, NoteStatsCache noteStatsCache) {
    presenter.timelyRecInterfaceParamHelper = noteStatsCache;
  }

  @Override
  public void injectMembers(VideoFeedNotePresenter instance) {
    // The component writes each member through the static setters above.
    throw new UnsupportedOperationException();
  }
}
