package matrix.profile.collect;

import com.lorvodex.matrix.v2.profile.newpage.noteinfo.collect.UserCollectedModel;

import app.profile.status.ProfileUpdateEvent;
import io.reactivex.subjects.BehaviorSubject;
import matrix.base.track.CollectAnalyzer;
import matrix.profile.cards.board.state.CollectBoardState;

/**
 * Static setters that write dependencies straight into CollectTabPresenter fields.
 */
public final class CollectViewInjector implements dagger.MembersInjector<CollectTabPresenter> {
    public static void injectLikeRepo(CollectTabPresenter instance, CollectBoardState likeRepo) {
        instance.likeRepo = likeRepo;
    }

    public static void injectUserId(CollectTabPresenter instance, String userId) {
        instance.userId = userId;
    }

    public static void injectUserInfoSubject(CollectTabPresenter instance, BehaviorSubject<ProfileUpdateEvent> userInfoSubject) {
        instance.userInfoSubject = userInfoSubject;
    }

    public static void injectCollectedModel(CollectTabPresenter instance, UserCollectedModel collectedModel) {
        instance.collectedModel = collectedModel;
    }

    /**
     * The analyzer is stored in the boardModel field.
     */
    public static void injectAnalyzer(CollectTabPresenter instance, CollectAnalyzer analyzer) {
        instance.boardModel = analyzer;
    }
}
