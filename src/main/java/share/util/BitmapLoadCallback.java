package share.util;

import android.graphics.Bitmap;

/** Result of {@link ShareBitmapUtils#loadBitmap}: called once, on the main thread. */
public interface BitmapLoadCallback {
    void onSuccess(Bitmap bitmap);

    void onFail();
}
