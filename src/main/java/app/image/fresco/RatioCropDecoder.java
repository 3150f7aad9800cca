package app.image.fresco;

import android.graphics.Rect;

import com.facebook.drawee.backends.pipeline.Fresco;

import l.o.k.f.k;

import p.z.c.g;
import p.z.c.n;

/**
 * 裁切思路（x 为原图宽高比）
 * x > 目标图的比值，则裁切左右
 * x < 目标图的比值，则裁切上下
 */
public final class RatioCropDecoder implements l.o.k.i.b {

    /** 裁切的参照物，宽高比 = 宽 / 高 */
    public float aspectRatio;

    /** 平台解码器 */
    public final l.o.k.o.d platformDecoder;

    public RatioCropDecoder(l.o.k.o.d platformDecoder, Rect rect, float aspectRatio) {
        n.b(platformDecoder, "mPlatformDecoder");
        this.platformDecoder = platformDecoder;
        this.aspectRatio = aspectRatio;
    }

    /**
     * Bit 2 nulls rect and bit 4 zeroes aspectRatio. The main constructor does not store rect
     * either way.
     */
    public RatioCropDecoder(l.o.k.o.d platformDecoder, Rect rect, float aspectRatio, int mask, g marker) {
        this(platformDecoder, (mask & 2) != 0 ? null : rect, (mask & 4) != 0 ? 0.0F : aspectRatio);
    }

    public final Rect calculateCropRect(l.o.k.k.e encodedImage) {
        int imageW = encodedImage.u();
        int imageH = encodedImage.o();
        float imageWidth = (float) imageW;
        float imageHeight = (float) imageH;
        float imageRatio = imageWidth / imageHeight;
        // The result is centred, and it is null when the ratios are equal or aspectRatio is NaN.
        // For example, a 500x1000 image with aspectRatio 0.75 gives a height of 666.7 and an
        // offset of 166.7, so Rect(0,166,500,833).
        if (this.aspectRatio > imageRatio) {
            // 上下裁切
            float newImageH = imageWidth / this.aspectRatio;
            float offset = (imageHeight - newImageH) / (float) 2;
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
     * A new animated factory is built on every call that decodes one of the two animated formats.
     */
    public final l.o.k.a.b.d buildAnimatedFactory() {
        FrameRendererFactory rendererFactory = FrameRendererFactory.INSTANCE;
        k imagePipelineFactory = Fresco.getImagePipelineFactory();
        n.a(imagePipelineFactory, "Fresco.getImagePipelineFactory()");
        return new l.o.k.a.b.e(rendererFactory, imagePipelineFactory.l());
    }

    @Override
    public l.o.k.k.c a(l.o.k.k.e encodedImage, int length, l.o.k.k.k qualityInfo, l.o.k.e.b options) {
        n.b(encodedImage, "encodedImage");
        n.b(qualityInfo, "qualityInfo");
        n.b(options, "options");
        l.o.j.c imageFormat = encodedImage.p();
        // The two formats checked here go to the animated factory with options.f and are never
        // cropped. Only the last branch applies calculateCropRect.
        if (n.a(imageFormat, l.o.j.b.j)) {
            l.o.k.k.c animatedImage = buildAnimatedFactory().b(
                    encodedImage, options, options.f);
            n.a(animatedImage, "buildAnimatedImageFactor\u2026ns, options.bitmapConfig)");
            return animatedImage;
        } else if (n.a(imageFormat, l.o.j.b.c)) {
            l.o.k.k.c animatedImage = buildAnimatedFactory().a(
                    encodedImage, options, options.f);
            n.a(animatedImage, "buildAnimatedImageFactor\u2026ns, options.bitmapConfig)");
            return animatedImage;
        } else {
            Rect cropRect = this.calculateCropRect(encodedImage);
            l.o.d.h.a bitmapReference = this.platformDecoder.a(encodedImage, options.f, cropRect);
            // The finally block runs l.o.d.h.a.b on the local reference even when the constructor
            // throws.
            try {
                return new l.o.k.k.d(bitmapReference, qualityInfo, 0);
            } finally {
                l.o.d.h.a.b(bitmapReference);
            }
        }
    }
}
