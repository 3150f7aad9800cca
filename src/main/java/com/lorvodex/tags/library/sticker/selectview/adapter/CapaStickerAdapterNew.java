/*
 * Supplies the sticker library grid with a view holder for each kind of sticker item, and keeps
 * each section's last row full. getItemType maps an item to an integer view type, using its class,
 * and for a StickerData its StickerType through getWaterMarkerViewType. createItem turns that
 * integer into a holder. addItemsAt inserts a batch at a position after padToFullRow and
 * fillSpaceItems have appended blank items of the section's kind. The action subject, noteType and
 * selectImageId are read when a holder is built, so the setters must run before the holders they
 * should affect are created.
 */
package com.lorvodex.tags.library.sticker.selectview.adapter;

import com.lorvodex.entities.capa.Neptune;
import com.lorvodex.entities.capa.ServerWaterMarker;
import com.lorvodex.tags.library.sticker.model.CapaStickerModel;
import com.lorvodex.tags.library.sticker.selectview.bean.CurrentImageId;
import com.lorvodex.tags.library.sticker.selectview.bean.EmojiModel;
import com.lorvodex.tags.library.sticker.selectview.bean.StickerCategoryLineModel;
import com.lorvodex.tags.library.sticker.selectview.bean.StickerLibModel;
import com.lorvodex.widgets.adapter.CommonRvAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import app.core.entities.sticker.InteractSticker;
import app.core.entities.sticker.StickerData;
import lib.core.sticker.model.StickerItem;
import app.core.entities.sticker.StickerType;
import app.sticker.pages.PageViewTypes;
import app.tags.sticker.holder.BirthdayMarkItem;
import app.tags.sticker.holder.BirthdayStyle4Item;
import app.tags.sticker.holder.CapaStickerItem;
import app.tags.sticker.holder.CityLocationItem;
import app.tags.sticker.holder.DateStyle2Binder;
import app.tags.sticker.holder.DateStyle3Binder;
import app.tags.sticker.holder.EmojiItemHolder;
import app.tags.sticker.holder.FontStickerHolder;
import app.tags.sticker.holder.InteractStickerHolder;
import app.tags.sticker.holder.LocationCityEnItem;
import app.tags.sticker.holder.LocationMarkerHolder;
import app.tags.sticker.holder.LocationStickerHolder;
import app.tags.sticker.holder.LocationTextItem;
import app.tags.sticker.holder.NeptuneStickerHolder;
import app.tags.sticker.holder.ServerWaterMarkerHolder;
import app.tags.sticker.holder.StickerCategoryLineHolder;
import app.tags.sticker.holder.StickerTitleHolder;
import app.tags.sticker.holder.UserNameWatermarkItem;
import app.tags.sticker.holder.UserStickerHolder;
import app.tags.sticker.holder.UserStickerHolderStyle6;
import app.tags.sticker.holder.UserStickerHolderStyle7;
import app.tags.sticker.holder.WaterMarkDateItem;
import common.utils.CollectionUtils;
import app.modules.widgets.adapter.BaseItemHolder;

import io.reactivex.subjects.PublishSubject;

import kotlin.collections.CollectionsKt;

import tracker.model.NoteType;

public class CapaStickerAdapterNew extends CommonRvAdapter<StickerItem> implements PageViewTypes {
    public static final CapaStickerAdapterNew.Companion Companion = new CapaStickerAdapterNew.Companion();
    /**
     * padToFullRow uses SPAN_COUNT divided by a kind's span as that kind's row size. That gives 12
     * / 2 = 6 for emojis and 12 / 3 = 4 for water markers and images.
     */
    public static final int SPAN_COUNT = 12;
    public static final int SPAN_EMOJI = 2;
    public static final int SPAN_NEPTUNE = 3;
    public static final int SPAN_WATER_MARKER = 3;
    /**
     * getItemType, getWaterMarkerViewType and createItem repeat these ids as bare numbers, so
     * changing a value here does not change them.
     */
    public static final int TYPE_BIRTHDAY = 11;
    public static final int TYPE_CATEGORY_LINE = 12;
    public static final int TYPE_ELECTRONIC_CLOCK = 13;
    public static final int TYPE_EMOJI = 0;
    public static final int TYPE_INTERACT_VOTE = 18;
    public static final int TYPE_LATITUDE_LOCATION = 14;
    public static final int TYPE_LOCATION = 7;
    public static final int TYPE_LOCATION_2 = 19;
    public static final int TYPE_LOCATION_3 = 20;
    public static final int TYPE_LOCATION_4 = 21;
    public static final int TYPE_MOUSE_USER = 16;
    public static final int TYPE_NEPTUNE_IMAGE = 1;
    public static final int TYPE_OTHER = 2;
    public static final int TYPE_PARENTHESES = 8;
    public static final int TYPE_RECT_CORNER = 9;
    public static final int TYPE_RECT_STROKE = 10;
    public static final int TYPE_SERVER_WATER_MARKER = 17;
    public static final int TYPE_STAR_USER = 15;
    public static final int TYPE_STICKER_LIB = -1;
    public static final int TYPE_STROKE_DATE = 5;
    public static final int TYPE_TAG_DATE = 6;
    public static final int TYPE_USER_WATER_MARKER = 3;
    public static final int TYPE_VERTICAL_DATE = 4;
    /**
     * Null until setSelectImageId is called. Only ServerWaterMarkerHolder receives it, at the
     * moment it is created.
     */
    public CurrentImageId selectImageId;
    /**
     * Starts as short_note and is passed to every holder created afterwards except
     * StickerTitleHolder.
     */
    public NoteType noteType;
    /**
     * Every holder except the category line and title holders is given this one subject, so they
     * all share a single stream of CapaStickerModel values.
     */
    public final PublishSubject<CapaStickerModel> action;

