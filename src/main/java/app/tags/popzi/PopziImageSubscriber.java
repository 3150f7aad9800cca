/*
 * Fresco bitmap subscriber that turns a pipeline result into PopziImageCallback calls, passing a
 * bitmap copy on success and calling onFail otherwise.
 */
package app.tags.popzi;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

public final class PopziImageSubscriber extends com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber {
    private final PopziImageCallback callback;

    public PopziImageSubscriber(PopziImageCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailureImpl(com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage>> p0) {
        Intrinsics.checkParameterIsNotNull(p0, "p0");
        callback.onFail();
    }

    @Override
    public void onNewResultImpl(Bitmap bitmap) {
        try {
            if (bitmap != null && !bitmap.isRecycled()) {
                // The bitmap handed to this method is released by Fresco once it returns, so the
                // callback receives a mutable copy with the same config instead.
                Bitmap mBitmap = bitmap.copy(bitmap.getConfig(), true);
                callback.onImageLoaded(mBitmap);
            } else {
                callback.onFail();
            }
        } catch (Exception e) {
            // A failed copy or any other exception is reported as a failure rather than thrown.
            callback.onFail();
            e.printStackTrace();
        }
    }

}
