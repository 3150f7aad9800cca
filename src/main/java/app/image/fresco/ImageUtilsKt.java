package app.image.fresco;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.DraweeView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import l.o.d.b.i;
import l.o.k.f.k;
import l.o.k.k.h_2;

import p.f0.o_2;
import p.q_2;
import p.s;
import p.z.b.l_2;
import p.z.c.n;

public final class ImageUtilsKt {

    public static final Bitmap.Config defaultBitmapConfig() {
        // From API 23 the default is RGB_565. It drops the alpha channel and uses 2 bytes per
        // pixel instead of 4.
        if (Build.VERSION.SDK_INT > 22) {
            return Bitmap.Config.RGB_565;
        } else {
            return Bitmap.Config.ARGB_8888;
        }
    }

    public static final ImageRequestBuilder applyCustomDecodeOpt(ImageRequestBuilder $this$withCustomDecodeOpt, l.o.k.e.b decodeOpt) {
        n.b($this$withCustomDecodeOpt, "$this$withCustomDecodeOpt");
        n.b(decodeOpt, "decodeOpt");

        $this$withCustomDecodeOpt.a(decodeOpt);
        return $this$withCustomDecodeOpt;
    }

    public static ImageRequestBuilder applyCustomDecodeOptDefaults(ImageRequestBuilder $this$applyCustomDecodeOpt, l.o.k.e.b decodeOpt, int mask, Object marker) {
        // Bit 1 discards the passed decodeOpt and uses defaultDecodeOpt() instead.
        if ((mask & 1) != 0) {
            decodeOpt = defaultDecodeOpt();
            n.a(decodeOpt, "getDefaultCustomDecodeOpt()");
        }

        applyCustomDecodeOpt($this$applyCustomDecodeOpt, decodeOpt);
        return $this$applyCustomDecodeOpt;
    }

    public static final ImageLoadCallbacks createImageLoadCallbacks(l_2<? super ImageLoadCallbacks, q_2> function) {
        n.b(function, "function");
        ImageLoadCallbacks callbacks = new ImageLoadCallbacks();
        // The function fills in the fresh instance before it is returned, so callers assign their
        // callbacks inside it.
        function.invoke(callbacks);
        return callbacks;
    }

    public static final void loadImage(ImageView $this$loadImage, String url) {
        n.b($this$loadImage, "$this$loadImage");
        n.b(url, "url");
        // The subscriber holds the view weakly, so a pending load does not keep the view alive.
        Fresco.getImagePipeline().a(ImageRequestBuilder.b(Uri.parse(url)).a(), null).a(new ViewImageSubscriber($this$loadImage), i.b());
    }

    /**
     * 根据宽高进行解码,方便页面交互与跳转计算
     *
     * @param ratio    宽高比 = 宽/高
     * @param listener 图片加载监听器
     */
    public static final void loadImageWithSize(SimpleDraweeView view, String imageUrl, int width, int height, float ratio,
                                               l.o.h.c.d<? super h_2> listener) {
        l.o.k.e.e resizeOptions = null;
        n.b(view, "$this$loadImage");
        n.b(imageUrl, "imageUrl");
        int onlyHeightSet = height != 0 && width == 0 ? 1 : 0;
        int onlyWidthSet = height == 0 && width != 0 ? 1 : 0;

        if (s.a && (onlyWidthSet | onlyHeightSet) == 0) {
            throw new AssertionError("Please set width and height value greater than zero or use default value");
        }

        // A resize is requested only when both dimensions are nonzero. Otherwise resizeOptions
        // stays null and no resize is set.
        if (height != 0 && width != 0) {
            resizeOptions = new l.o.k.e.e(width, height);
        }

        // Mask 48 sets bits 16 and 32: default bitmap config and no fallback URL. The listener is
        // kept.
        setImageControllerDefaults(view, imageUrl, resizeOptions, ratio, listener, null, null, 48, null);

    }

