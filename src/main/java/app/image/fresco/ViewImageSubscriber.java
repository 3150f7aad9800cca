/*
 * Pipeline subscriber that puts a fetched bitmap into an ImageView held only through a weak
 * reference, so a pending load does not keep the view alive. Failures are received and ignored.
 */
package app.image.fresco;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

public final class ViewImageSubscriber extends com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber {

    public final WeakReference<ImageView> viewRef;

    public ViewImageSubscriber(ImageView view) {
        super();
        Intrinsics.checkParameterIsNotNull(view, "view");
        this.viewRef = new WeakReference(view);
    }

    public void onFailureImpl(com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage>> dataSource) {
        Intrinsics.checkParameterIsNotNull(dataSource, "dataSource");
    }

    public void onNewResultImpl(Bitmap bitmap) {
        ImageView view = (ImageView) this.viewRef.get();
        // If the view was garbage-collected before the result arrived, or no bitmap was produced,
        // the result is dropped.
        if (bitmap != null && view != null) {
            view.setImageBitmap(bitmap);
        }
    }
}
