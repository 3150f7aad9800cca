package app.tags.popzi;

import android.graphics.Bitmap;

import p.z.c.n;

public final class PopziImageSubscriber extends l.o.k.g.b {
    private final PopziImageCallback callback;

    public PopziImageSubscriber(PopziImageCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailureImpl(l.o.e.c<l.o.d.h.a<l.o.k.k.c>> p0) {
        n.b(p0, "p0");
        callback.onFail();
    }

    @Override
    public void onNewResultImpl(Bitmap bitmap) {
        // A null bitmap, a recycled bitmap and a failed copy all end in onFail, so each result
        // call reports exactly one outcome.
        try {
            if (bitmap != null && !bitmap.isRecycled()) {
                // A mutable copy is passed on, so the callback gets a bitmap separate from the one
                // given here.
                Bitmap mBitmap = bitmap.copy(bitmap.getConfig(), true);
                callback.onImageLoaded(mBitmap);
            } else {
                callback.onFail();
            }
        } catch (Exception e) {
            callback.onFail();
            e.printStackTrace();
        }
    }

}
