/*
 * Image view that loads avatars through the Drawee image pipeline and forces them to decode as
 * still images. After the superclass handles the URI, setImageURI builds an image request. It
 * starts from the request already on the controller builder if there is one, otherwise from
 * getImageUri. It then attaches decode options with force-static-image set and installs a new
 * controller built on the old one. A null URI stops right after the superclass call.
 */
package com.lorvodex.redview.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;

import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.lorvodex.widgets.XYImageView;

import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.imagepipeline.request.ImageRequest;

public final class AvatarImageView extends XYImageView {
    public AvatarImageView(Context context) {
        super(context);
    }

    public AvatarImageView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AvatarImageView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }

    public AvatarImageView(Context context, AttributeSet attr, int defStyle, int defStyleRes) {
        super(context, attr, defStyle, defStyleRes);
    }

    public AvatarImageView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    @Override
    public void setImageURI(Uri uri, Object callerContext) {
        super.setImageURI(uri, callerContext);
        // With no URI there is nothing to attach decode options to, so only the superclass's
        // handling applies.
        if (uri == null) {
            return;
        }
        // Start from the request already on the controller builder, if there is one
        ImageRequestBuilder requestBuilder =
            ((AbstractDraweeControllerBuilder) getControllerBuilder()).getImageRequest() == null ? ImageRequestBuilder.newBuilderWithSource(getImageUri()) : ImageRequestBuilder.fromRequest(
            (ImageRequest) ((AbstractDraweeControllerBuilder) getControllerBuilder()).getImageRequest());
        // Forcing a static image makes animated sources decode as a single still frame.
        com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder options = new com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder();
        options.setForceStaticImage(true);
        com.facebook.imagepipeline.common.ImageDecodeOptions builtOptions = options.build();
        AbstractDraweeControllerBuilder builder = getControllerBuilder();
        builder.setCallerContext(callerContext);
        // Handing over the current controller lets the builder reuse it instead of creating a
        // fresh one.
        builder.setOldController(getController());
        builder.setAutoPlayAnimations(true);
        AbstractDraweeControllerBuilder newBuilder = ((PipelineDraweeControllerBuilder) builder).setUri(getImageUri());
        requestBuilder.setImageDecodeOptions(builtOptions);
        // Set after setUri, so this request, which carries the static decode options, replaces the
        // plain request that setUri put on the builder.
        newBuilder.setImageRequest(requestBuilder.build());
        setController(((AbstractDraweeControllerBuilder) getControllerBuilder()).build());
    }
}
