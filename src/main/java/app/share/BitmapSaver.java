/*
 * RxJava mapping step that saves a bitmap through the image storage helper and yields the string
 * that helper returns. ShareHandler.shareWithImage runs it on a background scheduler.
 */
package app.share;

import android.app.Application;
import android.graphics.Bitmap;


import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class BitmapSaver implements Function<Bitmap, String> {
    public final Bitmap sourceBitmap;

    public BitmapSaver(Bitmap bitmap) {
        this.sourceBitmap = bitmap;
    }

    @Override
    public final String apply(Bitmap bitmap) {
        Intrinsics.checkParameterIsNotNull(bitmap, "it");
        app.image.storage.BitmapSaver bitmapFileHelper = app.image.storage.BitmapSaver.INSTANCE;
        Application appContext = ShareSdk.INSTANCE.getAppContext();
        if (appContext != null) {
            return bitmapFileHelper.saveBitmap(appContext, this.sourceBitmap);
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
