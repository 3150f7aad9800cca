package com.lorvodex.redview.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;

import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.lorvodex.widgets.XYImageView;

import l.o.h.a.a.d;
import l.o.h.c.b;
import l.o.h.f.a;
import l.o.k.r.c;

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

    public AvatarImageView(Context context, a hierarchy) {
        super(context, hierarchy);
    }

    @Override
    public void setImageURI(Uri uri, Object callerContext) {
        super.setImageURI(uri, callerContext);
        // A null URI leaves whatever the base call set up and builds no controller of its own.
        if (uri == null) {
            return;
        }
        // Start from the request already on the controller builder, if there is one
        ImageRequestBuilder requestBuilder =
            ((b) getControllerBuilder()).f() == null ? ImageRequestBuilder.b(getImageUri()) : ImageRequestBuilder.a(
            (c) ((b) getControllerBuilder()).f());
        l.o.k.e.c options = new l.o.k.e.c();
        options.b(true);
        l.o.k.e.b builtOptions = options.a();
        b builder = getControllerBuilder();
        builder.a(callerContext);
        // Passing the current controller lets the builder reuse it instead of creating a fresh
        // one.
        builder.a(getController());
        builder.a(true);
        b newBuilder = ((d) builder).a(getImageUri());
        // The options must be on the request builder before it is built on the next line.
        requestBuilder.a(builtOptions);
        newBuilder.b(requestBuilder.a());
        setController(((b) getControllerBuilder()).build());
    }
}
