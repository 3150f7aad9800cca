package com.lorvodex.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The app's image view: a Fresco SimpleDraweeView (Fresco must be initialised before one is made) that loads an image
 * from its URL.
 */
public class XYImageView extends SimpleDraweeView {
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
}
