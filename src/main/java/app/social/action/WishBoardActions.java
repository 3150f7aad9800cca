/*
 * Wraps CommonBoardService calls for wish boards: listing the user's boards and subscribed boards,
 * creating and deleting boards, following and unfollowing them, and collecting notes into or
 * moving them between boards. Each instance builds two services, boardEdithService from
 * XhsApi.getEdithService and boardService from RetrofitManager; getMyWishBoardListV2 uses the
 * first, getMyWishBoardList2 fetches its own edith service per call, and the rest use
 * boardService. Each call returns the service Observable with results delivered on the Android
 * main thread, and collectNote also posts a COLLECT_NOTE_TO_BOARD event on CommonModelActionBus
 * when subscribed.
 */
package app.social.action;

import app.core.entities.NoteActionResult;
import app.network.retrofit.RetrofitManager;

import com.lorvodex.entities.WishBoardDetail;
import com.lorvodex.models.services.CommonBoardService;
import com.lorvodex.net.api.XhsApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public class WishBoardActions {
    /**
     * Both services are built once per WishBoardActions, when the instance is constructed.
     */
    public final CommonBoardService boardEdithService = XhsApi.INSTANCE.getEdithService(CommonBoardService.class);
    public final CommonBoardService boardService = RetrofitManager.companion.getService(CommonBoardService.class);

    // Fills in Kotlin default arguments for the parameters flagged in mask
    public static Observable collectNoteV2$default(WishBoardActions wishBoardActions, String noteId, String boardId, int mask, Object marker) {
        // A non-null marker is rejected below. Bit 2 marks boardId as omitted and sets it to null,
        // so collectNoteV2$default(actions, "n1", "b1", 2, null) calls collectNoteV2("n1", null)
        // even though a board id was passed.
        if (marker == null) {
            if ((mask & 2) != 0) {
                boardId = null;
            }
            return wishBoardActions.collectNoteV2(noteId, boardId);
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: collectNoteV2");
    }

    // Fills in Kotlin default arguments for the parameters flagged in mask
    public static Observable getMyWishBoardListV2$default(WishBoardActions wishBoardActions, int page, int num, boolean forbidGenerate, int mask, Object marker) {
        // Bit 2 defaults num to 10 and bit 4 defaults forbidGenerate to false; with mask 6, the
        // arguments (3, 0, true) become getMyWishBoardListV2(3, 10, false).
        if (marker == null) {
            if ((mask & 2) != 0) {
                num = 10;
            }
            if ((mask & 4) != 0) {
                forbidGenerate = false;
            }
            return wishBoardActions.getMyWishBoardListV2(page, num, forbidGenerate);
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMyWishBoardListV2");
    }

    // Fills in Kotlin default arguments for the parameters flagged in mask
    public static Observable moveCollectNotesV2$default(WishBoardActions wishBoardActions, String notesId, String targetBoardId, String sourceBoardId, int mask, Object marker) {
        // Bit 2 clears targetBoardId and bit 4 clears sourceBoardId to null; mask 4 with ("n1",
        // "b2", "b1") calls moveCollectNotesV2("n1", "b2", null).
        if (marker == null) {
            if ((mask & 2) != 0) {
                targetBoardId = null;
            }
            if ((mask & 4) != 0) {
                sourceBoardId = null;
            }
            return wishBoardActions.moveCollectNotesV2(notesId, targetBoardId, sourceBoardId);
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: moveCollectNotesV2");
    }

    public final Observable<List<WishBoardDetail>> getMyWishBoardList2(int page) {
        // Fetches a fresh edith service on every call instead of using boardEdithService, and
        // passes only the page, with no count or generate flag.
        Observable<List<WishBoardDetail>> observable = XhsApi.INSTANCE.getEdithService(CommonBoardService.class).getMyWishBoardList(page).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(observable, "XhsApi.getEdithApi(Commo…dSchedulers.mainThread())");
        return observable;
    }

    public final Observable<List<WishBoardDetail>> getMyWishBoardListV2(int page, int num, boolean forbidGenerate) {
        Observable<List<WishBoardDetail>> observable = this.boardEdithService.getMyWishBoardListV2(page, num, forbidGenerate).observeOn(AndroidSchedulers.mainThread());
        // Fails at once if the service returned null; the string is only the error message.
        Intrinsics.checkExpressionValueIsNotNull(observable, "boardEdithService\n      …dSchedulers.mainThread())");
        return observable;
    }

    public final Observable<WishBoardDetail> deleteBoard(String boardId) {
        Intrinsics.checkParameterIsNotNull(boardId, "boardId");
        // Calls deleteBoardV2 on the RetrofitManager service with the bare board id.
        Observable<WishBoardDetail> observable = this.boardService.deleteBoardV2(boardId).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(observable, "boardService\n           …dSchedulers.mainThread())");
        return observable;
    }

    public final Observable<List<WishBoardDetail>> getUserSubscribeBoardList(String userId, int page) {
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        Observable<List<WishBoardDetail>> observable = this.boardService.getUserSubscribeBoardList(userId, page).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(observable, "boardService\n           …dSchedulers.mainThread())");
        return observable;
    }

    public final Observable<NoteActionResult> collectNoteV2(String noteId, String boardId) {
        Intrinsics.checkParameterIsNotNull(noteId, "noteId");
        // boardId is not checked and may be null, which is what the default helper passes.
        Observable<NoteActionResult> observable = this.boardService.collectNoteV2(noteId, boardId).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(observable, "boardService\n           …dSchedulers.mainThread())");
        return observable;
    }

    public final Observable<NoteActionResult> collectNote(String noteId, String boardId, String reason) {
        Intrinsics.checkParameterIsNotNull(noteId, "noteId");
        Intrinsics.checkParameterIsNotNull(boardId, "boardId");
        Intrinsics.checkParameterIsNotNull(reason, "reason");
        // doOnSubscribe sits after observeOn, so CollectNoteToBoardConsumer posts its event on the
        // subscribing thread as soon as a subscriber attaches, before the request has an answer,
        // and the event stands even if the request later fails.
        Observable<NoteActionResult> observable = this.boardService.collectNote(noteId, boardId, reason).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(CollectNoteToBoardConsumer.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(observable, "boardService\n           …BOARD))\n                }");
        return observable;
    }

    public final Observable<WishBoardDetail> createBoard(Map<String, String> map) {
        // Only the map reference is checked; an empty map or null entries go to createBoard as
        // they are.
        Intrinsics.checkParameterIsNotNull(map, "maps");
        Observable<WishBoardDetail> observable = this.boardService.createBoard(map).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(observable, "boardService\n           …dSchedulers.mainThread())");
        return observable;
    }

    public final Observable<NoteActionResult> followBoard(String albumId) {
        Intrinsics.checkParameterIsNotNull(albumId, "albumId");
        // Board ids get a "board." prefix: album "a1" is sent as "board.a1"; unfollowBoard does
        // the same.
        Observable<NoteActionResult> observable = this.boardService.followBoard("board." + albumId).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(observable, "boardService\n           …dSchedulers.mainThread())");
        return observable;
    }

    public final Observable<NoteActionResult> moveCollectNotes(String noteId, String originBoardId, String selectBoardId) {
        Intrinsics.checkParameterIsNotNull(noteId, "noteId");
        Intrinsics.checkParameterIsNotNull(originBoardId, "originBoardId");
        Intrinsics.checkParameterIsNotNull(selectBoardId, "selectBoardId");
        // All three ids are checked and sent bare; moveCollectNotesV2, by contrast, checks only
        // notesId and lets both board ids be null.
        Observable<NoteActionResult> observable = this.boardService.moveCollectNotes(noteId, originBoardId, selectBoardId).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(observable, "boardService\n           …dSchedulers.mainThread())");
        return observable;
    }

    public final Observable<NoteActionResult> unfollowBoard(String albumId) {
        Intrinsics.checkParameterIsNotNull(albumId, "albumId");
        Observable<NoteActionResult> observable = this.boardService.unfollowBoard("board." + albumId).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(observable, "boardService\n           …dSchedulers.mainThread())");
        return observable;
    }

    public final Observable<NoteActionResult> moveCollectNotesV2(String notesId, String targetBoardId, String sourceBoardId) {
        Intrinsics.checkParameterIsNotNull(notesId, "notesId");
        // targetBoardId and sourceBoardId go to the service unchecked, so the nulls set by
        // moveCollectNotesV2$default are passed on as nulls.
        Observable<NoteActionResult> observable = this.boardService.moveCollectNotesV2(notesId, targetBoardId, sourceBoardId).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(observable, "boardService\n           …dSchedulers.mainThread())");
        return observable;
    }
}
