/*
 * Provides the square location-text cell of a sticker list. On bind it writes the click-to-add
 * text into the single label, clears the cell background when the source is "sticker_library",
 * resets the inner container to full scale and writes a 68dp square size into the cell's layout
 * params. The companion helper does the label and background work. A click listener, installed on
 * every bind, tracks the tap and then emits a sticker model through the action subject passed to
 * the constructor. The note type and source are stored once and read by that listener.
 */
package app.tags.sticker.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvodex.tags.library.R;
import com.lorvodex.tags.library.sticker.model.CapaStickerModel;

import app.core.entities.sticker.StickerData;
import app.capa.tags.sticker.view.type.StickerTypeStub;
import app.input.StickerModelFactory;
import app.utils.display.DensityUtils;
import app.modules.widgets.adapter.BaseItemProvider;
import app.core.widgets.adapter.ItemClickListener;
import app.modules.widgets.adapter.ItemViewHolder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.subjects.PublishSubject;
import tracker.model.NoteType;

public final class LocationTextItem extends BaseItemProvider<StickerData> {
    /**
     * Stateless shared helper reached as LocationTextItem.companion from the binder.
     */
    public static final LocationTextHelper companion = new LocationTextHelper(null);
    public final PublishSubject<CapaStickerModel> action;
    public final NoteType noteType;
    public final String stickerSource;

    public static final class LocationTextHelper {
        public LocationTextHelper() {}
        
        public LocationTextHelper(DefaultConstructorMarker marker) {}

        // Applies the default argument selected by the bit mask.
        public static void bindLocationText$default(final LocationTextHelper helper, final View view, final String location, boolean clearBackground, final int mask, final Object marker) {
            if ((mask & 0x4) != 0x0) {
                clearBackground = true;
            }
            helper.bindLocationText(view, location, clearBackground);
        }
        
        /**
         * The view may be the whole cell; clearing removes the background of that view itself, not
         * only of the label.
         */
        public final void bindLocationText(final View view, final String location, final boolean clearBackground) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            final TextView textView = view.findViewById(R.id.locationText);
            Intrinsics.checkExpressionValueIsNotNull(textView, "locationText");
            // null and "" both show the click-to-add resource text.
            final boolean isLocationEmpty = location == null || location.length() == 0;
            if (isLocationEmpty) {
                textView.setText((CharSequence)view.getResources().getString(R.string.tags_sticker_click_to_add_city));
            }
            else {
                textView.setText((CharSequence)location);
            }
            if (clearBackground) {
                view.setBackground(null);
            }
        }
    }
    
    public LocationTextItem(final PublishSubject<CapaStickerModel> action, final boolean flag, final StickerTypeStub stickerTypeStub, final NoteType noteType, final String stickerSource) {
        this.action = action;
        this.noteType = noteType;
        this.stickerSource = stickerSource;
    }
    
    public final PublishSubject<CapaStickerModel> getAction() {
        return this.action;
    }
    
    public final NoteType getNoteType() {
        return this.noteType;
    }
    
    public final String getStickerSource() {
        return this.stickerSource;
    }
    
    /**
     * The container scale goes back to 1.0 on both axes. Width and height are written into the
     * given params object in place, so it must be the object the cell view already holds, as the
     * binder passes it, for the 68dp square to apply.
     */
    public final void applyTextContainerSize(final ItemViewHolder itemViewHolder, final ViewGroup.LayoutParams layoutParams) {
        final RelativeLayout relativeLayout = itemViewHolder.getConvertView().findViewById(R.id.textContainer);
        Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "textContainer");
        relativeLayout.setScaleY(1.0f);
        relativeLayout.setScaleX(1.0f);
        // dp2px turns 68dp into pixels for the current screen density; the same value is used for
        // both sides.
        layoutParams.width = DensityUtils.dp2px(68.0f);
        layoutParams.height = DensityUtils.dp2px(68.0f);
    }
    
    public int getLayoutResId() {
        return R.layout.tags_water_mark_location_rect_sty1;
    }
    
    @Override
    public void onBindDataView(final ItemViewHolder vh, final StickerData stickerData, final int position) {
        Intrinsics.checkParameterIsNotNull(vh, "vh");
        final LocationTextHelper instance = LocationTextItem.companion;
        final View convertView = vh.getConvertView();
        Intrinsics.checkExpressionValueIsNotNull(convertView, "vh?.convertView");
        final View convertView2 = vh.getConvertView();
        Intrinsics.checkExpressionValueIsNotNull(convertView2, "vh?.convertView");
        // The label text passed in is the click-to-add resource string itself. areEqual compares
        // without failing on a null stickerSource, and clears the background only for an exact
        // "sticker_library" match.
        instance.bindLocationText(convertView, convertView2.getResources().getString(R.string.tags_sticker_click_to_add_city), Intrinsics.areEqual(this.stickerSource, "sticker_library"));
        final View convertView3 = vh.getConvertView();
        Intrinsics.checkExpressionValueIsNotNull(convertView3, "vh.convertView");
        // These are the cell root's own params, which applyTextContainerSize then changes in
        // place.
        final ViewGroup.LayoutParams layoutParams = convertView3.getLayoutParams();
        Intrinsics.checkExpressionValueIsNotNull(layoutParams, "layoutParams");
        this.applyTextContainerSize(vh, layoutParams);
        // The listener is set after sizing. It ignores items that are not StickerData, tracks with
        // mPosition and the source, then emits a model built with the holder's context.
        this.setOnItemClickListener(new ItemClickListener() {
            @Override
            public final void onItemClick(View clickedView, Object item, int itemPosition) {
                if (item instanceof StickerData) {
                    final StickerModelFactory factory = StickerModelFactory.INSTANCE;
                    final NoteType noteType = getNoteType();
                    final StickerData clickedData = (StickerData) item;
                    factory.trackClick(noteType, clickedData, mPosition, getStickerSource());
                    final PublishSubject<CapaStickerModel> subject = getAction();
                    final ItemViewHolder holder = viewHolder;
                    Intrinsics.checkExpressionValueIsNotNull(holder, "viewHolder");
                    final Context context = holder.getContext();
                    Intrinsics.checkExpressionValueIsNotNull(context, "viewHolder.context");
                    subject.onNext(StickerModelFactory.INSTANCE.createStickerModel(context, clickedData));
                }
            }
        });
    }
}
