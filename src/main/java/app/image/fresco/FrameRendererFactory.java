package app.image.fresco;

import android.graphics.Rect;

public final class FrameRendererFactory implements com.facebook.imagepipeline.animated.impl.AnimatedDrawableBackendProvider {

    /**
     * One shared instance. Every call to get() builds a new renderer for the given image and rect.
     */
    public static final FrameRendererFactory INSTANCE;

    @Override
    public final com.facebook.imagepipeline.animated.impl.AnimatedDrawableBackendImpl get(com.facebook.imagepipeline.animated.base.AnimatedImageResult animatedImage, Rect rect) {
        return new com.facebook.imagepipeline.animated.impl.AnimatedDrawableBackendImpl(new com.facebook.imagepipeline.animated.util.AnimatedDrawableUtil(), animatedImage, rect, true);
    }

    static {
        INSTANCE = new FrameRendererFactory();
    }
}
