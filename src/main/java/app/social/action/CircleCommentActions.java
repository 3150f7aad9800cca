/*
 * Gives callers reply, like and dislike calls on circle comments through one CircleService that is
 * built when the class loads and shared by every caller, so INSTANCE holds no state of its own.
 * Each method rejects a null argument at once, then returns the service's Observable with only
 * observeOn added, so results reach subscribers on the Android main thread.
 */
package app.social.action;

import app.models.circle.CircleCommentResult;
import app.network.retrofit.RetrofitManager;

import com.lorvodex.models.services.CircleService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import kotlin.jvm.internal.Intrinsics;

public final class CircleCommentActions {
    public static final CircleCommentActions INSTANCE = new CircleCommentActions();
    public static final CircleService circleService = RetrofitManager.companion.getService(CircleService.class);

    public final Observable<CircleCommentResult> replyComment(String sayId, String content, String commentId) {
        Intrinsics.checkParameterIsNotNull(sayId, "sayId");
        Intrinsics.checkParameterIsNotNull(content, "content");
        Intrinsics.checkParameterIsNotNull(commentId, "commentId");
        // observeOn moves only the delivery of results; which thread runs the request itself is
        // left to the service.
        Observable<CircleCommentResult> observable = circleService.replyComment(sayId, content, commentId).observeOn(AndroidSchedulers.mainThread());
        // Fails at once if the service handed back null, instead of returning null to the caller;
        // the string is only the error message.
        Intrinsics.checkExpressionValueIsNotNull(observable, "circleService.replyComme…dSchedulers.mainThread())");
        return observable;
    }

    public final Observable<Object> likeComment(String commentId) {
        Intrinsics.checkParameterIsNotNull(commentId, "commentId");
        Observable<Object> observable = circleService.like(commentId).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(observable, "circleService.like(comme…dSchedulers.mainThread())");
        return observable;
    }

    public final Observable<Object> dislikeComment(String commentId) {
        Intrinsics.checkParameterIsNotNull(commentId, "commentId");
        Observable<Object> observable = circleService.dislike(commentId).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(observable, "circleService.dislike(co…dSchedulers.mainThread())");
        return observable;
    }
}