    public CapaStickerAdapterNew(PublishSubject<CapaStickerModel> action) {
        super(new ArrayList<>());
        this.action = action;
        this.noteType = NoteType.short_note;
    }

    @Override
    public int getItemType(StickerItem item) {
        // Checks the item's class in this order and returns the first match. An item that matches
        // none gets 2, and createItem turns that, like -1 for StickerLibModel, into a
        // StickerTitleHolder.
        if (item instanceof EmojiModel) {
            return 0;
        } else if (item instanceof Neptune) {
            return 1;
        } else if (item instanceof StickerData) {
            return this.getWaterMarkerViewType(((StickerData) item).getType());
        } else if (item instanceof StickerLibModel) {
            return -1;
        } else if (item instanceof StickerCategoryLineModel) {
            return 12;
        } else if (item instanceof ServerWaterMarker) {
            return 17;
        } else {
            return item instanceof InteractSticker ? 18 : 2;
        }
    }

    /**
     * User, time, date and weather stickers share view type 3, and each other listed type has its
     * own number. Any constant without a case throws NoWhenBranchMatchedException, and a null type
     * throws NullPointerException.
     */
    public final int getWaterMarkerViewType(StickerType stickerType) {
        switch (stickerType) {
        case USER_STICKER:
        case TIME_STICKER:
        case DATE_STICKER:
        case WEATHER_STICKER:
            return 3;
        case BIRTHDAY_STICKER:
            return 11;
        case VERTICAL_DATE_STICKER:
            return 4;
        case STROKE_DATE_STICKER:
            return 5;
        case TAG_DATE_STICKER:
            return 6;
        case LOCATION_STICKER:
            return 7;
        case PARENTHESES_STICKER:
            return 8;
        case RECT_CORNER_STICKER:
            return 9;
        case RECT_STROKE_STICKER:
            return 10;
        case STICKER_TYPE_ELECTRONIC_CLOCK:
            return 13;
        case STICKER_TYPE_LATITUDE_LOCATION:
            return 14;
        case STICKER_TYPE_STAR_USER:
            return 15;
        case STICKER_TYPE_MOUSE_USER:
            return 16;
        case LOCATION_STICKER_2:
            return 19;
        case LOCATION_STICKER_3:
            return 20;
        case LOCATION_STICKER_4:
            return 21;
        default:
            throw new NoWhenBranchMatchedException();
        }
    }

    // Adds space items so that the last row of the grid is full
    public final Collection<StickerItem> padToFullRow(int viewType, List<StickerItem> list) {
        // Pads the list in place and returns that same list. For example, 5 user water markers
        // with a row size of 4 leave 5 % 4 = 1 on the last row, so 4 - 1 = 3 space items are
        // added, giving 8. A list that is already a multiple of the row size, including an empty
        // one, is left unchanged, and so is any view type not handled here.
        if (viewType == TYPE_USER_WATER_MARKER) {
            int rowSize = SPAN_COUNT / SPAN_WATER_MARKER;
            if (list.size() % rowSize != 0) {
                this.fillSpaceItems(rowSize - list.size() % rowSize, TYPE_USER_WATER_MARKER, list);
                return list;
            }
        } else if (viewType == TYPE_EMOJI) {
            // With 6 emojis per row, a list of 7 gets 5 blanks and grows to 12.
            int rowSize = SPAN_COUNT / SPAN_EMOJI;
            if (list.size() % rowSize != 0) {
                this.fillSpaceItems(rowSize - list.size() % rowSize, TYPE_EMOJI, list);
                return list;
            }
        } else if (viewType == TYPE_SERVER_WATER_MARKER || viewType == TYPE_NEPTUNE_IMAGE) {
            int rowSize = SPAN_COUNT / SPAN_NEPTUNE;
            if (list.size() % rowSize != 0) {
                this.fillSpaceItems(rowSize - list.size() % rowSize, TYPE_NEPTUNE_IMAGE, list);
            }
        }
        return list;
    }

