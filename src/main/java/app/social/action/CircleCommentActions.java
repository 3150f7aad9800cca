package app.social.action;

import app.models.circle.CircleCommentResult;
import app.network.retrofit.RetrofitManager;

import com.lorvodex.models.services.CircleService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import kotlin.jvm.internal.Intrinsics;

/**
 * Singleton of thin Rx wrappers over CircleService; every call delivers its result on the Android
 * main thread.
 */
public final class CircleCommentActions {
    public static final CircleCommentActions INSTANCE = new CircleCommentActions();
    /**
     * Built once when the class loads and shared by all callers.
     */
    public static final CircleService circleService = RetrofitManager.companion.getService(CircleService.class);

    public final Observable<CircleCommentResult> replyComment(String str, String str2, String str3) {
        // Kotlin null checks throw here, before any request is built.
        Intrinsics.checkParameterIsNotNull(str, "sayId");
        Intrinsics.checkParameterIsNotNull(str2, "content");
        Intrinsics.checkParameterIsNotNull(str3, "commentId");
        // observeOn moves only downstream delivery to the main thread; it does not choose the
        // thread the request itself runs on.
        Observable<CircleCommentResult> observable = circleService.replyComment(str, str2, str3).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(observable, "circleService.replyComme…dSchedulers.mainThread())");
        return observable;
    }

    public final Observable<Object> likeComment(String str) {
        Intrinsics.checkParameterIsNotNull(str, "commentId");
        Observable<Object> observable = circleService.like(str).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(observable, "circleService.like(comme…dSchedulers.mainThread())");
        return observable;
    }

    public final Observable<Object> dislikeComment(String str) {
        Intrinsics.checkParameterIsNotNull(str, "commentId");
        Observable<Object> observable = circleService.dislike(str).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(observable, "circleService.dislike(co…dSchedulers.mainThread())");
        return observable;
    }
}
