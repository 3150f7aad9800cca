package app.image.fresco;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

import p.z.c.n;

public final class ViewImageSubscriber extends l.o.k.g.b {

    public final WeakReference<ImageView> viewRef;

    public ViewImageSubscriber(ImageView view) {
        super();
        n.b(view, "view");
        // The view is held weakly so a slow request cannot keep it from being collected.
        this.viewRef = new WeakReference(view);
    }

    public void onFailureImpl(l.o.e.c<l.o.d.h.a<l.o.k.k.c>> dataSource) {
        // Failures are ignored, and the view keeps its current image.
        n.b(dataSource, "dataSource");
    }

    public void onNewResultImpl(Bitmap bitmap) {
        ImageView view = (ImageView) this.viewRef.get();
        // The result is dropped if the view has been collected or no bitmap arrived.
        if (bitmap != null && view != null) {
            view.setImageBitmap(bitmap);
        }
    }
}
