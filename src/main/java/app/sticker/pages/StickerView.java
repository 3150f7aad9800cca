/*
 * Builds a preview of one sticker style. The constructor loads placeholder texts for location,
 * city and English city, inflates a base layout and calls setupContent. setupContent inflates the
 * layout in layoutRes, binds it with the binder picked by comparing type against StickerType
 * ordinals, and puts it in place of all existing children. getValidBitmap renders the view at its
 * unconstrained size and rescales the result by a per-type factor. The setters only assign fields;
 * layoutRes, type and the three texts take effect only when setupContent runs again.
 */
package app.sticker.pages;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvodex.tags.library.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.core.entities.sticker.StickerData;
import app.core.entities.sticker.StickerType;
import app.tags.prefs.PageGuideUtils;
import app.tags.sticker.holder.BirthdayMarkItem;
import app.tags.sticker.holder.BirthdayStyle4Item;
import app.tags.sticker.holder.CityLocationItem;
import app.tags.sticker.holder.DateStyle2Binder;
import app.tags.sticker.holder.DateStyle3Binder;
import app.tags.sticker.holder.FontStickerHolder;
import app.tags.sticker.holder.LocationCityEnItem;
import app.tags.sticker.holder.LocationMarkerHolder;
import app.tags.sticker.holder.LocationStickerHolder;
import app.tags.sticker.holder.LocationTextItem;
import app.tags.sticker.holder.UserNameWatermarkItem;
import app.tags.sticker.holder.UserStickerHolder;
import app.tags.sticker.holder.UserStickerHolderStyle6;
import app.tags.sticker.holder.UserStickerHolderStyle7;
import app.tags.sticker.holder.WaterMarkDateItem;
import app.tags.watermark.WaterMarkLayouts;
import capa.dynamic.tip.StickerTipPopup;

/**
 * Preview view that inflates and binds a sticker layout of the given type.
 */
public final class StickerView extends BaseStickerView {
    /**
     * Placeholder texts read by setupContent only for LOCATION_STICKER_2, _3 and _4. Changing them
     * has no visible effect until setupContent runs again.
     */
    public String city;
    public String cityEn;
    public String location;
    public View contentView;
    /**
     * Starts true in the constructor and is cleared by runAfterDraw, so afterDrawAction runs at
     * most once. Call setFirstShow(true) to allow it to run again.
     */
    public boolean firstShow;
    public int layoutRes;
    /**
     * Compared against StickerType.ordinal() values, so it must hold an enum position. Any value
     * that matches no branch falls back to the user name binder.
     */
    public int type;
    /**
     * Optional callback run by runAfterDraw while firstShow is set; null is allowed.
     */
    public Runnable afterDrawAction;

    public StickerView(@NotNull Context context, int layoutRes, int type) {
        super(context);
        this.layoutRes = layoutRes;
        this.type = type;
        this.firstShow = true;
        location = getResources().getString(R.string.tags_sticker_click_to_add_city);
        city = getResources().getString(R.string.tags_sticker_city);
        cityEn = getResources().getString(R.string.tags_sticker_city_en);
        // Whatever this inflation adds as children is removed by setupContent's removeAllViews
        // before the sticker layout is added.
        LayoutInflater.from(context).inflate(R.layout.tags_base_dyna_pages_view, this);
        // Must run after the three strings are set, because the location binders read them.
        setupContent();
    }

    /**
     * Factor applied to the measured size in captureBitmap. STICKER_TYPE_LATITUDE_LOCATION and
     * PARENTHESES_STICKER get 1.8 and every other type gets 1.76. For example, a 200 px width
     * becomes 360 px or 352 px.
     */
    private final float getScaleSize() {
        if (type == StickerType.STICKER_TYPE_LATITUDE_LOCATION.ordinal() || type == StickerType.PARENTHESES_STICKER.ordinal()) {
            return 1.8f;
        }
        return 1.76f;
    }

