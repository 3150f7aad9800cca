/*
 * Custom Fresco decoder. Animated GIF and animated WebP go to Fresco's animated image factory with
 * no crop. Every other format is decoded as a static bitmap, cropped around its center to the
 * width-to-height ratio stored in aspectRatio. calculateCropRect derives that centered region from
 * the encoded image's size, and decode passes it to the platform decoder as the region to decode.
 */
package app.image.fresco;

import android.graphics.Rect;

import com.facebook.drawee.backends.pipeline.Fresco;

import com.facebook.imagepipeline.core.ImagePipelineFactory;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 裁切思路（x 为原图宽高比）
 * x > 目标图的比值，则裁切左右
 * x < 目标图的比值，则裁切上下
 */
public final class RatioCropDecoder implements com.facebook.imagepipeline.decoder.ImageDecoder {

    /** 裁切的参照物，宽高比 = 宽 / 高 */
    public float aspectRatio;

    /** 平台解码器 */
    public final com.facebook.imagepipeline.platform.PlatformDecoder platformDecoder;

    /**
     * Rejects a null platform decoder. The ratio is stored as given, including zero or NaN.
     */
    public RatioCropDecoder(com.facebook.imagepipeline.platform.PlatformDecoder platformDecoder, Rect rect, float aspectRatio) {
        Intrinsics.checkParameterIsNotNull(platformDecoder, "mPlatformDecoder");
        this.platformDecoder = platformDecoder;
        this.aspectRatio = aspectRatio;
    }

    /**
     * Kotlin default-argument bridge: bit 2 nulls the rect and bit 4 sets the ratio to 0; the
     * marker is ignored.
     */
    public RatioCropDecoder(com.facebook.imagepipeline.platform.PlatformDecoder platformDecoder, Rect rect, float aspectRatio, int mask, DefaultConstructorMarker marker) {
        this(platformDecoder, (mask & 2) != 0 ? null : rect, (mask & 4) != 0 ? 0.0F : aspectRatio);
    }

    public final Rect calculateCropRect(com.facebook.imagepipeline.image.EncodedImage encodedImage) {
        int imageW = encodedImage.getWidth();
        int imageH = encodedImage.getHeight();
        float imageWidth = (float) imageW;
        float imageHeight = (float) imageH;
        float imageRatio = imageWidth / imageHeight;
        // Worked example with target 1.0: a 1000x500 image has ratio 2.0, so the width shrinks to
        // 500*1.0 = 500, the offset is (1000-500)/2 = 250, and the rect is (250, 0, 750, 500). A
        // 500x1000 image has ratio 0.5, so the height shrinks to 500 and the rect is (0, 250, 500,
        // 750). Equal ratios, or a NaN target, return null, meaning no crop.
        if (this.aspectRatio > imageRatio) {
            // 上下裁切
            float newImageH = imageWidth / this.aspectRatio;
            float offset = (imageHeight - newImageH) / (float) 2;
            // The int casts truncate, so a fractional offset is rounded down; for 1000x1001 at
            // ratio 1.0 the offset 0.5 becomes 0, giving the rect (0, 0, 1000, 1000).
            return new Rect(0, (int) offset, imageW, (int) (newImageH + offset));
        } else if (this.aspectRatio < imageRatio) {
            // 左右裁切
            float newImageWidth = imageHeight * this.aspectRatio;
            float offset = (imageWidth - newImageWidth) / (float) 2;
            return new Rect((int) offset, 0, (int) (newImageWidth + offset), imageH);
        } else {
            return null;
        }
    }

    /**
     * Builds a new animated factory on every call. It uses the shared FrameRendererFactory, whose
     * get() creates a fresh backend per image, along with the pipeline's platform bitmap factory.
     */
    public final com.facebook.imagepipeline.animated.factory.AnimatedImageFactory buildAnimatedFactory() {
        FrameRendererFactory rendererFactory = FrameRendererFactory.INSTANCE;
        ImagePipelineFactory imagePipelineFactory = Fresco.getImagePipelineFactory();
        Intrinsics.checkExpressionValueIsNotNull(imagePipelineFactory, "Fresco.getImagePipelineFactory()");
        return new com.facebook.imagepipeline.animated.factory.AnimatedImageFactoryImpl(rendererFactory, imagePipelineFactory.getPlatformBitmapFactory(), false);
    }

    @Override
    public com.facebook.imagepipeline.image.CloseableImage decode(com.facebook.imagepipeline.image.EncodedImage encodedImage, int length, com.facebook.imagepipeline.image.QualityInfo qualityInfo, com.facebook.imagepipeline.common.ImageDecodeOptions options) {
        Intrinsics.checkParameterIsNotNull(encodedImage, "encodedImage");
        Intrinsics.checkParameterIsNotNull(qualityInfo, "qualityInfo");
        Intrinsics.checkParameterIsNotNull(options, "options");
        com.facebook.imageformat.ImageFormat imageFormat = encodedImage.getImageFormat();
        // Animated formats never reach calculateCropRect; they are decoded with only the options'
        // bitmap config.
        if (Intrinsics.areEqual(imageFormat, com.facebook.imageformat.DefaultImageFormats.GIF)) {
            com.facebook.imagepipeline.image.CloseableImage animatedImage = buildAnimatedFactory().decodeGif(
                    encodedImage, options, options.bitmapConfig);
            Intrinsics.checkExpressionValueIsNotNull(animatedImage, "buildAnimatedImageFactor\u2026ns, options.bitmapConfig)");
            return animatedImage;
        } else if (Intrinsics.areEqual(imageFormat, com.facebook.imageformat.DefaultImageFormats.WEBP_ANIMATED)) {
            com.facebook.imagepipeline.image.CloseableImage animatedImage = buildAnimatedFactory().decodeWebP(
                    encodedImage, options, options.bitmapConfig);
            Intrinsics.checkExpressionValueIsNotNull(animatedImage, "buildAnimatedImageFactor\u2026ns, options.bitmapConfig)");
            return animatedImage;
        } else {
            Rect cropRect = this.calculateCropRect(encodedImage);
            // The crop rect, which may be null, is passed as the decode region, so only that part
            // of the source is decoded. With a null rect the whole image is decoded.
            com.facebook.common.references.CloseableReference bitmapReference = this.platformDecoder.decodeFromEncodedImage(encodedImage, options.bitmapConfig, cropRect);
            // The finally block runs CloseableReference.closeSafely on the local reference even when the constructor
            // throws.
            try {
                // The static bitmap keeps its own clone of the reference, so closing the local
                // reference does not release the returned bitmap. The rotation angle is fixed at
                // 0.
                return com.facebook.imagepipeline.image.CloseableStaticBitmap.of(bitmapReference, qualityInfo, 0);
            } finally {
                com.facebook.common.references.CloseableReference.closeSafely(bitmapReference);
            }
        }
    }
}
