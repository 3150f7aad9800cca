package com.lorvodex.widgets;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import app.widgets.AvatarShape;
import app.widgets.ImageRequestOptions;

/**
 * The app's image view: a Fresco SimpleDraweeView (Fresco must be initialised before one is made) that loads an image
 * from its URL.
 */
public class XYImageView extends SimpleDraweeView {
    private Uri imageUri;

    public XYImageView(Context context) {
        super(context);
    }

    public XYImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XYImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XYImageView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    public XYImageView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    @Override
    public void setImageURI(Uri uri, Object callerContext) {
        imageUri = uri;
        super.setImageURI(uri, callerContext);
    }

    /** The URI of the image last asked for, or null. */
    public Uri getImageUri() {
        return imageUri;
    }

    /** Loads the image at the URL; a null or empty URL clears the view. */
    public void setImageUrl(String url) {
        setImageURI(url == null || url.isEmpty() ? null : url);
    }

    /** Rounds the image's corners by the given radius in pixels. */
    public void setCornerRadius(float radius) {
        RoundingParams params = getHierarchy().getRoundingParams();
        if (params == null) {
            params = RoundingParams.fromCornersRadius(radius);
        } else {
            params.setCornersRadius(radius);
        }
        getHierarchy().setRoundingParams(params);
    }

    /** Loads the image the options name, decoded at their size, clipped to their shape and bordered. */
    public void loadImage(ImageRequestOptions options) {
        loadImage(options, null);
    }

    /** As {@link #loadImage(ImageRequestOptions)}, telling the listener when the image arrives or fails. */
    public void loadImage(ImageRequestOptions options, ControllerListener<? super ImageInfo> listener) {
        GenericDraweeHierarchy hierarchy = getHierarchy();
        RoundingParams rounding = null;
        if (options.getShape() == AvatarShape.CIRCLE) {
            rounding = RoundingParams.asCircle();
        } else if (options.getShape() == AvatarShape.ROUNDED_RECT) {
            rounding = RoundingParams.fromCornersRadius(options.getCornerRadius());
        }
        if (options.getBorderWidth() > 0f) {
            rounding = rounding == null ? RoundingParams.fromCornersRadius(0f) : rounding;
            rounding.setBorder(options.getBorderColor(), options.getBorderWidth());
        }
        hierarchy.setRoundingParams(rounding);
        if (options.getPlaceholder() != null) {
            hierarchy.setPlaceholderImage(options.getPlaceholder());
        } else if (options.getDefaultDrawableRes() != 0) {
            hierarchy.setPlaceholderImage(options.getDefaultDrawableRes());
        }
        String url = options.getUrl();
        if (url == null || url.isEmpty()) {
            imageUri = null;
            setController(null);
            return;
        }
        imageUri = Uri.parse(url);
        ImageRequestBuilder request = ImageRequestBuilder.newBuilderWithSource(imageUri);
        if (options.getWidth() > 0 && options.getHeight() > 0) {
            request.setResizeOptions(new ResizeOptions(options.getWidth(), options.getHeight()));
        }
        setController(Fresco.newDraweeControllerBuilder()
                .setImageRequest(request.build())
                .setOldController(getController())
                .setControllerListener(listener)
                .build());
    }

    /** The same as {@link #loadImage(ImageRequestOptions)}. */
    public void setImageInfo(ImageRequestOptions options) {
        loadImage(options, null);
    }

    /** As {@link #setImageInfo}, showing the options' placeholder also when the image fails to load. */
    public void setImageInfoWithPlaceHolderImprove(ImageRequestOptions options) {
        if (options.getDefaultDrawableRes() != 0) {
            getHierarchy().setFailureImage(options.getDefaultDrawableRes());
        }
        loadImage(options, null);
    }

    /** The defaults form of loadImage: bit 2 of the mask leaves out the listener. */
    public static void loadImage(XYImageView view, ImageRequestOptions options,
            ControllerListener<? super ImageInfo> listener, int mask, Object marker) {
        view.loadImage(options, (mask & 2) != 0 ? null : listener);
    }

    /** The defaults form of setImageInfo. */
    public static void setImageInfo(XYImageView view, ImageRequestOptions options,
            ControllerListener<? super ImageInfo> listener, int mask, Object marker) {
        loadImage(view, options, listener, mask, marker);
    }
}
