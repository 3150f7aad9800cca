/*
 * An RxJava map function that turns a Bitmap into bytes with
 * ShareBitmapUtils.getMiniProgramBmpBytes; MiniProgramShareHandler uses its shared INSTANCE to
 * build thumbnails.
 */
package note.share;

import android.graphics.Bitmap;

import share.util.ShareBitmapUtils;
import io.reactivex.functions.Function;

public final class MiniProgramBitmapToBytes implements Function<Bitmap, byte[]> {
    public static final MiniProgramBitmapToBytes INSTANCE = new MiniProgramBitmapToBytes();

    @Override
    public final byte[] apply(Bitmap it) {
        return ShareBitmapUtils.getMiniProgramBmpBytes(it);
    }
}
