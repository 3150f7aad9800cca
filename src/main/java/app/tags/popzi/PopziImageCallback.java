package app.tags.popzi;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.lorvodex.tags.library.entity.PopziBean;

import l.o.d.b.i;

import p.z.c.n;

public interface PopziImageCallback {

    // Called with a copy of the loaded popzi bitmap
    void onImageLoaded(Bitmap popziBitmap);

    // Called when the popzi image could not be loaded
    void onFail();

    /**
     * Shared loader instance, reachable from implementations as PopziImageCallback.helper.
     */
    PopziImageLoader helper = PopziImageLoader.INSTANCE;

    // Loads a popzi image through Fresco and reports the result to a callback
    final class PopziImageLoader {
        public final static PopziImageLoader INSTANCE = new PopziImageLoader();

        /**
         * The image URL comes from popziBean.getImage_url(). The outcome arrives later through the
         * subscriber, not on return, so callers must wait for onImageLoaded or onFail.
         */
        public final void loadPopziImage(PopziBean popziBean, Context context, final PopziImageCallback downloader) {
            n.b(popziBean, "popziBean");
            n.b(context, "context");
            n.b(downloader, "downloader");
            Uri uri = Uri.parse(popziBean.getImage_url());
            ImageRequestBuilder requestBuilder = ImageRequestBuilder.b(uri);
            requestBuilder.c(true);

            l.o.k.r.c requestBuilder2 = requestBuilder.a();
            l.o.e.c<l.o.d.h.a<l.o.k.k.c>> dataSource =
                    Fresco.getImagePipeline().a(requestBuilder2, context);

            PopziImageSubscriber subscriber = new PopziImageSubscriber(downloader);
            dataSource.a(subscriber, i.b());
        }
    }

}
