/*
 * Reports sticker exposures for a RecyclerView-backed sticker list. attachStickers builds an
 * ImpressionHelper on the given view and stores the list. It sets the helper's minimum visible
 * time, a visibility check, a key per position and an exposure callback, then binds it. The
 * callbacks look items up through getStickerAt, which bounds-checks against the stored list.
 * Exposure reports go to StickerTracker with the note type and source fixed at construction. An
 * empty list leaves the helper and the stored list unchanged.
 */
package app.capa.event;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.impression.ImpressionHelper;
import app.impression.ImpressionUtils;
import lib.core.sticker.model.StickerItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.capa.tags.sticker.view.StickerTracker;

import tracker.model.NoteType;

public final class StickerExposureAdapter {

    public final NoteType noteType;

    public final String stickerSource;
    /**
     * Stays null until attachStickers gets a non-empty list, and is replaced by a new helper on
     * each such call.
     */
    public ImpressionHelper<Object> exposureHelper;

    /**
     * Null until attachStickers gets a non-empty list; getStickerAt dereferences it for any
     * non-negative position, so that call needs the list to be set first.
     */
    public List<? extends StickerItem> stickerList;

    public StickerExposureAdapter(NoteType noteType, String stickerSource) {
        this.noteType = noteType;
        this.stickerSource = stickerSource;
    }

    /**
     * With three stickers, positions -1 and 3 both give null and position 2 gives the last item.
     */
    public final StickerItem getStickerAt(int position) {
        if (position < 0) {
            return null;
        }
        if (position >= this.stickerList.size()) {
            return null;
        }
        return (StickerItem) this.stickerList.get(position);
    }

    public final NoteType getNoteType() {
        return this.noteType;
    }

    public final void attachStickers(RecyclerView recyclerView, final List<? extends StickerItem> list) {
        if (!list.isEmpty()) {
            this.exposureHelper = new ImpressionHelper<>(recyclerView);
            this.stickerList = list;
            ImpressionHelper impressionHelper = this.exposureHelper;
            if (impressionHelper != null) {
                impressionHelper.setMinVisibleTime(1000L);
                ImpressionHelper impressionHelper2 = this.exposureHelper;
                if (impressionHelper2 != null) {
                    impressionHelper2.setVisibleChecker(new Function2<Integer, View, Boolean>() {
                        @Override
                        public Boolean invoke(Integer position, View view) {
                            // Positions at or past the end of the captured list are reported as
                            // not visible.
                            if (list.size() <= position) {
                                return false;
                            }
                            if (getStickerAt(position) != null) {
                                return ImpressionUtils.isViewVisible(view, 1.0f, false, 2, null);
                            }
                            return false;
                        }
                    });
                    ImpressionHelper impressionHelper3 = this.exposureHelper;
                    if (impressionHelper3 != null) {
                        // The helper identifies each item by its sticker id; all out-of-range
                        // positions share one fixed placeholder key.
                        impressionHelper3.setKeyProvider(new Function2<Integer, View, String>() {
                            @Override
                            public String invoke(Integer position, View view) {
                                if (position < list.size()) {
                                    return list.get(position).getStickerId();
                                }
                                return "invaild_item";
                            }
                        });
                        ImpressionHelper impressionHelper4 = this.exposureHelper;
                        if (impressionHelper4 != null) {
                            impressionHelper4.setOnExposure(new Function2<Integer, View, Unit>() {
                                @Override
                                public Unit invoke(Integer position, View view) {
                                    StickerItem item = getStickerAt(position);
                                    if (item != null) {
                                        // Only stickers with an id or a name are reported
                                        if (item.getStickerId().length() == 0 && item.getStickerName().length() == 0) {
                                            return Unit.INSTANCE;
                                        }
                                        // The adapter position is passed on unchanged, together
                                        // with stickerSource and the item's first category.
                                        StickerTracker.instance.reportStickerShow(getNoteType(), item.getStickerId(),
                                                item.getStickerName(), position, stickerSource, item.getFirstCategory());
                                    }
                                    return Unit.INSTANCE;
                                }
                            });
                            ImpressionHelper impressionHelper5 = this.exposureHelper;
                            if (impressionHelper5 != null) {
                                // Binding comes last, after the minimum time and all three
                                // callbacks are in place on the helper.
                                impressionHelper5.bind();
                            }
                        }
                    }
                }
            }
        }
    }
}
