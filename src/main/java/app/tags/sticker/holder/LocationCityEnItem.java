/*
 * Defines a list cell type, backed by its own layout, that pairs a location label with a second
 * city label read from R.id.cityEn. The companion helper writes both labels and shows resource
 * text for empty values. It works alone and the binder here does not call it. On click, the
 * provider records the tap with its note type and source, then sends a sticker model through the
 * action subject given at construction.
 */
package app.tags.sticker.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lorvodex.tags.library.R;
import com.lorvodex.tags.library.sticker.model.CapaStickerModel;

import app.core.entities.sticker.StickerData;
import app.capa.tags.sticker.view.type.StickerTypeStub;
import app.input.StickerModelFactory;
import app.modules.widgets.adapter.BaseItemProvider;
import app.core.widgets.adapter.ItemClickListener;
import app.modules.widgets.adapter.ItemViewHolder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.subjects.PublishSubject;
import tracker.model.NoteType;

public final class LocationCityEnItem extends BaseItemProvider<StickerData> {
    /**
     * Shared stateless helper; the marker constructor only exists to create it and does nothing
     * with the null it receives.
     */
    public static final LocationCityEnHelper companion = new LocationCityEnHelper(null);
    public final PublishSubject<CapaStickerModel> action;
    public final NoteType noteType;
    public final String stickerSource;

    public static final class LocationCityEnHelper {
        public LocationCityEnHelper() {}
        
        public LocationCityEnHelper(DefaultConstructorMarker marker) {}
        
        /**
         * Location is written first, then cityEn; cityEn is checked as non-null and throws on
         * null, while location may be null. For example, location null shows the click-to-add text
         * and cityEn "" shows tags_sticker_city_en.
         */
        public final void setLocationAndCity(final View view, final String location, final String cityEn) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            Intrinsics.checkParameterIsNotNull(cityEn, "cityEn");
            final TextView locationText = view.findViewById(R.id.location);
            final TextView cityEnText = view.findViewById(R.id.cityEn);
            Intrinsics.checkExpressionValueIsNotNull(locationText, "locationText");
            // A null location is handled here the same as an empty one.
            final boolean isLocationEmpty = location == null || location.length() == 0;
            if (isLocationEmpty) {
                locationText.setText((CharSequence)view.getResources().getString(R.string.tags_sticker_click_to_add_city));
            }
            else {
                locationText.setText((CharSequence)location);
            }
            Intrinsics.checkExpressionValueIsNotNull(cityEnText, "cityEnText");
            // Only the length is tested, since the intrinsic check above has already rejected
            // null.
            final boolean isCityEnEmpty = cityEn.length() == 0;
            if (isCityEnEmpty) {
                cityEnText.setText((CharSequence)view.getResources().getString(R.string.tags_sticker_city_en));
            }
            else {
                cityEnText.setText((CharSequence)cityEn);
            }
        }
    }
    
    public LocationCityEnItem(final PublishSubject<CapaStickerModel> action, final boolean flag, final StickerTypeStub stickerTypeStub, final NoteType noteType, final String stickerSource) {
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
    
    @Override
    public int getLayoutResId() {
        return R.layout.tags_water_mark_location_rect_sty3_item;
    }
    
    @Override
    public void onBindDataView(final ItemViewHolder itemViewHolder, final StickerData user, final int position) {
        Intrinsics.checkParameterIsNotNull(itemViewHolder, "vh");
        this.setOnItemClickListener(new ItemClickListener() {
            @Override
            public final void onItemClick(View clickedView, Object item, int itemPosition) {
                if (item instanceof StickerData) {
                    final StickerModelFactory factory = StickerModelFactory.INSTANCE;
                    final NoteType noteType = getNoteType();
                    final StickerData clickedData = (StickerData) item;
                    // trackClick gets the stored note type, the clicked data, the inherited
                    // mPosition and the stored source, in that order.
                    factory.trackClick(noteType, clickedData, mPosition, getStickerSource());
                    final PublishSubject<CapaStickerModel> subject = getAction();
                    final ItemViewHolder holder = viewHolder;
                    Intrinsics.checkExpressionValueIsNotNull(holder, "viewHolder");
                    final Context context = holder.getContext();
                    Intrinsics.checkExpressionValueIsNotNull(context, "viewHolder.context");
                    // Emission comes after tracking and uses the holder's context; a subscriber to
                    // action receives a freshly built model for every click on a StickerData item.
                    subject.onNext(StickerModelFactory.INSTANCE.createStickerModel(context, clickedData));
                }
            }
        });
    }
}
