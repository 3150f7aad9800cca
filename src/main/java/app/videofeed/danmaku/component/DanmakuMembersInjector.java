/*
 * Assigns injected collaborators to DanmakuController's public fields, one field per method.
 * DanmakuComponentImpl.injectMembers calls these after it sets the presenter. These methods check
 * nothing themselves: the component checks values from the dependency object before calling them,
 * and the providers check values from the holder. Every field must be set before onAttach, because
 * the controller throws when it reads one that is still null.
 */
package app.videofeed.danmaku.component;

import app.core.matrix.danmaku.model.repo.DanmakuRepository;

import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.v2.videofeed.item.widget.VideoFeedConstraintLayoutV2;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import kotlin.Triple;
import kotlin.jvm.functions.Function0;

public final class DanmakuMembersInjector {

    public static void injectRepo(DanmakuController instance, DanmakuRepository repo) {
        instance.repo = repo;
    }

    /**
     * Stored in the playerPlaying field, whose getter names isPlayerPlaying in its exception when
     * the field is unset.
     */
    public static void injectPlayerPlaying(DanmakuController instance, Function0<Boolean> playerPlaying) {
        instance.playerPlaying = playerPlaying;
    }

    public static void injectVideoFeedLayout(DanmakuController instance, VideoFeedConstraintLayoutV2 videoFeedConstraintLayout) {
        instance.videoFeedConstraintLayout = videoFeedConstraintLayout;
    }

    public static void injectDanmakuOutBehavior(DanmakuController instance, BehaviorSubject<DanmakuAction> danmakuOutBehavior) {
        instance.danmakuOutBehavior = danmakuOutBehavior;
    }

    public static void injectDanmakuInBehavior(DanmakuController instance, BehaviorSubject<DanmakuEvent> danmakuInBehavior) {
        instance.danmakuInBehavior = danmakuInBehavior;
    }

    public static void injectUpdateObservable(DanmakuController instance, Observable<Triple<Function0<Integer>, NoteFeed, Object>> updateObservable) {
        instance.updateObservable = updateObservable;
    }
}
