/*
 * Prepares share entities for a WishBoardDetail: for platform 3 the description is replaced by
 * text that ShareTextBuilder builds from the context, the held board and the entity itself;
 * entities for other platforms are left as given.
 */
package note.share;

import android.content.Context;

import app.share.ShareHandler;
import com.lorvodex.entities.WishBoardDetail;
import com.lorvodex.socialsdk.ShareEntity;
import kotlin.jvm.internal.Intrinsics;
import share.text.ShareTextBuilder;

public final class WishBoardHandler extends ShareHandler {
    public final Context context;
    public final WishBoardDetail wishBoard;

    public WishBoardHandler(Context context, WishBoardDetail wishBoard) {
        super();
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(wishBoard, "board");
        this.context = context;
        this.wishBoard = wishBoard;
    }

    @Override
    public void prepareData(ShareEntity shareEntity) {
        Intrinsics.checkParameterIsNotNull(shareEntity, "shareEntity");
        // super.prepareData is not called, so this platform 3 change is the only preparation done
        // here.
        if (shareEntity.getSharePlatform() == 3) {
            shareEntity.setDescription(ShareTextBuilder.INSTANCE.boardShareText(this.context, this.wishBoard, shareEntity));
        }
    }
}