    /**
     * Draws myBitmap onto a new w by h canvas through a scale matrix anchored at the origin, with
     * bitmap filtering. A 100x50 source scaled to 176x88 gets scale 1.76 on both axes. ARGB_4444
     * uses half the memory of ARGB_8888 but stores less colour precision. Bitmap.createBitmap
     * throws if w or h is zero or negative.
     */
    public final Bitmap scaleBitmap(Bitmap myBitmap, int w, int h) {
        Bitmap newbmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
        float scaleWidth = (float) w / myBitmap.getWidth();
        float scaleHeight = (float) h / myBitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.setScale(scaleWidth, scaleHeight, 0, 0);
        Canvas cv = new Canvas(newbmp);
        cv.setMatrix(matrix);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        cv.drawBitmap(myBitmap, 0, 0, paint);
        return newbmp;
    }

    /**
     * Measures the view with UNSPECIFIED specs so it takes its wanted size, lays it out at the
     * origin and renders it through the drawing cache.
     */
    public final Bitmap captureBitmap(View view, boolean scale) {
        view.setDrawingCacheEnabled(true);
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Layout gives the view real bounds; without it the drawing cache would have no size to
        // render into.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache(scale);
        // Copies the cache first, because disabling the drawing cache on the next line releases
        // the cached bitmap.
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        // The target size comes from this view's measured size, not from the view parameter;
        // getValidBitmap passes this, so the two match there. For example, with a measured size of
        // 200x100 and factor 1.76, the result is 352x176.
        Bitmap scaleBitmap = scaleBitmap(bitmap, (int) (getMeasuredWidth() * getScaleSize()), (int) (getMeasuredHeight() * getScaleSize()));
        return scaleBitmap != null ? scaleBitmap : bitmap;
    }

    @Override
    public Bitmap getValidBitmap() {
        // Captures this sticker preview with the cache built at scaled quality.
        return captureBitmap(this, true);
    }

    /**
     * Runs afterDrawAction only on the first call while firstShow is true.
     */
    public final void runAfterDraw() {
        if (firstShow) {
            Runnable runnable = afterDrawAction;
            if (runnable != null) {
                runnable.run();
            }
            // Cleared even when no action was set, so an action assigned later will not run unless
            // firstShow is set back to true.
            firstShow = false;
        }
    }