    public static void loadImageWithSizeDefaults(SimpleDraweeView view, String imageUrl, int width, int height, float ratio, l.o.h.c.d listener, int mask, Object marker) {
        if ((mask & 2) != 0) {
            width = 0;
        }

        if ((mask & 4) != 0) {
            height = 0;
        }

        if ((mask & 8) != 0) {
            // The ratio is computed after the width and height defaults. For example, 300 by 400
            // gives 0.75. 0/0 gives NaN, which fails both comparisons in RatioCropDecoder, so no
            // crop is applied.
            ratio = (float) width / (float) height;
        }

        if ((mask & 16) != 0) {
            listener = null;
        }

        loadImageWithSize(view, imageUrl, width, height, ratio, listener);
    }

    /**
     * 使用托底图
     *
     * @param ratio    宽高比 = 宽/高
     * @param listener 图片加载监听器
     */
    public static final void loadImageWithFallback(SimpleDraweeView view, String firstUrl, String secondUrl, int width, int height, float ratio,
                                                   l.o.h.c.d<? super h_2> listener) {
        l.o.k.e.e resizeOptions = null;
        n.b(view, "$this$loadImage");
        n.b(firstUrl, "firstUrl");
        n.b(secondUrl, "secondUrl");

        int onlyHeightSet = height != 0 && width == 0 ? 1 : 0;
        int onlyWidthSet = 0;
        if (height == 0 && width != 0) {
            onlyWidthSet = 1;
        }

        if (s.a && (onlyWidthSet | onlyHeightSet) == 0) {
            throw new AssertionError("Please set width and height value greater than zero or use default value");
        }

        if (height != 0 && width != 0) {
            resizeOptions = new l.o.k.e.e(width, height);
        }

        boolean firstUrlBlank = o_2.a(firstUrl);
        // Three cases pick the request: second alone, first alone, or second as the main image
        // with first passed as fallbackUrl. If none matches, no controller is set and the view
        // keeps what it had.
        if (firstUrlBlank && !o_2.a(secondUrl)) {
            setImageControllerDefaults(view, secondUrl, resizeOptions, ratio, listener, null, null, 48, null);
        } else if (!o_2.a(firstUrl) && o_2.a(secondUrl)) {
            setImageControllerDefaults(view, firstUrl, resizeOptions, ratio, listener, null, null, 48, null);
        } else if (!o_2.a(firstUrl) && !o_2.a(secondUrl)) {
            // Mask 16 only supplies the default bitmap config, so firstUrl survives as
            // fallbackUrl.
            setImageControllerDefaults(view, secondUrl, resizeOptions, ratio, listener, null, firstUrl, 16, null);
        }

    }

    public static void loadImageWithFallbackDefaults(SimpleDraweeView view, String firstUrl, String secondUrl, int width, int height, float ratio, l.o.h.c.d listener, int mask, Object marker) {
        if ((mask & 2) != 0) {
            // Bit 2 replaces secondUrl with an empty string before the branches compare the URLs.
            secondUrl = "";
        }

        if ((mask & 4) != 0) {
            width = 0;
        }

        if ((mask & 8) != 0) {
            height = 0;
        }

        if ((mask & 16) != 0) {
            // As in loadImageWithSizeDefaults, the ratio uses width and height after their
            // defaults, so all-default sizes give NaN.
            ratio = (float) width / (float) height;
        }

        if ((mask & 32) != 0) {
            listener = null;
        }

        loadImageWithFallback(view, firstUrl, secondUrl, width, height, ratio, listener);
    }

