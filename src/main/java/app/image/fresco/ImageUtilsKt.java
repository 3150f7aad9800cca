/*
 * Helpers for loading images through the Fresco pipeline. loadImageWithSize and
 * loadImageWithFallback turn width and height into resize options and call
 * setImageControllerDefaults, which reaches setImageController. setImageController builds a
 * request whose RatioCropDecoder crops static images to the given ratio, then installs a new
 * controller on the view. loadImage skips the controller: it fetches a decoded bitmap and hands it
 * to ViewImageSubscriber for a plain ImageView. Each method ending in Defaults mimics Kotlin
 * default arguments: every set bit in mask replaces one parameter with its default before the real
 * method runs.
 */
package app.image.fresco;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.DraweeView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.image.ImageInfo;

import kotlin.text.StringsKt;
import kotlin.Unit;
import kotlin._Assertions;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ImageUtilsKt {

    /**
     * API levels above 22 decode to RGB_565, two bytes per pixel with no alpha channel; older
     * levels use ARGB_8888, four bytes per pixel.
     */
    public static final Bitmap.Config defaultBitmapConfig() {
        if (Build.VERSION.SDK_INT > 22) {
            return Bitmap.Config.RGB_565;
        } else {
            return Bitmap.Config.ARGB_8888;
        }
    }

    /**
     * Sets the decode options on the given builder and returns that same builder, so calls can be
     * chained.
     */
    public static final ImageRequestBuilder applyCustomDecodeOpt(ImageRequestBuilder $this$withCustomDecodeOpt, com.facebook.imagepipeline.common.ImageDecodeOptions decodeOpt) {
        Intrinsics.checkParameterIsNotNull($this$withCustomDecodeOpt, "$this$withCustomDecodeOpt");
        Intrinsics.checkParameterIsNotNull(decodeOpt, "decodeOpt");

        $this$withCustomDecodeOpt.setImageDecodeOptions(decodeOpt);
        return $this$withCustomDecodeOpt;
    }

    /**
     * Bit 1 of mask means the decode options were omitted, so defaultDecodeOpt() is used instead;
     * the marker argument is ignored.
     */
    public static ImageRequestBuilder applyCustomDecodeOptDefaults(ImageRequestBuilder $this$applyCustomDecodeOpt, com.facebook.imagepipeline.common.ImageDecodeOptions decodeOpt, int mask, Object marker) {
        if ((mask & 1) != 0) {
            decodeOpt = defaultDecodeOpt();
            Intrinsics.checkExpressionValueIsNotNull(decodeOpt, "getDefaultCustomDecodeOpt()");
        }

        applyCustomDecodeOpt($this$applyCustomDecodeOpt, decodeOpt);
        return $this$applyCustomDecodeOpt;
    }

    /**
     * Creates an empty callbacks object, lets the supplied function assign the wanted event
     * fields, then returns it, so callers set up listeners in a builder style.
     */
    public static final ImageLoadCallbacks createImageLoadCallbacks(Function1<? super ImageLoadCallbacks, Unit> function) {
        Intrinsics.checkParameterIsNotNull(function, "function");
        ImageLoadCallbacks callbacks = new ImageLoadCallbacks();
        function.invoke(callbacks);
        return callbacks;
    }

    public static final void loadImage(ImageView $this$loadImage, String url) {
        Intrinsics.checkParameterIsNotNull($this$loadImage, "$this$loadImage");
        Intrinsics.checkParameterIsNotNull(url, "url");
        // Bypasses the drawee controller and fetches the decoded image directly. Results are
        // delivered on the UI thread immediate executor, so the subscriber sets the bitmap on the
        // main thread.
        Fresco.getImagePipeline().fetchDecodedImage(ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).build(), null).subscribe(new ViewImageSubscriber($this$loadImage), UiThreadImmediateExecutorService.getInstance());
    }

    /**
     * 根据宽高进行解码,方便页面交互与跳转计算
     *
     * @param ratio    宽高比 = 宽/高
     * @param listener 图片加载监听器
     */
    public static final void loadImageWithSize(SimpleDraweeView view, String imageUrl, int width, int height, float ratio,
                                               com.facebook.drawee.controller.ControllerListener<? super ImageInfo> listener) {
        com.facebook.imagepipeline.common.ResizeOptions resizeOptions = null;
        Intrinsics.checkParameterIsNotNull(view, "$this$loadImage");
        Intrinsics.checkParameterIsNotNull(imageUrl, "imageUrl");
        // Width and height must either both be zero (no resizing) or both be non-zero. A single
        // non-zero value is rejected, but only when Kotlin assertions are enabled.
        int onlyHeightSet = height != 0 && width == 0 ? 1 : 0;
        int onlyWidthSet = height == 0 && width != 0 ? 1 : 0;

        if (_Assertions.ENABLED && (onlyWidthSet | onlyHeightSet) != 0) {
            throw new AssertionError("Please set width and height value greater than zero or use default value");
        }

        // The request carries ResizeOptions only when both sizes are set. For example, 300 and 400
        // ask Fresco to downsample toward 300x400, while 0 and 0 decode at full size.
        if (height != 0 && width != 0) {
            resizeOptions = new com.facebook.imagepipeline.common.ResizeOptions(width, height);
        }

        // Mask 48 sets bits 16 and 32, so the bitmap config defaults to defaultBitmapConfig() and
        // the fallback URL to null. Bit 8 is clear, so the listener is kept.
        setImageControllerDefaults(view, imageUrl, resizeOptions, ratio, listener, null, null, 48, null);

    }

    /**
     * Bits 2, 4, 8 and 16 default the width, height, ratio and listener. The ratio default is
     * computed after the sizes, so when both sizes are defaulted it becomes 0/0, which is NaN, and
     * RatioCropDecoder then returns no crop rect.
     */
    public static void loadImageWithSizeDefaults(SimpleDraweeView view, String imageUrl, int width, int height, float ratio, com.facebook.drawee.controller.ControllerListener listener, int mask, Object marker) {
        if ((mask & 2) != 0) {
            width = 0;
        }

        if ((mask & 4) != 0) {
            height = 0;
        }

        if ((mask & 8) != 0) {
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
                                                   com.facebook.drawee.controller.ControllerListener<? super ImageInfo> listener) {
        com.facebook.imagepipeline.common.ResizeOptions resizeOptions = null;
        Intrinsics.checkParameterIsNotNull(view, "$this$loadImage");
        Intrinsics.checkParameterIsNotNull(firstUrl, "firstUrl");
        Intrinsics.checkParameterIsNotNull(secondUrl, "secondUrl");

        // The same both-zero-or-both-set rule as loadImageWithSize applies, again checked only
        // under Kotlin assertions.
        int onlyHeightSet = height != 0 && width == 0 ? 1 : 0;
        int onlyWidthSet = 0;
        if (height == 0 && width != 0) {
            onlyWidthSet = 1;
        }

        if (_Assertions.ENABLED && (onlyWidthSet | onlyHeightSet) != 0) {
            throw new AssertionError("Please set width and height value greater than zero or use default value");
        }

        if (height != 0 && width != 0) {
            resizeOptions = new com.facebook.imagepipeline.common.ResizeOptions(width, height);
        }

        // URL choice: if only the second URL is non-blank, it loads alone; if only the first is
        // non-blank, it loads alone. If both are non-blank, the second becomes the main image and
        // the first becomes the low-resolution image shown until the main one arrives. If both are
        // blank, nothing is called and the view keeps its current controller.
        boolean firstUrlBlank = StringsKt.isBlank(firstUrl);
        if (firstUrlBlank && !StringsKt.isBlank(secondUrl)) {
            setImageControllerDefaults(view, secondUrl, resizeOptions, ratio, listener, null, null, 48, null);
        } else if (!StringsKt.isBlank(firstUrl) && StringsKt.isBlank(secondUrl)) {
            setImageControllerDefaults(view, firstUrl, resizeOptions, ratio, listener, null, null, 48, null);
        } else if (!StringsKt.isBlank(firstUrl) && !StringsKt.isBlank(secondUrl)) {
            // Mask 16 defaults only the bitmap config, so firstUrl reaches setImageController as
            // its fallbackUrl.
            setImageControllerDefaults(view, secondUrl, resizeOptions, ratio, listener, null, firstUrl, 16, null);
        }

    }

    /**
     * Bit 2 defaults secondUrl to an empty string, which counts as blank, so a call that passes
     * only firstUrl takes the single-URL branch. Bits 4, 8, 16 and 32 default the width, height,
     * ratio and listener. The ratio default is width/height, which gives NaN when both sizes are
     * defaulted to zero.
     */
    public static void loadImageWithFallbackDefaults(SimpleDraweeView view, String firstUrl, String secondUrl, int width, int height, float ratio, com.facebook.drawee.controller.ControllerListener listener, int mask, Object marker) {
        if ((mask & 2) != 0) {
            secondUrl = "";
        }

        if ((mask & 4) != 0) {
            width = 0;
        }

        if ((mask & 8) != 0) {
            height = 0;
        }

        if ((mask & 16) != 0) {
            ratio = (float) width / (float) height;
        }

        if ((mask & 32) != 0) {
            listener = null;
        }

        loadImageWithFallback(view, firstUrl, secondUrl, width, height, ratio, listener);
    }

    public static final void setImageController(SimpleDraweeView $this$setController, String imageUrl, com.facebook.imagepipeline.common.ResizeOptions resizeOptions, float ratio, com.facebook.drawee.controller.ControllerListener<? super ImageInfo> listener, Bitmap.Config config,
                                                String fallbackUrl) {
        Intrinsics.checkParameterIsNotNull($this$setController, "$this$setController");
        Intrinsics.checkParameterIsNotNull(imageUrl, "imageUrl");
        Intrinsics.checkParameterIsNotNull(config, "config");
        ImagePipelineFactory imagePipelineFactory = Fresco.getImagePipelineFactory();
        Intrinsics.checkExpressionValueIsNotNull(imagePipelineFactory, "Fresco.getImagePipelineFactory()");
        com.facebook.imagepipeline.platform.PlatformDecoder platformDecoder = imagePipelineFactory.getPlatformDecoder();
        Intrinsics.checkExpressionValueIsNotNull(platformDecoder, "Fresco.getImagePipelineFactory().platformDecoder");
        // A new decoder carrying this call's ratio is built for every request. Mask 2 only
        // defaults the rect argument to null.
        RatioCropDecoder decoder = new RatioCropDecoder(platformDecoder, null, ratio, 2, null);
        com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder optionsBuilder = com.facebook.imagepipeline.common.ImageDecodeOptions.newBuilder();
        optionsBuilder.setBitmapConfig(config);
        optionsBuilder.setCustomImageDecoder(decoder);
        com.facebook.imagepipeline.common.ImageDecodeOptions decodeOpt = optionsBuilder.build();
        ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl));
        requestBuilder.setResizeOptions(resizeOptions);
        // Allows resizing for this request regardless of the pipeline-wide setting, so the
        // ResizeOptions above take effect.
        requestBuilder.setResizingAllowedOverride(Boolean.TRUE);
        Intrinsics.checkExpressionValueIsNotNull(requestBuilder, "ImageRequestBuilder.newB\u2026uldDecodePrefetches(true)");
        // This installs defaultDecodeOpt() via mask 1. setImageDecodeOptions on the next line runs
        // afterwards and replaces it, so the request decodes with this call's ratio and bitmap
        // config.
        applyCustomDecodeOptDefaults(requestBuilder, null, 1, null);
        requestBuilder.setImageDecodeOptions(decodeOpt);
        com.facebook.drawee.controller.AbstractDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
        controllerBuilder.setImageRequest(requestBuilder.build());
        // The same builder is cast to the pipeline builder at each step. Autoplay starts animated
        // images once they load. Passing the view's current controller as the old controller lets
        // Fresco reuse it when it can.
        com.facebook.drawee.controller.AbstractDraweeControllerBuilder builder = (com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder) controllerBuilder;
        builder.setAutoPlayAnimations(true);
        builder = (com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder) builder;
        builder.setControllerListener(listener);
        builder = (com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder) builder;
        builder.setOldController(((DraweeView) $this$setController).getController());
        com.facebook.drawee.controller.AbstractDraweeControllerBuilder imageController = (com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder) builder;
        // A low-resolution request is added only for a non-empty fallbackUrl; null and "" both
        // skip it.
        boolean fallbackEmpty = true;
        if (fallbackUrl != null) {
            if (fallbackUrl.length() == 0) {
                fallbackEmpty = true;
            } else {
                fallbackEmpty = false;
            }
        }

        if (!fallbackEmpty) {
            ImageRequestBuilder fallbackImageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(fallbackUrl));
            fallbackImageRequestBuilder.setResizeOptions(resizeOptions);
            fallbackImageRequestBuilder.setResizingAllowedOverride(Boolean.TRUE);
            Intrinsics.checkExpressionValueIsNotNull(imageController, "imageController");
            imageController.setLowResImageRequest(fallbackImageRequestBuilder.build());
            com.facebook.drawee.generic.GenericDraweeHierarchy hierarchy = (com.facebook.drawee.generic.GenericDraweeHierarchy) ((DraweeView) $this$setController).getHierarchy();
            Intrinsics.checkExpressionValueIsNotNull(hierarchy, "hierarchy");
            // When a low-resolution image is used, the fade duration is set to zero. This value is
            // set on the view's hierarchy, not on the request.
            hierarchy.setFadeDuration(0);
        }
        ((DraweeView) $this$setController).setController(imageController.build());
    }

    /**
     * Bits 8, 16 and 32 default the listener, the bitmap config and the fallback URL. The URL,
     * resize options and ratio are always taken as passed, and the marker is ignored.
     */
    public static void setImageControllerDefaults(SimpleDraweeView view, String imageUrl, com.facebook.imagepipeline.common.ResizeOptions resizeOptions, float ratio, com.facebook.drawee.controller.ControllerListener listener, Bitmap.Config config, String fallbackUrl, int mask, Object marker) {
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
    public static final com.facebook.imagepipeline.common.ImageDecodeOptions defaultDecodeOpt() {
        // Set quality of decoded bitmap
        com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder optionsBuilder = com.facebook.imagepipeline.common.ImageDecodeOptions.newBuilder();
        // Uses the same API-dependent bitmap config as setImageController's default.
        optionsBuilder.setBitmapConfig(defaultBitmapConfig());
        ImagePipelineFactory imagePipelineFactory = Fresco.getImagePipelineFactory();
        Intrinsics.checkExpressionValueIsNotNull(imagePipelineFactory, "Fresco.getImagePipelineFactory()");
        com.facebook.imagepipeline.platform.PlatformDecoder platformDecoder = imagePipelineFactory.getPlatformDecoder();
        Intrinsics.checkExpressionValueIsNotNull(platformDecoder, "Fresco.getImagePipelineFactory().platformDecoder");
        // Mask 6 defaults both the rect, to null, and the crop ratio, to 0.
        optionsBuilder.setCustomImageDecoder(new RatioCropDecoder(platformDecoder, null, 0.0F, 6, null));
        com.facebook.imagepipeline.common.ImageDecodeOptions decodeOpt = optionsBuilder.build();
        return decodeOpt;
    }
}
