/*
 * An RxJava map function that turns a Bitmap into bytes with
 * ShareBitmapUtils.getMiniProgramBmpBytes, exposed as one shared INSTANCE that holds no state.
 */
package note.share;

import android.graphics.Bitmap;

import share.util.ShareBitmapUtils;
import io.reactivex.functions.Function;

public final class BitmapToBytes implements Function<Bitmap, byte[]> {
    public static final BitmapToBytes INSTANCE = new BitmapToBytes();

    @Override
    public final byte[] apply(Bitmap it) {
        return ShareBitmapUtils.getMiniProgramBmpBytes(it);
    }
}
