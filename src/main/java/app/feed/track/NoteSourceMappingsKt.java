/*
 * Static helpers that map plain int codes to tracker enums for note sources and stock status.
 */
package app.feed.track;

import tracker.model.EntranceType;
import tracker.model.StockStatus;

public final class NoteSourceMappingsKt {
    public static final EntranceType toNoteSource(int i) {
        // Delegates to mapNoteSource, so both names give identical results.
        return mapNoteSource(i);
    }

    public static final StockStatus toStockStatus(int i) {
        if (i == 1) {
            return StockStatus.STOCK_STATUS_NORMAL;
        }
        if (i == 2) {
            return StockStatus.STOCK_STATUS_SOLDOUT;
        }
        // Any code other than 1, 2 or 3, such as 0 or 4, falls through to STOCK_STATUS_UNAVAIABLE.
        if (i != 3) {
            return StockStatus.STOCK_STATUS_UNAVAIABLE;
        }
        return StockStatus.STOCK_STATUS_COMMINGSOON;
    }

    public static final EntranceType mapNoteSource(int i) {
        // Only 0 maps to note_source; every other code, including negatives, maps to
        // note_related_notes.
        return i == 0 ? EntranceType.note_source : EntranceType.note_related_notes;
    }
}
