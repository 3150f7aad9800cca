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
    public final CommonUserService userService = RetrofitManager.companion.getService(CommonUserService.class);

    // Fills in Kotlin default arguments for the parameters flagged in the mask i
    public static Observable follow$default(UserActions userActions, String str, String str2, int i, Object obj) {
        if (obj == null) {
            if ((i & 2) != 0) {
                // The default is "" rather than null because follow null-checks noteId.
                str2 = "";
            }
            return userActions.follow(str, str2);
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: follow");
    }

    /**
     * Only userId is null-checked; both ints go to the service unchanged.
     */
    public final Observable<RecommendUsersResponse> getOtherRecommendUsers(int i, String str, int i2) {
        Intrinsics.checkParameterIsNotNull(str, "userId");
        Observable<RecommendUsersResponse> observable = this.userService.getOtherRecommendUserV5(i, str, i2).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(observable, "userService.getOtherReco…dSchedulers.mainThread())");
        return observable;
    }

    public final Observable<NoteActionResult> unfollow(String str) {
        Intrinsics.checkParameterIsNotNull(str, "userId");
        // unfollow sends "user." plus userId, e.g. "42" becomes "user.42", while follow sends
        // userId unprefixed. UnfollowSuccessConsumer lowers the local follow count.
        Observable<NoteActionResult> observable = this.userService.unfollow("user." + str).doOnNext(UnfollowSuccessConsumer.INSTANCE).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(observable, "userService.unfollow(\"us…dSchedulers.mainThread())");
        return observable;
    }

    /** Follows with no referring note, as follow$default does. */
    public final Observable<NoteActionResult> follow(String userId) {
        return follow(userId, "");
    }

    public final Observable<NoteActionResult> unBlockUser(String userId) {
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        return this.userService.unBlock(userId).observeOn(AndroidSchedulers.mainThread());
    }

    public final Observable<NoteActionResult> follow(String str, String str2) {
        Intrinsics.checkParameterIsNotNull(str, "userId");
        Intrinsics.checkParameterIsNotNull(str2, "noteId");
        // FollowSuccessConsumer raises the local follow count by one.
        Observable<NoteActionResult> observable = this.userService.follow(str, str2).doOnNext(FollowSuccessConsumer.INSTANCE).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(observable, "userService.follow(userI…dSchedulers.mainThread())");
        return observable;
    }

    /**
     * Only category and targetUserId are null-checked; the second and third strings may be null.
     */
    public final Observable<ActionResult> getUserFollowGuide2(String str, String str2, String str3, String str4, int i) {
        Intrinsics.checkParameterIsNotNull(str, "category");
        Intrinsics.checkParameterIsNotNull(str4, "targetUserId");
        Observable<ActionResult> observable = XhsApi.INSTANCE.getEdithService(CommonUserService.class).getUserFollowGuide(str, str2, str3, str4, i).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(observable, "XhsApi.getEdithApi(Commo…dSchedulers.mainThread())");
        return observable;
    }

    /** The friend banner of the recommended-users page: where the signed-in user's friends can be found. */
    public final Observable<UserStatus> getFriendBanner() {
        return this.userService.getSocialStatus();
    }
}
