package app.sticker.pages;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Sticker view for a bitmap made outside it: an emoji, a neptune image or a server watermark that
 * was decoded or drawn before the sticker was added. The model draws that bitmap as it is.
 */
public final class OutBitmapStickerView extends CapaStickerView {
    private final Bitmap bitmap;

    public OutBitmapStickerView(Bitmap bitmap, Context context) {
        super(context);
        this.bitmap = bitmap;
    }

    @Override
    public Bitmap getValidBitmap() {
        return bitmap;
    }
}
