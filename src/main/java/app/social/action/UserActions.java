/*
 * Wraps CommonUserService calls for following, unfollowing, unblocking and recommended users,
 * mostly through one service fetched from RetrofitManager; getUserFollowGuide2 instead fetches an
 * edith service per call. Follow and unfollow attach a success consumer with doOnNext ahead of
 * observeOn, so the follow count on AccountManager's user info changes before the result reaches
 * main-thread subscribers. Every method except getFriendBanner adds observeOn for the Android main
 * thread.
 */
package app.social.action;

import app.action.ActionResult;
import app.core.entities.NoteActionResult;
import app.core.entities.RecommendUsersResponse;
import app.network.retrofit.RetrofitManager;

import com.lorvodex.entities.UserStatus;
import com.lorvodex.models.services.CommonUserService;
import com.lorvodex.net.api.XhsApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import kotlin.jvm.internal.Intrinsics;

public class UserActions {
    /**
     * Built once per UserActions, when the instance is constructed.
     */
    public final CommonUserService userService = RetrofitManager.companion.getService(CommonUserService.class);

    // Fills in Kotlin default arguments for the parameters flagged in mask
    public static Observable follow$default(UserActions userActions, String userId, String noteId, int mask, Object marker) {
        // A non-null marker is rejected below; otherwise bit 2 of mask marks noteId as omitted, so
        // follow$default(actions, "u1", null, 2, null) calls follow("u1", "").
        if (marker == null) {
            if ((mask & 2) != 0) {
                noteId = "";
            }
            return userActions.follow(userId, noteId);
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: follow");
    }

    public final Observable<RecommendUsersResponse> getOtherRecommendUsers(int source, String userId, int num) {
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        Observable<RecommendUsersResponse> observable = this.userService.getOtherRecommendUserV5(source, userId, num).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(observable, "userService.getOtherReco…dSchedulers.mainThread())");
        return observable;
    }

    public final Observable<NoteActionResult> unfollow(String userId) {
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        // Unfollow sends the id with a "user." prefix ("42" becomes "user.42"), while follow sends
        // it bare.
        Observable<NoteActionResult> observable = this.userService.unfollow("user." + userId).doOnNext(UnfollowSuccessConsumer.INSTANCE).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(observable, "userService.unfollow(\"us…dSchedulers.mainThread())");
        return observable;
    }

    /** Follows with no referring note, as follow$default does. */
    public final Observable<NoteActionResult> follow(String userId) {
        return follow(userId, "");
    }

    public final Observable<NoteActionResult> unBlockUser(String userId) {
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        // The id is sent as is, and no consumer touches the follow count.
        return this.userService.unBlock(userId).observeOn(AndroidSchedulers.mainThread());
    }

    public final Observable<NoteActionResult> follow(String userId, String noteId) {
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        Intrinsics.checkParameterIsNotNull(noteId, "noteId");
        Observable<NoteActionResult> observable = this.userService.follow(userId, noteId).doOnNext(FollowSuccessConsumer.INSTANCE).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(observable, "userService.follow(userI…dSchedulers.mainThread())");
        return observable;
    }

    public final Observable<ActionResult> getUserFollowGuide2(String category, String source, String noteId, String targetUserId, int videoDuration) {
        Intrinsics.checkParameterIsNotNull(category, "category");
        // Only category and targetUserId are checked; source and noteId may be null and are passed
        // to the service unchanged.
        Intrinsics.checkParameterIsNotNull(targetUserId, "targetUserId");
        Observable<ActionResult> observable = XhsApi.INSTANCE.getEdithService(CommonUserService.class).getUserFollowGuide(category, source, noteId, targetUserId, videoDuration).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(observable, "XhsApi.getEdithApi(Commo…dSchedulers.mainThread())");
        return observable;
    }

    /** The friend banner of the recommended-users page: where the signed-in user's friends can be found. */
    public final Observable<UserStatus> getFriendBanner() {
        // With no observeOn, results arrive on whatever thread the service emits on, so a caller
        // that updates views has to switch threads itself.
        return this.userService.getSocialStatus();
    }
}