    public static final void setImageController(SimpleDraweeView $this$setController, String imageUrl, l.o.k.e.e resizeOptions, float ratio, l.o.h.c.d<? super h_2> listener, Bitmap.Config config,
                                                String fallbackUrl) {
        n.b($this$setController, "$this$setController");
        n.b(imageUrl, "imageUrl");
        n.b(config, "config");
        k imagePipelineFactory = Fresco.getImagePipelineFactory();
        n.a(imagePipelineFactory, "Fresco.getImagePipelineFactory()");
        l.o.k.o.d platformDecoder = imagePipelineFactory.m();
        n.a(platformDecoder, "Fresco.getImagePipelineFactory().platformDecoder");
        // Mask 2 nulls the rect and keeps the caller's ratio, so cropping follows the requested
        // aspect ratio.
        RatioCropDecoder decoder = new RatioCropDecoder(platformDecoder, null, ratio, 2, null);
        l.o.k.e.c optionsBuilder = l.o.k.e.b.c();
        optionsBuilder.a(config);
        optionsBuilder.a(decoder);
        l.o.k.e.b decodeOpt = optionsBuilder.a();
        ImageRequestBuilder requestBuilder = ImageRequestBuilder.b(Uri.parse(imageUrl));
        requestBuilder.a(resizeOptions);
        requestBuilder.a(Boolean.TRUE);
        n.a(requestBuilder, "ImageRequestBuilder.newB\u2026uldDecodePrefetches(true)");
        // This installs the default decode options first. The next line then replaces them with
        // the ratio decoder and the chosen config. Reversing the two calls would drop the crop.
        applyCustomDecodeOptDefaults(requestBuilder, null, 1, null);
        requestBuilder.a(decodeOpt);
        l.o.h.c.b controllerBuilder = Fresco.newDraweeControllerBuilder();
        controllerBuilder.b(requestBuilder.a());
        l.o.h.c.b builder = (l.o.h.a.a.d) controllerBuilder;
        builder.a(true);
        builder = (l.o.h.a.a.d) builder;
        builder.a(listener);
        builder = (l.o.h.a.a.d) builder;
        builder.a(((DraweeView) $this$setController).getController());
        l.o.h.c.b imageController = (l.o.h.a.a.d) builder;
        // A fallback request is added only for a non-null, non-empty URL. Both null and "" count
        // as empty.
        boolean fallbackEmpty = true;
        if (fallbackUrl != null) {
            if (fallbackUrl.length() == 0) {
                fallbackEmpty = true;
            } else {
                fallbackEmpty = false;
            }
        }

        if (!fallbackEmpty) {
            ImageRequestBuilder fallbackImageRequestBuilder = ImageRequestBuilder.b(Uri.parse(fallbackUrl));
            // The fallback request reuses the same resize options as the main one.
            fallbackImageRequestBuilder.a(resizeOptions);
            fallbackImageRequestBuilder.a(Boolean.TRUE);
            n.a(imageController, "imageController");
            imageController.c(fallbackImageRequestBuilder.a());
            l.o.h.f.a hierarchy = (l.o.h.f.a) ((DraweeView) $this$setController).getHierarchy();
            n.a(hierarchy, "hierarchy");
            hierarchy.e(0);
        }
        ((DraweeView) $this$setController).setController(imageController.build());
    }

    public static void setImageControllerDefaults(SimpleDraweeView view, String imageUrl, l.o.k.e.e resizeOptions, float ratio, l.o.h.c.d listener, Bitmap.Config config, String fallbackUrl, int mask, Object marker) {
        // Bit 8 nulls the listener, bit 16 picks defaultBitmapConfig(), and bit 32 nulls
        // fallbackUrl. Callers pass 48 or 16 to keep their listener.
        if ((mask & 8) != 0) {
            listener = null;
        }

        if ((mask & 16) != 0) {
            config = defaultBitmapConfig();
        }

        if ((mask & 32) != 0) {
            fallbackUrl = null;
        }

        setImageController(view, imageUrl, resizeOptions, ratio, listener, config, fallbackUrl);
    }

    /**
     * 默认的图片解码参数
     */
    public static final l.o.k.e.b defaultDecodeOpt() {
        // Set quality of decoded bitmap
        l.o.k.e.c optionsBuilder = l.o.k.e.b.c();
        optionsBuilder.a(defaultBitmapConfig());
        k imagePipelineFactory = Fresco.getImagePipelineFactory();
        n.a(imagePipelineFactory, "Fresco.getImagePipelineFactory()");
        l.o.k.o.d platformDecoder = imagePipelineFactory.m();
        n.a(platformDecoder, "Fresco.getImagePipelineFactory().platformDecoder");
        // Mask 6 nulls the rect and sets the target ratio to 0.
        optionsBuilder.a(new RatioCropDecoder(platformDecoder, null, 0.0F, 6, null));
        l.o.k.e.b decodeOpt = optionsBuilder.a();
        return decodeOpt;
    }
}
