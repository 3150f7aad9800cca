/*
 * Static setters that write the five dependency fields of VideoItemController. injectMembers does
 * nothing, so the fields are filled only when DaggerVideoItemComponent.injectMembers calls these
 * setters one by one. Each setter assigns its argument as given and does no null check; the
 * component checks each value first.
 */
package app.video.feed.item.component;

import com.lorvodex.matrix.minezo.entities.NoteFeed;

import app.feed.item.FeedSourceEvent;
import app.feed.operate.VideoFeedRepository;
import app.videoprogress.event.SeekBarDraggingStatus;
import lorvodex.lifecycle.HolderEvent;

import dagger.MembersInjector;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;

public final class ControllerInjector implements
        MembersInjector<VideoItemController> {

    @Override
    public void injectMembers(VideoItemController instance) {
        // 字段由 DaggerVideoItemComponent 通过下面的静态方法注入
    }

    /**
     * The method name says "Date" but it sets updateDateObservable, the stream that onAttach
     * unpacks into handleFeedUpdate.
     */
    public static void setUpdateDateObservable(VideoItemController instance,
                                               Observable<Triple<Function0<Integer>, NoteFeed, Object>> observable) {
        instance.updateDateObservable = observable;
    }

    public static void setLifecycleObservable(VideoItemController instance,
                                              Observable<Pair<HolderEvent, Integer>> observable) {
        instance.lifecycleObservable = observable;
    }

    public static void setRepo(VideoItemController instance, VideoFeedRepository repo) {
        instance.repo = repo;
    }

    public static void setClickEventsObservable(VideoItemController instance, Observable<FeedSourceEvent> observable) {
        instance.clickEventsObservable = observable;
    }

    /**
     * A BehaviorSubject is stored, so the controller's filtered subscription receives the last
     * dragging status as soon as it subscribes.
     */
    public static void setSeekBarDraggingStatusObservable(VideoItemController instance,
                                                          BehaviorSubject<SeekBarDraggingStatus> behavior) {
        instance.seekBarDraggingStatusObservable = behavior;
    }
}
