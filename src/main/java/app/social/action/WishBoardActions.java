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

/**
 * Holds two CommonBoardService instances: boardEdithService from XhsApi and boardService from
 * RetrofitManager. Each method is bound to one of them, so moving a call means changing the field
 * too.
 */
public class WishBoardActions {
    public final CommonBoardService boardEdithService = XhsApi.INSTANCE.getEdithService(CommonBoardService.class);
    public final CommonBoardService boardService = RetrofitManager.companion.getService(CommonBoardService.class);

    // Fills in Kotlin default arguments for the parameters flagged in the mask i
    public static Observable collectNoteV2$default(WishBoardActions wishBoardActions, String str, String str2, int i, Object obj) {
        // A non-null last argument marks a super call with defaults, which always throws below.
        if (obj == null) {
            // Bit 2 stands for the second parameter; the first never has a default.
            if ((i & 2) != 0) {
                str2 = null;
            }
            return wishBoardActions.collectNoteV2(str, str2);
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: collectNoteV2");
    }

    // Fills in Kotlin default arguments for the parameters flagged in the mask i3
    public static Observable getMyWishBoardListV2$default(WishBoardActions wishBoardActions, int i, int i2, boolean z, int i3, Object obj) {
        if (obj == null) {
            if ((i3 & 2) != 0) {
                // Mask 2 fills only the second argument with 10; mask 6 also sets the flag to
                // false; mask 4 keeps the caller's second argument.
                i2 = 10;
            }
            if ((i3 & 4) != 0) {
                z = false;
            }
            return wishBoardActions.getMyWishBoardListV2(i, i2, z);
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMyWishBoardListV2");
    }

    // Fills in Kotlin default arguments for the parameters flagged in the mask i
    public static Observable moveCollectNotesV2$default(WishBoardActions wishBoardActions, String str, String str2, String str3, int i, Object obj) {
        if (obj == null) {
            // Bits 2 and 4 cover the two board ids, which both default to null.
            if ((i & 2) != 0) {
                str2 = null;
            }
            if ((i & 4) != 0) {
                str3 = null;
            }
            return wishBoardActions.moveCollectNotesV2(str, str2, str3);
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: moveCollectNotesV2");
    }

    public final Observable<List<WishBoardDetail>> getMyWishBoardList2(int i) {
        // Gets a new edith service on each call instead of using boardEdithService.
        Observable<List<WishBoardDetail>> observable = XhsApi.INSTANCE.getEdithService(CommonBoardService.class).getMyWishBoardList(i).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(observable, "XhsApi.getEdithApi(Commo…dSchedulers.mainThread())");
        return observable;
    }

    public final Observable<List<WishBoardDetail>> getMyWishBoardListV2(int i, int i2, boolean z) {
        Observable<List<WishBoardDetail>> observable = this.boardEdithService.getMyWishBoardListV2(i, i2, z).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(observable, "boardEdithService\n      …dSchedulers.mainThread())");
        return observable;
    }

    public final Observable<WishBoardDetail> deleteBoard(String str) {
        Intrinsics.checkParameterIsNotNull(str, "boardId");
        Observable<WishBoardDetail> observable = this.boardService.deleteBoardV2(str).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(observable, "boardService\n           …dSchedulers.mainThread())");
        return observable;
    }

    public final Observable<List<WishBoardDetail>> getUserSubscribeBoardList(String str, int i) {
        Intrinsics.checkParameterIsNotNull(str, "userId");
        Observable<List<WishBoardDetail>> observable = this.boardService.getUserSubscribeBoardList(str, i).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(observable, "boardService\n           …dSchedulers.mainThread())");
        return observable;
    }

    /**
     * The second argument is not null-checked, so null reaches the service as-is.
     */
    public final Observable<NoteActionResult> collectNoteV2(String str, String str2) {
        Intrinsics.checkParameterIsNotNull(str, "noteId");
        Observable<NoteActionResult> observable = this.boardService.collectNoteV2(str, str2).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(observable, "boardService\n           …dSchedulers.mainThread())");
        return observable;
    }

    public final Observable<NoteActionResult> collectNote(String str, String str2, String str3) {
        Intrinsics.checkParameterIsNotNull(str, "noteId");
        Intrinsics.checkParameterIsNotNull(str2, "boardId");
        Intrinsics.checkParameterIsNotNull(str3, "reason");
        // doOnSubscribe posts COLLECT_NOTE_TO_BOARD on every subscription, before any response, so
        // listeners see it even if the request later fails.
        Observable<NoteActionResult> observable = this.boardService.collectNote(str, str2, str3).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(CollectNoteToBoardConsumer.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(observable, "boardService\n           …BOARD))\n                }");
        return observable;
    }

    public final Observable<WishBoardDetail> createBoard(Map<String, String> map) {
        Intrinsics.checkParameterIsNotNull(map, "maps");
        Observable<WishBoardDetail> observable = this.boardService.createBoard(map).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(observable, "boardService\n           …dSchedulers.mainThread())");
        return observable;
    }

    public final Observable<NoteActionResult> followBoard(String str) {
        Intrinsics.checkParameterIsNotNull(str, "albumId");
        // The service receives the id with a "board." prefix, e.g. "abc" becomes "board.abc";
        // unfollowBoard builds it the same way.
        Observable<NoteActionResult> observable = this.boardService.followBoard("board." + str).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(observable, "boardService\n           …dSchedulers.mainThread())");
        return observable;
    }

    /**
     * All three ids are required here, unlike moveCollectNotesV2.
     */
    public final Observable<NoteActionResult> moveCollectNotes(String str, String str2, String str3) {
        Intrinsics.checkParameterIsNotNull(str, "noteId");
        Intrinsics.checkParameterIsNotNull(str2, "originBoardId");
        Intrinsics.checkParameterIsNotNull(str3, "selectBoardId");
        Observable<NoteActionResult> observable = this.boardService.moveCollectNotes(str, str2, str3).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(observable, "boardService\n           …dSchedulers.mainThread())");
        return observable;
    }

    public final Observable<NoteActionResult> unfollowBoard(String str) {
        Intrinsics.checkParameterIsNotNull(str, "albumId");
        Observable<NoteActionResult> observable = this.boardService.unfollowBoard("board." + str).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(observable, "boardService\n           …dSchedulers.mainThread())");
        return observable;
    }

    /**
     * Only the first id is null-checked; the other two may be null.
     */
    public final Observable<NoteActionResult> moveCollectNotesV2(String str, String str2, String str3) {
        Intrinsics.checkParameterIsNotNull(str, "notesId");
        Observable<NoteActionResult> observable = this.boardService.moveCollectNotesV2(str, str2, str3).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(observable, "boardService\n           …dSchedulers.mainThread())");
        return observable;
    }
}
