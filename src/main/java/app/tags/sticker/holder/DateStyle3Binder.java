/*
 * Fills a date watermark sticker item whose month, day digits and year are each shown as drawable
 * images. These images are chosen from the time cached in LocationCache. The static DateHelper
 * maps calendar fields to drawables through two static lookup arrays and a year switch. The same
 * bind also sets the selection cover, shrinks the text container and fixes the item to a 68dp
 * square. It then installs a click listener that tracks an exposure and emits a CapaStickerModel
 * built from the clicked StickerData into the action subject.
 */
package app.tags.sticker.holder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvodex.tags.library.R;
import com.lorvodex.tags.library.sticker.model.CapaStickerModel;

import java.util.Calendar;

import app.input.StickerModelFactory;
import app.capa.tags.sticker.view.type.StickerTypeStub;
import app.tags.sticker.data.LocationCache;
import app.utils.display.DensityUtils;
import app.modules.widgets.adapter.BaseItemProvider;
import app.core.widgets.adapter.ItemClickListener;
import app.modules.widgets.adapter.ItemViewHolder;
import app.core.entities.sticker.StickerData;
import tracker.model.NoteType;

public final class DateStyle3Binder extends BaseItemProvider<StickerData> {

    public final io.reactivex.subjects.PublishSubject<CapaStickerModel> action;
    public final StickerTypeStub selected;
    public final NoteType noteType;
    public final String stickerSource;

    /**
     * The array is ordered January to December. getMonthDrawable reads index month minus one, so
     * month 1 reads element 0.
     */
    public static final Integer[] MONTH_DRAWABLES
            = new Integer[]{
            R.drawable.tags_one_month,
            R.drawable.tags_two_month,
            R.drawable.tags_there_month,
            R.drawable.tags_four_month,
            R.drawable.tags_five_month,
            R.drawable.tags_six_month,
            R.drawable.tags_seven_month,
            R.drawable.tags_eight_month,
            R.drawable.tags_nine_month,
            R.drawable.tags_ten_month,
            R.drawable.tags_eleven_month,
            R.drawable.tags_twelve_month
    };

    /**
     * Ten digit images. The array index is the digit value, so element 7 draws the digit 7.
     */
    public static final Integer[] TEXT_STYLE_DRAWABLES
            = new Integer[]{
            R.drawable.tags_text_style_0,
            R.drawable.tags_text_style_1,
            R.drawable.tags_text_style_2,
            R.drawable.tags_text_style_3,
            R.drawable.tags_text_style_4,
            R.drawable.tags_text_style_5,
            R.drawable.tags_text_style_6,
            R.drawable.tags_text_style_7,
            R.drawable.tags_text_style_8,
            R.drawable.tags_text_style_9,
    };

    /**
     * This helper has no fields. The array lookups run through static state, so one shared
     * instance is enough.
     */
    public static final DateHelper dateHelper = new DateHelper();

    public DateStyle3Binder(io.reactivex.subjects.PublishSubject<CapaStickerModel> action, boolean multiple, StickerTypeStub selected, NoteType noteType, String stickerSource) {
        super();
        this.action = action;
        this.selected = selected;
        this.noteType = noteType;
        this.stickerSource = stickerSource;
    }

    public static final class DateHelper {

        /**
         * Calendar.MONTH is zero-based, so the +1 gives 1 to 12, and getMonthDrawable subtracts it
         * again. The day is split into two digit images. For day 27, tvDateTwo gets 27 % 10 = 7
         * and tvDateOne gets 27 / 10 = 2. For day 5, dayOne is 0, so tvDateOne gets the 0 image
         * and the day reads as a leading zero then 5. isBg true clears the root background;
         * onBindDataView passes true only when stickerSource is "sticker_library".
         */
        public final void bindDate(View view, boolean isBg) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(LocationCache.INSTANCE.getCurrentTime());

            TextView ivMonth = view.findViewById(R.id.tvMonth);
            int month = cal.get(Calendar.MONTH);
            ivMonth.setBackground(getMonthDrawable(view.getContext(), month + 1));

            TextView tvDayOne = view.findViewById(R.id.tvDateOne);
            TextView tvDayTwo = view.findViewById(R.id.tvDateTwo);
            final int day = cal.get(Calendar.DAY_OF_MONTH);
            tvDayTwo.setBackground(getTextStyleDrawable(view.getContext(), day % 10));
            final int dayOne = day / 10;
            if (dayOne != 0) {
                tvDayOne.setBackground(getTextStyleDrawable(view.getContext(), dayOne));
            } else {
                tvDayOne.setBackground(getTextStyleDrawable(view.getContext(), 0));
            }

            int year = cal.get(Calendar.YEAR);
            TextView ivYear = (TextView) view.findViewById(R.id.tvYear);
            ivYear.setBackground(getYearDrawable(view.getContext(), year));

            if (isBg) {
                view.setBackground(null);
            }
        }

        /**
         * Returns null when month is below 1; otherwise it loads the image at month minus one.
         */
        public final Drawable getMonthDrawable(Context context, int month) {
            final int index = month - 1;
            if (index < 0 || DateStyle3Binder.MONTH_DRAWABLES.length < index) {
                return null;
            }
            Resources resources = context.getResources();
            return resources.getDrawable(DateStyle3Binder.MONTH_DRAWABLES[index]);
        }

        /**
         * textStyle indexes TEXT_STYLE_DRAWABLES directly, so it must be 0 to 9. bindDate only
         * ever passes a remainder mod 10 or a day divided by 10, and both stay in that range for
         * days up to 31.
         */
        public final Drawable getTextStyleDrawable(Context context, int textStyle) {
            Resources resources = context.getResources();
            return resources.getDrawable(DateStyle3Binder.TEXT_STYLE_DRAWABLES[textStyle]);
        }

        /**
         * Starts from the 2020 image. Only 2019 switches to its own image, so 2020 and every other
         * year get the 2020 image.
         */
        public final Drawable getYearDrawable(Context context, int year) {
            int id = R.drawable.tags_2020_year;
            switch (year) {
                case 2019:
                    id = R.drawable.tags_2019_year;
                    break;
                case 2020:
                    id = R.drawable.tags_2020_year;
                    break;
            }
            Resources resources = context.getResources();
            return resources.getDrawable(id);
        }

        public DateHelper() {
        }
    }

    public final io.reactivex.subjects.PublishSubject<CapaStickerModel> getAction() {
        return this.action;
    }

    public int getLayoutResId() {
        return R.layout.tags_water_marker_date_style3;
    }

    /**
     * Marks the cover selected only when the selected type's resolveType() equals this position. A
     * null selection leaves it unselected; a missing cover view is skipped.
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
     * Shrinks the text container to 70% on both axes and writes a 68dp square, converted to
     * pixels, into the item's live layout params.
     */
    public final void applyTextContainerLayout(ItemViewHolder vh, ViewGroup.LayoutParams layoutParams) {

        float scale = 0.7f;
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

        ViewGroup.LayoutParams layoutParams = vh.getConvertView().getLayoutParams();

        bindSelectCover(vh, position);


        applyTextContainerLayout(vh, layoutParams);
        // A new listener is set on every bind. It tracks the exposure with the provider's
        // mPosition before it emits the model built with the holder's context.
        this.setOnItemClickListener(new ItemClickListener() {
            @Override
            public final void onItemClick(View v, Object model, int position) {
                if (model instanceof StickerData) {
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
