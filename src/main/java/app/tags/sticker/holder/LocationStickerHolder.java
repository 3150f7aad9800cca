/*
 * Renders a location watermark sticker as a grid item and turns a click into a sticker model. Each
 * bind shows a city in a custom font and marks the selection cover. It then shrinks the text
 * container, fixes the item to a 68dp square and installs a click listener. That listener reports
 * exposure and pushes a model built by StickerModelFactory onto actionSubject. The city is shared
 * through WeatherData, so an item with an empty city shows the last non-empty city that any bind
 * stored there.
 */
package app.tags.sticker.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvodex.tags.library.R;
import com.lorvodex.tags.library.sticker.model.CapaStickerModel;

import java.io.File;

import tracker.model.NoteType;
import app.core.ui.font.FontLoader;
import app.core.entities.sticker.StickerData;
import app.modules.resource.store.FontFileStore;
import app.capa.tags.sticker.view.type.StickerTypeStub;
import app.tags.watermark.WeatherData;
import app.input.StickerModelFactory;
import app.utils.display.DensityUtils;
import app.modules.widgets.adapter.BaseItemProvider;
import app.core.widgets.adapter.ItemClickListener;
import app.modules.widgets.adapter.ItemViewHolder;

/**
 * 定位贴纸
 */
public final class LocationStickerHolder extends BaseItemProvider<StickerData> {

    /**
     * Holder for bindCity, which only touches the view it is given and can be called without a
     * holder instance.
     */
    public static final Companion Companion = new Companion();
    /**
     * Receives one CapaStickerModel for each click on a StickerData item; nothing here completes
     * or errors it.
     */
    public final io.reactivex.subjects.PublishSubject<CapaStickerModel> actionSubject;
    /**
     * Set after the first bind.
     */
    public boolean hasBound;
    /**
     * May be null; when set, its resolveType() value is compared with the adapter position to pick
     * the selected item.
     */
    public final StickerTypeStub selection;
    public final NoteType noteType;
    /**
     * When equal to "sticker_library" the item background is removed; the value is also passed to
     * exposure tracking.
     */
    public final String stickerSource;

    public LocationStickerHolder(io.reactivex.subjects.PublishSubject<CapaStickerModel> action, boolean showSelectCover, StickerTypeStub selection, NoteType noteType, String stickerSource) {
        this.actionSubject = action;
        this.selection = selection;
        this.noteType = noteType;
        this.stickerSource = stickerSource;
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Picks the item's city if non-empty, else the shared WeatherData text; a null data
         * behaves like an empty city. Example: binding city "A" stores and shows "A", then an item
         * with an empty city also shows "A".
         */
        public final void bindCity(View view, StickerData data, boolean useJustifyFont) {
            if (data != null && data.getCity() != null && data.getCity().length() != 0) {
                // Stores a non-empty city as shared text before the fallback is chosen.
                WeatherData.COMPANION.setWeatherText(data.getCity());
            }

            View tvCity = view.findViewById(R.id.tvCity);
            CharSequence cityText = data != null ? data.getCity() : null;
            String cityName;
            if (cityText != null && cityText.length() != 0) {
                cityName = data != null ? data.getCity() : null;
            } else {
                cityName = WeatherData.COMPANION.getWeatherText();
            }

            var tvName = (TextView) tvCity;
            tvName.setText((CharSequence) cityName);
            // The font is read from a file inside the "video_text_font" directory that
            // FontFileStore resolves for this view's context, loaded by name and absolute path.
            tvName.setTypeface(FontLoader.INSTANCE.load("WenYue-XinQingNianTi-W8_1.006.otf", new File(FontFileStore.Companion.getFontDir(view.getContext(), "video_text_font").getAbsolutePath(), "WenYue-XinQingNianTi-W8_1.006.otf").getAbsolutePath()));
            // Clears the background of the whole item view, not just the text.
            if (useJustifyFont) {
                view.setBackground(null);
            }

        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.tags_water_marker_location_style1;
    }

    /**
     * 绑定数据并设置item点击事件
     */
    @Override
    public void onBindDataView(ItemViewHolder vh, StickerData item, final int position) {
        // The city, selection cover, size and click listener are refreshed on every bind.
        View view = vh.getConvertView();
        // The literal-first equals gives false rather than throwing when stickerSource is null.
        Companion.bindCity(view, item, "sticker_library".equals(stickerSource));
        hasBound = true;
        View convertView = vh.getConvertView();
        // The view's own LayoutParams object is changed in place by setItemSize, so the new size
        // applies without a setLayoutParams call.
        LayoutParams layoutParams = convertView.getLayoutParams();
        bindSelectCover(vh, position);
        setItemSize(vh, layoutParams);

        // Each bind replaces the provider's click listener; it reads the provider's mPosition and
        // viewHolder fields instead of the callback's position argument.
        setOnItemClickListener(new ItemClickListener() {
            @Override
            public final void onItemClick(View view, Object item, int position) {
                // Clicks on items that are not StickerData are ignored.
                if (item instanceof StickerData) {
                    StickerModelFactory factory = StickerModelFactory.INSTANCE;
                    NoteType type = noteType;
                    StickerData stickerdata = (StickerData) item;
                    // Exposure is reported before the model is built and emitted.
                    factory.trackExposure(type, stickerdata, mPosition, stickerSource);
                    io.reactivex.subjects.PublishSubject<CapaStickerModel> subject = actionSubject;
                    ItemViewHolder itemviewholder = viewHolder;
                    Context context = itemviewholder.getContext();
                    subject.onNext(factory.createStickerModel(context, stickerdata));
                }
            }
        });

    }

    /**
     * Scaling draws the text container at 75% without changing its layout size, e.g. a 100px-wide
     * container is drawn 75px wide; the item itself is set to 68dp in both directions.
     */
    public final void setItemSize(ItemViewHolder vh, LayoutParams layoutParams) {
        var img = (RelativeLayout) vh.getConvertView().findViewById(R.id.textContainer);
        img.setScaleY(0.75F);
        img.setScaleX(0.75F);
        layoutParams.width = DensityUtils.dpToPx(68.0F);
        layoutParams.height = DensityUtils.dpToPx(68.0F);
    }

    /**
     * Only the item whose position equals selection.resolveType() is selected; e.g. a resolveType
     * of 2 selects position 2 alone, and a null selection selects none. If the layout has no
     * selectCoverView, nothing is changed.
     */
    public final void bindSelectCover(ItemViewHolder vh, int position) {
        boolean selected;
        StickerTypeStub current = this.selection;

        if (current == null) {
            selected = false;
        } else {
            current = this.selection;
            Integer selectTypeId = current != null ? Integer.valueOf(current.resolveType()) : null;
            selected = position == selectTypeId.intValue();
        }

        View cover = vh.get(R.id.selectCoverView);
        if (cover != null) {
            cover.setSelected(selected);
        }

    }

    public final io.reactivex.subjects.PublishSubject<CapaStickerModel> getActionSubject() {
        return this.actionSubject;
    }

    public final NoteType getNoteType() {
        return this.noteType;
    }

    public final String getStickerSource() {
        return this.stickerSource;
    }
}
