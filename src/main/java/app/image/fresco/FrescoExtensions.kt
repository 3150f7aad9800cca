/*
 * Loads image URLs into Drawee views through the Fresco pipeline, decoded at a target size when
 * one is given, and adds a builder step that sets the default decode options.
 */
@file:JvmName("FrescoExtensions")

package app.image.fresco

import android.net.Uri
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ImageDecodeOptions
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder

/** Loads [url] into [view], decoded at [width] x [height] when both are above 0. */
fun loadImageWithSize(view: SimpleDraweeView, url: String?, width: Int, height: Int) {
    val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url ?: ""))
    // Both sides must be above 0, so a call with 300 x 0 decodes the image at full size.
    if (width > 0 && height > 0) {
        request.resizeOptions = ResizeOptions(width, height)
    }
    // Passing the view's current controller lets Fresco reuse it instead of building a new one for
    // every load.
    view.controller = Fresco.newDraweeControllerBuilder()
        .setOldController(view.controller)
        .setImageRequest(request.build())
        .build()
}

/**
 * The extension compiles to the same static signature as the function above, so it needs another
 * JVM name.
 */
@JvmName("loadImageWithSizeInto")
fun SimpleDraweeView.loadImageWithSize(url: String?, width: Int, height: Int) = loadImageWithSize(this, url, width, height)

/** Decodes with the default decode options. */
fun ImageRequestBuilder.applyCustomDecodeOpt(): ImageRequestBuilder = setImageDecodeOptions(ImageDecodeOptions.defaults())
