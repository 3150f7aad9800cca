/*
 * Fills a date-style watermark sticker item in a list from a cached current time. On each bind it
 * sets the year background, lunar day and formatted date, then marks the selection cover when the
 * selected sticker type equals the item position. It also shrinks the text container, fixes the
 * item size and installs a click listener. A click records an exposure through StickerModelFactory
 * and pushes a sticker model built from the clicked StickerData into the action subject, so that
 * subject's subscribers receive the chosen sticker.
 */
package app.tags.sticker.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvodex.tags.library.R;
import com.lorvodex.tags.library.sticker.model.CapaStickerModel;

import java.util.Calendar;

import app.input.CalendarFormatter;
import app.input.LunarCalendar;
import app.input.StickerModelFactory;
import app.capa.tags.sticker.view.type.StickerTypeStub;
import app.tags.sticker.data.LocationCache;
import app.utils.display.DensityUtils;
import app.modules.widgets.adapter.BaseItemProvider;
import app.core.widgets.adapter.ItemClickListener;
import app.modules.widgets.adapter.ItemViewHolder;
import app.core.entities.sticker.StickerData;
import tracker.model.NoteType;

public final class DateStyle2Binder extends BaseItemProvider<StickerData> {

    /**
     * Receives one CapaStickerModel per item click; the caller supplies it and subscribes to it.
     */
    public final io.reactivex.subjects.PublishSubject<CapaStickerModel> action;

    /**
     * When null, no position is ever shown as selected.
     */
    public final StickerTypeStub selected;

    public final NoteType noteType;

    public final String stickerSource;

    /**
     * Has no fields, so one static instance serves every binder.
     */
    public static final DateHelper dateHelper = new DateHelper();


    public DateStyle2Binder(io.reactivex.subjects.PublishSubject<CapaStickerModel> action, boolean multiple, StickerTypeStub selected, NoteType noteType, String stickerSource) {
        super();
        this.action = action;
        this.selected = selected;
        this.noteType = noteType;
        this.stickerSource = stickerSource;
    }

    public static final class DateHelper {

        /**
         * The time comes from LocationCache, not the system clock. Only 2019 and 2020 set a tvYear
         * background; for any other year tvYear keeps whatever background it already had. When
         * isBg is true the root view's own background is cleared after the texts are set.
         */
        public final void bindDate(View view, boolean isBg) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(LocationCache.INSTANCE.getCurrentTime());

            int year = calendar.get(Calendar.YEAR);
            TextView ivYear = view.findViewById(R.id.tvYear);
            switch (year) {
                case 2019:
                    ivYear.setBackground(view.getContext().getResources().getDrawable(
                            R.drawable.tags_year_yihai));
                    break;
                case 2020:
                    ivYear.setBackground(view.getContext().getResources().getDrawable(
                            R.drawable.tags_year_gengzi));
                    break;
            }

            // The lunar calendar is built from the same Calendar, so the lunar day and the
            // formatted date always describe the same instant.
            LunarCalendar lunar = new LunarCalendar(calendar);
            TextView lunarDayTv = view.findViewById(R.id.textLunarCalendar);
            lunarDayTv.setText(lunar.format(lunar.getDay()));

            TextView currentDate = view.findViewById(R.id.tvOfDay);
            currentDate.setText(CalendarFormatter.INSTANCE.formatDate(view.getContext(), calendar));

            if (isBg) {
                view.setBackground(null);
            }
        }

        public DateHelper() {
        }
    }

    public final io.reactivex.subjects.PublishSubject<CapaStickerModel> getAction() {
        return this.action;
    }

    public int getLayoutResId() {
        return R.layout.tags_water_marker_date_style2;
    }

    /**
     * For example, if resolveType() returns 3, only the item bound at position 3 has its cover set
     * selected; every other position is set unselected.
     */
    public final void bindSelectCover(ItemViewHolder vh, int position) {
        StickerTypeStub stickerTypeStub = this.selected;
        boolean isSelected = stickerTypeStub != null && stickerTypeStub.resolveType() == position;

        View findViewById = vh.get(R.id.selectCoverView);
        if (findViewById != null) {
            findViewById.setSelected(isSelected);
        }
    }

    /**
     * Scales the text container to 75% on both axes and writes a 68dp square, converted to pixels,
     * straight into the given params object.
     */
    public final void applyTextContainerLayout(ItemViewHolder vh, ViewGroup.LayoutParams layoutParams) {

        float scale = 0.75f;
        RelativeLayout textContainer = vh.getConvertView().findViewById(R.id.textContainer);
        textContainer.setScaleY(scale);
        textContainer.setScaleX(scale);

        layoutParams.width = DensityUtils.dpToPx(68F);
        layoutParams.height = DensityUtils.dpToPx(68F);
    }

    @Override
    public void onBindDataView(ItemViewHolder vh, StickerData data, int position) {
        // 控制时间
        dateHelper.bindDate(vh.getConvertView(), "sticker_library".equals(stickerSource));

        // These are the item root's live params, which applyTextContainerLayout changes in place.
        ViewGroup.LayoutParams layoutParams = vh.getConvertView().getLayoutParams();

        bindSelectCover(vh, position);


        applyTextContainerLayout(vh, layoutParams);
        // Each bind passes a new listener to setOnItemClickListener.
        this.setOnItemClickListener(new ItemClickListener() {
            @Override
            public final void onItemClick(View v, Object model, int position) {
                if (model instanceof StickerData) {
                    // Exposure is tracked before the model is emitted, and it uses the provider's
                    // mPosition rather than this callback's position argument.
                    StickerModelFactory.INSTANCE.trackExposure(noteType, (StickerData) model, mPosition, stickerSource);
                    getAction().onNext(StickerModelFactory.INSTANCE.createStickerModel(
                            viewHolder.getContext(), (StickerData) model));
                }
            }
        });
    }

    public final NoteType getNoteType() {
        return this.noteType;
    }

    public final String getStickerSource() {
        return this.stickerSource;
    }
}
