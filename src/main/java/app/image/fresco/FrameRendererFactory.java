package app.image.fresco;

import android.graphics.Rect;

public final class FrameRendererFactory implements l.o.k.a.c.b {

    /**
     * One shared instance. Every call to a() builds a new renderer for the given image and rect.
     */
    public static final FrameRendererFactory INSTANCE;

    @Override
    public final l.o.k.a.c.a a(l.o.k.a.a.e animatedImage, Rect rect) {
        return new l.o.k.a.c.a(new l.o.k.a.d.a(), animatedImage, rect, true);
    }

    static {
        INSTANCE = new FrameRendererFactory();
    }
}
