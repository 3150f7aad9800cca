/*
 * Static setters that write each dependency straight into a CollectTabPresenter field, one field
 * per setter. Nothing checks for null or enforces an order of calls, so a field keeps its previous
 * value until its setter runs.
 */
package matrix.profile.collect;

import com.lorvodex.matrix.v2.profile.newpage.noteinfo.collect.UserCollectedModel;

import app.profile.status.ProfileUpdateEvent;
import io.reactivex.subjects.BehaviorSubject;
import matrix.base.track.CollectAnalyzer;
import app.profile.board.state.CollectBoardState;

/**
 * Static setters that write dependencies straight into CollectTabPresenter fields.
 */
public final class CollectTabPresenterInjector {
    public static void injectLikeRepo(CollectTabPresenter instance, CollectBoardState likeRepo) {
        instance.likeRepo = likeRepo;
    }

    public static void injectUserId(CollectTabPresenter instance, String userId) {
        instance.mUserId = userId;
    }

    /**
     * The presenter stores a reference to the given subject, so it shares one stream of profile
     * update events with every other holder of that subject.
     */
    public static void injectUserInfoSubject(CollectTabPresenter instance, BehaviorSubject<ProfileUpdateEvent> userInfoSubject) {
        instance.userInfoSubject = userInfoSubject;
    }

    public static void injectCollectedModel(CollectTabPresenter instance, UserCollectedModel collectedModel) {
        instance.mCollectedModel = collectedModel;
    }

    /**
     * The analyzer is stored in the boardModel field.
     */
    public static void injectAnalyzer(CollectTabPresenter instance, CollectAnalyzer analyzer) {
        instance.boardModel = analyzer;
    }
}
