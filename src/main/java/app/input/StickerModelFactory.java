/*
 * Turns a StickerData into a watermark sticker model and reports sticker analytics events to the
 * shared StickerTracker. createStickerModel builds a StickerView whose layout comes from the
 * sticker type's ordinal and copies ids and categories onto the model. trackExposure maps each
 * sticker type to a code and label, sends them through reportStickerSelect, and then adds the
 * position to StickerTracker.selectedIds. trackClick sends reportStickerShow for the four basic
 * types only. Every method casts data to StickerItem, so callers must pass that subtype.
 */
package app.input;

import android.content.Context;

import com.lorvodex.tags.library.sticker.model.CapaStickerModel;
import com.lorvodex.tags.library.sticker.model.CapaWaterMarkerModel;

import app.capa.tags.sticker.view.StickerTracker;
import app.tags.watermark.WaterMarkLayouts;
import app.sticker.pages.StickerView;
import app.core.entities.sticker.StickerData;
import lib.core.sticker.model.StickerItem;
import kotlin.jvm.internal.Intrinsics;
import tracker.model.NoteType;

/**
 * Has no fields of its own apart from INSTANCE, so each method works only on its arguments and on
 * StickerTracker's shared state.
 */
public final class StickerModelFactory {
    public static final StickerModelFactory INSTANCE = new StickerModelFactory();

