/*
 * Static setters that put each injected value into the matching field on Controller, called one by
 * one by the component's injectController. Because the fields are public and set only here, a
 * maintainer adding a dependency needs a new setter and a new call in that method; injectMembers
 * throws UnsupportedOperationException, so nothing may inject a Controller through this class's
 * instance method.
 */
package matrix.profile.mypost.notecard;

import android.content.Context;

import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.note.filter.model.UserNotesRepository;
import app.profile.status.ProfileUserInfoForTrack;
import explore.note.cards.ExploreLikeNoteDelegate;
import dagger.MembersInjector;

public final class ControllerInjector implements MembersInjector<Controller> {

    public static void setContext(Controller instance, Context context) {
        instance.context = context;
    }

    public static void setAdapter(Controller instance, MultiTypeAdapter adapter) {
        instance.adapter = adapter;
    }

    public static void setUserId(Controller instance, String userId) {
        instance.userId = userId;
    }

    public static void setProfileUserInfo(Controller instance, ProfileUserInfoForTrack profileUserInfo) {
        instance.profileUserInfoForTrack = profileUserInfo;
    }

    public static void setUserNotesRepo(Controller instance, UserNotesRepository userNotesRepo) {
        instance.userNotesRepo = userNotesRepo;
    }

    public static void setNoteLikeClickObservable(Controller instance, io.reactivex.subjects.BehaviorSubject<ExploreLikeNoteDelegate.LikeClickInfo> noteLikeClickObservable) {
        instance.noteLikeClickObservable = noteLikeClickObservable;
    }

    // 仅通过静态方法注入
    @Override
    public void injectMembers(Controller instance) {
        throw new UnsupportedOperationException();
    }
}