    public final void addItemsAt(int viewType, int index, List<? extends StickerItem> data) {
        // Nothing is inserted when CollectionUtils reports data as empty.
        if (CollectionUtils.INSTANCE.isEmpty(data)) {
            return;
        }
        List dataList = getData();
        // Pads a mutable copy, so the caller's list never receives the space items.
        List items = CollectionsKt.toMutableList(data);
        this.padToFullRow(viewType, items);
        // The padded items go in as one block starting at index. index must lie between 0 and the
        // current size, or addAll throws IndexOutOfBoundsException.
        dataList.addAll(index, items);
    }

    public final void setSelectImageId(CurrentImageId selectImageId) {
        this.selectImageId = selectImageId;
    }

    public final void setNoteType(NoteType noteType) {
        this.noteType = noteType;
    }

    /**
     * Appends count space items of the kind viewType names and returns the same list. A count of
     * zero or less adds nothing. For a viewType other than 3, 0 or 1, the loop runs count times
     * but adds nothing.
     */
    public final List<StickerItem> fillSpaceItems(int count, int viewType, List<StickerItem> list) {
        int added = 1;
        if (1 <= count) {
            while (true) {
                if (viewType == 3) {
                    list.add(StickerData.Companion.newSpaceWaterMarker());
                } else if (viewType == 0) {
                    list.add(EmojiModel.Companion.newSpaceEmojiModel());
                } else if (viewType == 1) {
                    list.add(Neptune.Companion.newSpaceNeptune());
                }

                if (added == count) {
                    break;
                }

                ++added;
            }
        }

        return list;
    }

    /**
     * Every holder except the category line and title holders gets the action subject and the
     * "sticker_library" string. The boolean argument is true only for view types 9, 10, 19, 20 and
     * 21, and types 13 to 16 take no boolean at all.
     */
    public BaseItemHolder<?> createItem(int viewType) {
        if (viewType == 0) {
            return new EmojiItemHolder(this.action, this.noteType, false, null, "sticker_library", 8, null);
        } else if (viewType == 1) {
            return new NeptuneStickerHolder(this.action, this.noteType, false, null, "sticker_library");
        } else if (viewType == 3) {
            return new CapaStickerItem(this.action, this.noteType, false, null, "sticker_library");
        } else if (viewType == 4) {
            return new WaterMarkDateItem(this.action, false, null, this.noteType, "sticker_library");
        } else if (viewType == 5) {
            return new DateStyle2Binder(this.action, false, null, this.noteType, "sticker_library");
        } else if (viewType == 6) {
            return new DateStyle3Binder(this.action, false, null, this.noteType, "sticker_library");
        } else if (viewType == 7) {
            return new LocationStickerHolder(this.action, false, null, this.noteType, "sticker_library");
        } else if (viewType == 8) {
            return new UserNameWatermarkItem(this.action, false, null, this.noteType, "sticker_library");
        } else if (viewType == 9) {
            return new UserStickerHolderStyle6(this.action, true, null, this.noteType, "sticker_library");
        } else if (viewType == 19) {
            return new LocationCityEnItem(this.action, true, null, this.noteType, "sticker_library");
        } else if (viewType == 20) {
            return new CityLocationItem(this.action, true, null, this.noteType, "sticker_library");
        } else if (viewType == 21) {
            return new LocationTextItem(this.action, true, null, this.noteType, "sticker_library");
        } else if (viewType == 10) {
            return new UserStickerHolderStyle7(this.action, true, null, this.noteType, "sticker_library");
        } else if (viewType == 11) {
            return new BirthdayMarkItem(this.action, false, null, this.noteType, "sticker_library");
        } else if (viewType == 13) {
            return new BirthdayStyle4Item(this.action, null, this.noteType, "sticker_library");
        } else if (viewType == 14) {
            return new LocationMarkerHolder(this.action, null, this.noteType, "sticker_library");
        } else if (viewType == 15) {
            return new FontStickerHolder(this.action, null, this.noteType, "sticker_library");
        } else if (viewType == 16) {
            return new UserStickerHolder(this.action, null, this.noteType, "sticker_library");
        } else if (viewType == 12) {
            return new StickerCategoryLineHolder(this.noteType);
        } else if (viewType == 17) {
            // selectImageId is read here, so a later call to setSelectImageId does not reach
            // holders that already exist.
            return new ServerWaterMarkerHolder(this.action, this.noteType, false, null, "sticker_library", this.selectImageId);
        } else {
            return viewType == 18 ? new InteractStickerHolder(this.action, this.noteType, "sticker_library") : new StickerTitleHolder();
        }
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Returns 1, the same id that getItemType gives a Neptune item.
         */
        public final int getNeptuneViewType() {
            return CapaStickerAdapterNew.TYPE_NEPTUNE_IMAGE;
        }
    }
}
