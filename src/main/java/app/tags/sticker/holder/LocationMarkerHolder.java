/*
 * Binds the location watermark sticker cell. Each bound cell shows the city, longitude and
 * latitude of the photo that LocationCache currently points at, is sized to a 68dp square, and on
 * a tap emits a sticker model built by StickerModelFactory. The displayed text comes from
 * LocationCache's shared state rather than the bound StickerData, so the current key must be set
 * to the photo's name before binding. The StickerData only feeds click tracking and model
 * creation.
 */
package app.tags.sticker.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvodex.tags.library.sticker.model.CapaStickerModel;
import com.lorvodex.tags.library.sticker.selectview.bean.LocationInfo;

import app.core.entities.sticker.StickerData;
import app.input.StickerModelFactory;
import app.tags.sticker.data.LocationCache;
import app.capa.tags.sticker.view.type.StickerTypeStub;
import tracker.model.NoteType;
import app.utils.display.DensityUtils;
import app.modules.widgets.adapter.BaseItemProvider;
import app.modules.widgets.adapter.ItemViewHolder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LocationMarkerHolder extends BaseItemProvider<StickerData> {
    /**
     * A single binder is shared by all instances, since it keeps no state of its own.
     */
    public static final LocationBinder locationBinder = new LocationBinder();
    public final io.reactivex.subjects.PublishSubject<CapaStickerModel> action;
    public final NoteType noteType;
    public final String stickerSource;

    public static final class LocationBinder {
        /**
         * When no location is cached for the current key, all three text views are given null,
         * which a TextView shows as empty text.
         */
        public final void bindLocation(View view) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            view.getContext();
            LocationInfo currentLocation = LocationCache.INSTANCE.getCurrentLocation();
            View findViewById = view.findViewById(com.lorvodex.tags.library.R.id.tvCity);
            Intrinsics.checkExpressionValueIsNotNull(findViewById, "view.findViewById<TextView>(R.id.tvCity)");
            ((TextView) findViewById).setText(currentLocation != null ? currentLocation.getCity() : null);
            View findViewById2 = view.findViewById(com.lorvodex.tags.library.R.id.tvLongitude);
            Intrinsics.checkExpressionValueIsNotNull(findViewById2, "view.findViewById<TextView>(R.id.tvLongitude)");
            ((TextView) findViewById2).setText(currentLocation != null ? currentLocation.getLongitudeStr() : null);
            View findViewById3 = view.findViewById(com.lorvodex.tags.library.R.id.tvLatitude);
            Intrinsics.checkExpressionValueIsNotNull(findViewById3, "view.findViewById<TextView>(R.id.tvLatitude)");
            ((TextView) findViewById3).setText(currentLocation != null ? currentLocation.getLatitudeStr() : null);
        }
    }

    public LocationMarkerHolder(io.reactivex.subjects.PublishSubject<CapaStickerModel> publishSubject, StickerTypeStub stickerTypeStub, NoteType noteType, String stickerSource) {
        Intrinsics.checkParameterIsNotNull(publishSubject, "action");
        Intrinsics.checkParameterIsNotNull(noteType, "noteType");
        Intrinsics.checkParameterIsNotNull(stickerSource, "stickerSource");
        this.action = publishSubject;
        this.noteType = noteType;
        this.stickerSource = stickerSource;
    }

    // Bit 2 of the mask selects the default for stickerTypeStub.
    public LocationMarkerHolder(io.reactivex.subjects.PublishSubject publishSubject, StickerTypeStub stickerTypeStub, NoteType noteType, String stickerSource, int mask, DefaultConstructorMarker marker) {
        this(publishSubject, (mask & 2) != 0 ? null : stickerTypeStub, noteType, stickerSource);
    }

    public final io.reactivex.subjects.PublishSubject<CapaStickerModel> getAction() {
        return this.action;
    }

    /**
     * Sets both dimensions of the cell's layout params to 68dp converted to pixels.
     */
    public final void resizeLayout(RelativeLayout relativeLayout, ViewGroup.LayoutParams layoutParams) {
        layoutParams.width = DensityUtils.dpToPx(68.0f);
        layoutParams.height = DensityUtils.dpToPx(68.0f);
    }

    public final void bindClick(final ItemViewHolder itemViewHolder, final StickerData stickerData) {
        itemViewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Exposure is tracked before the model is built and emitted, so the tracking call
                // runs even if model creation fails.
                StickerModelFactory.INSTANCE.trackExposure(LocationMarkerHolder.this.getNoteType(), stickerData, 1, LocationMarkerHolder.this.getStickerSource());
                io.reactivex.subjects.PublishSubject<CapaStickerModel> action = LocationMarkerHolder.this.getAction();
                StickerModelFactory stickerModelFactory = StickerModelFactory.INSTANCE;
                Context context = itemViewHolder.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "viewHolder.context");
                action.onNext(stickerModelFactory.createStickerModel(context, stickerData));
            }
        });
    }

    @Override
    public void onBindDataView(ItemViewHolder itemViewHolder, StickerData stickerData, int i) {
        Intrinsics.checkParameterIsNotNull(itemViewHolder, "vh");
        Intrinsics.checkParameterIsNotNull(stickerData, "data");
        // Text, size and click are all rebound on every bind, because a recycled view may still
        // carry another item's values.
        LocationBinder locationBinder2 = locationBinder;
        View convertView = itemViewHolder.getConvertView();
        Intrinsics.checkExpressionValueIsNotNull(convertView, "vh.convertView");
        locationBinder2.bindLocation(convertView);
        View layoutView = itemViewHolder.getConvertView();
        Intrinsics.checkExpressionValueIsNotNull(layoutView, "vh.convertView");
        // This layout params object is changed in place by resizeLayout; it is not set back on the
        // view here.
        ViewGroup.LayoutParams layoutParams = layoutView.getLayoutParams();
        RelativeLayout relativeLayout = (RelativeLayout) itemViewHolder.getConvertView().findViewById(com.lorvodex.tags.library.R.id.textContainer);
        Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "textContainer");
        Intrinsics.checkExpressionValueIsNotNull(layoutParams, "layoutParams");
        resizeLayout(relativeLayout, layoutParams);
        bindClick(itemViewHolder, stickerData);
    }

    public int getLayoutResId() {
        return com.lorvodex.tags.library.R.layout.tags_water_marker_location_style2;
    }

    public final NoteType getNoteType() {
        return this.noteType;
    }

    public final String getStickerSource() {
        return this.stickerSource;
    }
}