    /**
     * Fills the model in steps: the view and wrapper first, then fixed text and position, then
     * values read from data.
     */
    public final CapaStickerModel createStickerModel(Context context, StickerData data) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(data, "data");
        // The type's ordinal picks the layout id and is also given to the view, so reordering the
        // type enum changes which layout each sticker type gets.
        CapaStickerModel model = new CapaWaterMarkerModel(new StickerView(context, WaterMarkLayouts.COMPANION.getLayoutId(data.getType().ordinal()), data.getType().ordinal()), 11);
        model.setText("capa_dynamic_sticker");
        model.setPosition(-1);
        model.setStickerType(data.getStickerType());
        model.setStickerId(data.getStickerId());
        // The cast throws ClassCastException if data is a StickerData that is not also a
        // StickerItem.
        model.setFirstCategory(((StickerItem) data).getFirstCategory());
        model.setSubCategory(((StickerItem) data).getSubCategory());
        // Stores the same ordinal that chose the layout above, so the model's sub type and its
        // layout always match.
        model.setStickerSubType(data.getType().ordinal());
        return model;
    }

    /**
     * Reports one select event per call, built from a code, a label, the position, the source and
     * the first category, and then records the position whatever the type.
     */
    public final void trackExposure(NoteType noteType, StickerData data, int position, String stickerSource) {
        Intrinsics.checkParameterIsNotNull(noteType, "noteType");
        Intrinsics.checkParameterIsNotNull(data, "data");
        Intrinsics.checkParameterIsNotNull(stickerSource, "stickerSource");
        // Switching on an enum throws NullPointerException if getType() returns null. Types share
        // codes and labels: VERTICAL_DATE_STICKER reports "2"/"time" like TIME_STICKER, and
        // STICKER_TYPE_ELECTRONIC_CLOCK reports "4"/"date".
        switch (data.getType()) {
            case DATE_STICKER:
                StickerTracker.instance.reportStickerSelect(noteType, "1", "date", position, stickerSource, ((StickerItem) data).getFirstCategory());
                break;
            case TIME_STICKER:
                StickerTracker.instance.reportStickerSelect(noteType, "2", "time", position, stickerSource, ((StickerItem) data).getFirstCategory());
                break;
            case WEATHER_STICKER:
                StickerTracker.instance.reportStickerSelect(noteType, "3", "weather", position, stickerSource, ((StickerItem) data).getFirstCategory());
                break;
            case USER_STICKER:
                StickerTracker.instance.reportStickerSelect(noteType, "4", "user", position, stickerSource, ((StickerItem) data).getFirstCategory());
                break;
            case BIRTHDAY_STICKER:
                StickerTracker.instance.reportStickerSelect(noteType, "5", "birth", position, stickerSource, ((StickerItem) data).getFirstCategory());
                break;
            case VERTICAL_DATE_STICKER:
                StickerTracker.instance.reportStickerSelect(noteType, "2", "time", position, stickerSource, ((StickerItem) data).getFirstCategory());
                break;
            case STROKE_DATE_STICKER:
                StickerTracker.instance.reportStickerSelect(noteType, "1", "date", position, stickerSource, ((StickerItem) data).getFirstCategory());
                break;
            case TAG_DATE_STICKER:
                StickerTracker.instance.reportStickerSelect(noteType, "1", "date", position, stickerSource, ((StickerItem) data).getFirstCategory());
                break;
            case LOCATION_STICKER:
                StickerTracker.instance.reportStickerSelect(noteType, "6", "location", position, stickerSource, ((StickerItem) data).getFirstCategory());
                break;
            case PARENTHESES_STICKER:
                StickerTracker.instance.reportStickerSelect(noteType, "4", "user", position, stickerSource, ((StickerItem) data).getFirstCategory());
                break;
            case RECT_CORNER_STICKER:
                StickerTracker.instance.reportStickerSelect(noteType, "4", "user", position, stickerSource, ((StickerItem) data).getFirstCategory());
                break;
            case RECT_STROKE_STICKER:
                StickerTracker.instance.reportStickerSelect(noteType, "4", "user", position, stickerSource, ((StickerItem) data).getFirstCategory());
                break;
            case STICKER_TYPE_ELECTRONIC_CLOCK:
                StickerTracker.instance.reportStickerSelect(noteType, "4", "date", position, stickerSource, ((StickerItem) data).getFirstCategory());
                break;
            case STICKER_TYPE_LATITUDE_LOCATION:
                StickerTracker.instance.reportStickerSelect(noteType, "4", "location", position, stickerSource, ((StickerItem) data).getFirstCategory());
                break;
            case STICKER_TYPE_STAR_USER:
                StickerTracker.instance.reportStickerSelect(noteType, "4", "user", position, stickerSource, ((StickerItem) data).getFirstCategory());
                break;
            case STICKER_TYPE_MOUSE_USER:
                StickerTracker.instance.reportStickerSelect(noteType, "4", "user", position, stickerSource, ((StickerItem) data).getFirstCategory());
                break;
            case LOCATION_STICKER_2:
                StickerTracker.instance.reportStickerSelect(noteType, "4", "location", position, stickerSource, ((StickerItem) data).getFirstCategory());
                break;
            case LOCATION_STICKER_3:
                StickerTracker.instance.reportStickerSelect(noteType, "4", "location", position, stickerSource, ((StickerItem) data).getFirstCategory());
                break;
            case LOCATION_STICKER_4:
                StickerTracker.instance.reportStickerSelect(noteType, "4", "location", position, stickerSource, ((StickerItem) data).getFirstCategory());
                break;
            // Types not listed send no event but still fall through to the position record below.
            default:
                break;
        }
        // Runs after the switch for every type, including the default branch, so a position is
        // recorded even when no event was sent.
        StickerTracker.selectedIds.add(position);
    }

    /**
     * Uses the same code and label pairs as trackExposure for its first four types. Unlike
     * trackExposure, it never touches selectedIds.
     */
    public final void trackClick(NoteType noteType, StickerData data, int position, String stickerSource) {
        Intrinsics.checkParameterIsNotNull(noteType, "noteType");
        Intrinsics.checkParameterIsNotNull(data, "data");
        Intrinsics.checkParameterIsNotNull(stickerSource, "stickerSource");
        // Only DATE, TIME, WEATHER and USER stickers produce a show event; every other type
        // returns without reporting.
        switch (data.getType()) {
            case DATE_STICKER:
                StickerTracker.instance.reportStickerShow(noteType, "1", "date", position, stickerSource, ((StickerItem) data).getFirstCategory());
                return;
            case TIME_STICKER:
                StickerTracker.instance.reportStickerShow(noteType, "2", "time", position, stickerSource, ((StickerItem) data).getFirstCategory());
                return;
            case WEATHER_STICKER:
                StickerTracker.instance.reportStickerShow(noteType, "3", "weather", position, stickerSource, ((StickerItem) data).getFirstCategory());
                return;
            case USER_STICKER:
                StickerTracker.instance.reportStickerShow(noteType, "4", "user", position, stickerSource, ((StickerItem) data).getFirstCategory());
                return;
            default:
                return;
        }
    }
}
