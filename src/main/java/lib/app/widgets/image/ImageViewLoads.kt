package lib.app.widgets.image

import android.net.Uri
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.ControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequestBuilder

/**
 * Loads [url] decoded at [width] x [height] (when both are above 0) into a view kept at [aspectRatio] (when above 0),
 * playing an animated image, and tells [listener] of the load.
 */
fun SimpleDraweeView.loadImageWithSize(url: String?, width: Int, height: Int, aspectRatio: Float,
                                       listener: ControllerListener<ImageInfo>? = null) {
    if (aspectRatio > 0f) {
        this.aspectRatio = aspectRatio
    }
    val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url ?: ""))
    if (width > 0 && height > 0) {
        request.resizeOptions = ResizeOptions(width, height)
    }
    controller = Fresco.newDraweeControllerBuilder()
        .setOldController(controller)
        .setImageRequest(request.build())
        .setControllerListener(listener)
        .setAutoPlayAnimations(true)
        .build()
}
