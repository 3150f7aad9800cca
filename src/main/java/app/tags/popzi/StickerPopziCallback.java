/*
 * Carries one sticker's popzi load result back to the sticker pipeline: either outcome stores a
 * final view type on the model, reports that sticker, then rechecks the shared list so
 * onStickersReady can fire once nothing is left at -1.
 */
package app.tags.popzi;

import android.content.Context;
import android.graphics.Bitmap;

import com.lorvodex.tags.library.entity.FloatingStickerModel;

import java.util.List;

public final class StickerPopziCallback implements PopziImageCallback {
    private final FloatingStickerModel stickerModel;
    private final List stickerList;
    private final StickerPageCallback pageCallback;
    private final StickerPageCallback.StickerViewHelper viewHelper;

    /**
     * Keeps the sticker, the helper, the page callback and the list shared with the other stickers
     * of the same processStickers run.
     */
    public StickerPopziCallback(FloatingStickerModel stickerModel,
                          StickerPageCallback.StickerViewHelper viewHelper,
                          int source,
                          Context context,
                          StickerPageCallback stickerCallback,
                          List stickerList) {
        this.stickerModel = stickerModel;
        this.viewHelper = viewHelper;
        this.pageCallback = stickerCallback;
        this.stickerList = stickerList;
    }

    @Override
    public void onImageLoaded(Bitmap popziBitmap) {
        stickerModel.setCapaPagesViewType(2);
        pageCallback.onStickerReady(stickerModel);
        StickerPageCallback.StickerViewHelper.checkBatchReadyFor(viewHelper, stickerList, pageCallback);
    }

    @Override
    public void onFail() {
        // Failure falls back to the type derived from the sticker's own type, so the batch can
        // still complete.
        StickerPageCallback.StickerViewHelper.assignViewTypeFor(viewHelper, stickerModel);
        pageCallback.onStickerFailed(stickerModel);
        StickerPageCallback.StickerViewHelper.checkBatchReadyFor(viewHelper, stickerList, pageCallback);
    }
}
