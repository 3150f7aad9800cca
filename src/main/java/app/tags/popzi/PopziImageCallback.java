/*
 * Defines the result callback for loading a sticker's popzi image and supplies a loader that runs
 * the load. loadPopziImage builds a Fresco request from the bean's image URL, fetches the decoded
 * image, and subscribes a PopziImageSubscriber, which answers the callback with onImageLoaded or
 * onFail.
 */
package app.tags.popzi;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.lorvodex.tags.library.entity.PopziBean;

import com.facebook.common.executors.UiThreadImmediateExecutorService;

import kotlin.jvm.internal.Intrinsics;

public interface PopziImageCallback {

    // Called with a copy of the loaded popzi bitmap
    void onImageLoaded(Bitmap popziBitmap);

    // Called when the popzi image could not be loaded
    void onFail();

    /**
     * Interface constant, so callers reach the shared loader without creating one.
     */
    PopziImageLoader helper = PopziImageLoader.INSTANCE;

    // Loads a popzi image through Fresco and reports the result to a callback
    final class PopziImageLoader {
        public final static PopziImageLoader INSTANCE = new PopziImageLoader();

        public final void loadPopziImage(PopziBean popziBean, Context context, final PopziImageCallback downloader) {
            Intrinsics.checkParameterIsNotNull(popziBean, "popziBean");
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(downloader, "downloader");
            Uri uri = Uri.parse(popziBean.getImage_url());
            // The request is built fresh on each call; nothing is cached here between loads.
            ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(uri);
            requestBuilder.setProgressiveRenderingEnabled(true);

            com.facebook.imagepipeline.request.ImageRequest requestBuilder2 = requestBuilder.build();
            com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage>> dataSource =
                    Fresco.getImagePipeline().fetchDecodedImage(requestBuilder2, context);

            PopziImageSubscriber subscriber = new PopziImageSubscriber(downloader);
            // Results are delivered on the UI thread, directly when the call is already on it, so
            // callbacks may touch views.
            dataSource.subscribe(subscriber, UiThreadImmediateExecutorService.getInstance());
        }
    }

}