    public final void setupContent() {
        // Stores false under SHOULD_SHOW_TIP_KEY in the guide store every time the content is
        // built.
        PageGuideUtils.getGuideStore().putBoolean(StickerTipPopup.SHOULD_SHOW_TIP_KEY, false);
        // attachToRoot is false, so the view is not yet added to this container. Layout params
        // from the root are honoured, and addView below attaches it.
        View view = LayoutInflater
                .from(getContext())
                .inflate(layoutRes, this, false);
        // The first branch whose ordinal equals type chooses the binder. Each binder fills the
        // freshly inflated view before it is attached.
        if (type == StickerType.USER_STICKER.ordinal()) {
            WaterMarkLayouts.COMPANION.userNameBinder().invoke(view);
        } else if (type == StickerType.DATE_STICKER.ordinal()) {
            WaterMarkLayouts.COMPANION.dateBinder().invoke(view);
        } else if (type == StickerType.TIME_STICKER.ordinal()) {
            WaterMarkLayouts.COMPANION.timeBinder().invoke(view);
        } else if (type == StickerType.WEATHER_STICKER.ordinal()) {
            WaterMarkLayouts.COMPANION.weatherBinder().invoke(view);
        } else if (type == StickerType.BIRTHDAY_STICKER.ordinal()) {
            BirthdayMarkItem.Companion birthdayHelper = BirthdayMarkItem.Companion;
            // The birthday and location binders receive null StickerData here.
            StickerData dateTime = null;
            boolean preivew = true;
            birthdayHelper.bindDate(view, dateTime, preivew);
        } else if (type == StickerType.VERTICAL_DATE_STICKER.ordinal()) {
            WaterMarkDateItem.Companion.bindDate(view, true);
        } else if (type == StickerType.STROKE_DATE_STICKER.ordinal()) {
            boolean preivew = true;
            DateStyle2Binder.dateHelper.bindDate(view, preivew);
        } else if (type == StickerType.TAG_DATE_STICKER.ordinal()) {
            boolean preivew = true;
            DateStyle3Binder.dateHelper.bindDate(view, preivew);
        } else if (type == StickerType.LOCATION_STICKER.ordinal()) {
            LocationStickerHolder.Companion companion = LocationStickerHolder.Companion;
            StickerData str = null;
            boolean preivew = true;
            companion.bindCity(view, str, preivew);
        } else if (type == StickerType.PARENTHESES_STICKER.ordinal()) {
            UserNameWatermarkItem.companion.setUserName(view, true, true);
        } else if (type == StickerType.RECT_CORNER_STICKER.ordinal()) {
            UserStickerHolderStyle6.nameBinder.applyUserName(view, true, true);
        } else if (type == StickerType.LOCATION_STICKER_2.ordinal()) {
            // LOCATION_STICKER_2 pairs location with cityEn, _3 pairs location with city, and _4
            // uses location alone.
            LocationCityEnItem.companion.setLocationAndCity(view, location, cityEn);
        } else if (type == StickerType.LOCATION_STICKER_3.ordinal()) {
            CityLocationItem.companion.bindCityAndLocation(view, location, city);
        } else if (type == StickerType.LOCATION_STICKER_4.ordinal()) {
            LocationTextItem.companion.bindLocationText(view, location, true);
        } else if (type == StickerType.RECT_STROKE_STICKER.ordinal()) {
            UserStickerHolderStyle7.nameBinder.applyUserName(view, true, true);
        } else if (type == StickerType.STICKER_TYPE_ELECTRONIC_CLOCK.ordinal()) {
            BirthdayStyle4Item.Companion.bindTime(view, true);
        } else if (type == StickerType.STICKER_TYPE_LATITUDE_LOCATION.ordinal()) {
            LocationMarkerHolder.locationBinder.bindLocation(view);
        } else if (type == StickerType.STICKER_TYPE_STAR_USER.ordinal()) {
            FontStickerHolder.fontBinder.applyUserName(view, true, true);
        } else if (type == StickerType.STICKER_TYPE_MOUSE_USER.ordinal()) {
            UserStickerHolder.Companion.bindUserName(view, true, true);
        } else {
            WaterMarkLayouts.COMPANION.userNameBinder().invoke(view);
        }
        // Removes the base layout or a previous sticker, so repeated calls leave exactly one
        // child.
        if (this.getChildCount() >= 1) {
            this.removeAllViews();
        }
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Keeps the bound sticker view for callers; it is replaced on every setupContent call.
        contentView = view;
    }

    @Nullable
    public final Runnable getAfterDrawAction() {
        return afterDrawAction;
    }

    @NotNull
    public final String getCity() {
        return city;
    }

    @NotNull
    public final String getCityEn() {
        return cityEn;
    }

    @Nullable
    public final View getContentView() {
        return contentView;
    }

    public final int getLayoutRes() {
        return layoutRes;
    }

    @NotNull
    public final String getLocation() {
        return location;
    }

    public final int getType() {
        return type;
    }

    public final void setAfterDrawAction(@Nullable Runnable runnable) {
        afterDrawAction = runnable;
    }

    public final void setCity(@NotNull String str) {
        city = str;
    }

    public final void setCityEn(@NotNull String str) {
        cityEn = str;
    }

    public final void setContentView(@Nullable View view) {
        contentView = view;
    }

    public final void setFirstShow(boolean z) {
        firstShow = z;
    }

    /**
     * Only stored; the new layout is inflated on the next setupContent call.
     */
    public final void setLayoutRes(int i) {
        layoutRes = i;
    }

    public final void setLocation(@NotNull String str) {
        location = str;
    }

    /**
     * Must be a StickerType ordinal, and it is applied only on the next setupContent call.
     */
    public final void setType(int i) {
        type = i;
    }

}
