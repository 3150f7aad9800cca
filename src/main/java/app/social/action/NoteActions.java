/*
 * Sends like, dislike and un-collect requests for a note and returns the response Observable with
 * results delivered on the Android main thread. Like and dislike use a CommonNoteService fetched
 * anew from XhsApi.getEdithService on each call, send a "discovery."-prefixed id, and then post a
 * matching event on CommonModelActionBus with the bare id; unCollectNote2 uses the RetrofitManager
 * service, sends the bare id and posts nothing.
 */
package app.social.action;

import app.core.entities.NoteActionResult;
import app.network.retrofit.RetrofitManager;

import com.lorvodex.models.services.CommonNoteService;
import com.lorvodex.net.api.XhsApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import kotlin.jvm.internal.Intrinsics;

public class NoteActions {
    public final Observable<NoteActionResult> dislikeNote(String str) {
        Intrinsics.checkParameterIsNotNull(str, "noteId");
        CommonNoteService commonNoteService = XhsApi.INSTANCE.getEdithService(CommonNoteService.class);
        StringBuilder sb = new StringBuilder();
        // Note "abc" is sent as "discovery.abc".
        sb.append("discovery.");
        sb.append(str);
        // doFinally runs DislikeNoteAction after completion, error or disposal, so bus subscribers
        // see DISLIKE_NOTE whether or not the request worked.
        Observable<NoteActionResult> observable = commonNoteService.dislike(sb.toString()).observeOn(AndroidSchedulers.mainThread()).doFinally(new DislikeNoteAction(str));
        Intrinsics.checkExpressionValueIsNotNull(observable, "XhsApi.getEdithApi(Commo…oteId))\n                }");
        return observable;
    }

    public final Observable<NoteActionResult> likeNote(String str) {
        Intrinsics.checkParameterIsNotNull(str, "noteId");
        CommonNoteService commonNoteService = XhsApi.INSTANCE.getEdithService(CommonNoteService.class);
        StringBuilder sb = new StringBuilder();
        sb.append("discovery.");
        sb.append(str);
        // As with dislike, LIKE_NOTE is posted after completion, error or disposal alike.
        Observable<NoteActionResult> observable = commonNoteService.like(sb.toString()).observeOn(AndroidSchedulers.mainThread()).doFinally(new LikeNoteAction(str));
        Intrinsics.checkExpressionValueIsNotNull(observable, "XhsApi.getEdithApi(Commo…oteId))\n                }");
        return observable;
    }

    public final Observable<NoteActionResult> unCollectNote2(String str) {
        Intrinsics.checkParameterIsNotNull(str, "noteId");
        Observable<NoteActionResult> observable = RetrofitManager.companion.getService(CommonNoteService.class).unCollectNote(str).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(observable, "Skynet.getService(Common…dSchedulers.mainThread())");
        return observable;
    }
}
