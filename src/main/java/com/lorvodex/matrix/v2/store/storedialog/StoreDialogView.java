/*
 * A layout holding a close button and a cover image; it exposes click streams for both and loads
 * the cover from a URL at a given size and corner radius. Every child access goes through
 * _$_findCachedViewById, which resolves a view id once and then returns the same view from a map.
 * The children must exist by the time any of these methods is first called.
 */
package com.lorvodex.matrix.v2.store.storedialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.DraweeView;
import com.lorvodex.widgets.XYImageView;

import io.reactivex.Observable;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

import app.utils.rx.ViewClicks;
import app.common.utils.ViewSizeUtils;

public final class StoreDialogView extends LinearLayout {
    public HashMap _$_findViewCache;

    public StoreDialogView(Context context) {
        this(context, null, 0, 6, null);
    }

    public StoreDialogView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public StoreDialogView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    // Default-argument constructor: mask bit 2 drops the attribute set, bit 4 resets the style attribute.
    public StoreDialogView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final Observable<Unit> getCloseClicks() {
        return ViewClicks.clicks((ImageView) _$_findCachedViewById(com.lorvodex.matrix.R.id.iv_close), 0L, 1, null);
    }

    public final Observable<Unit> getCoverClicks() {
        return ViewClicks.clicks((XYImageView) _$_findCachedViewById(com.lorvodex.matrix.R.id.iv_cover), 0L, 1, null);
    }

    public final void loadCover(String imageUrl, int width, int height, float cornerRadius) {
        ImageView imageView = (XYImageView) _$_findCachedViewById(com.lorvodex.matrix.R.id.iv_cover);
        // New LinearLayout params replace any from the layout, sizing the cover to exactly width
        // by height pixels before the image is attached.
        imageView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        DraweeView draweeView = (XYImageView) _$_findCachedViewById(com.lorvodex.matrix.R.id.iv_cover);
        ImageView imageView2 = (XYImageView) _$_findCachedViewById(com.lorvodex.matrix.R.id.iv_cover);
        imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
        // Animated images start playing as soon as they load.
        builder.setAutoPlayAnimations(true);
        DraweeView controller = (XYImageView) _$_findCachedViewById(com.lorvodex.matrix.R.id.iv_cover);
        // Reuse the controller already attached to the cover view.
        builder.setOldController(controller.getController());
        // The URI is set last, right before build, so the new controller carries the auto-play
        // flag and the reused controller from the steps above.
        draweeView.setController(builder.setUri(imageUrl).build());
        // The corner radius is applied after the controller swap, on the same cached cover view.
        ViewSizeUtils.setCornerRadius((XYImageView) _$_findCachedViewById(com.lorvodex.matrix.R.id.iv_cover), cornerRadius);
    }

    // Looks up a child view by id and caches the result.
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // A cached null reads the same as a miss, so an id that was not found earlier is searched
        // again on each call.
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        // The map keeps the first result per id, so a child that is later replaced under the same
        // id is not picked up.
        this._$_findViewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }
}
