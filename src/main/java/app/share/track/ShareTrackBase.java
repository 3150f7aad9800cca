/*
 * Base for share trackers. It implements the listener's cancel and state-with-result callbacks by
 * delegating to the interface's default implementations and leaves the other callbacks to
 * subclasses. It also exposes one static converter that all trackers share. The converter maps a
 * note type string, a page mode, and a mode with an index onto tracker model enums, and returns a
 * default constant for any value it does not recognise.
 */
package app.share.track;

import org.jetbrains.annotations.NotNull;

import app.share.ShareStateListener;

import kotlin.jvm.internal.Intrinsics;

import tracker.model.CapaTag;
import tracker.model.EntranceType;
import tracker.model.NoteType;

public abstract class ShareTrackBase implements ShareStateListener {

    /**
     * Holds no state, so a single shared instance can serve every tracker.
     */
    public static final Converter converter = new Converter();

    @Override
    public void onShareCancel() {
        // Subclasses that do not override cancel get the interface's default behaviour through
        // this call.
        ShareStateListener.DefaultImpls.onShareCancel(this);
    }

    @Override
    public void onShareStateChangedWithResult(@NotNull String shareState, int result) {
        Intrinsics.checkParameterIsNotNull(shareState, "shareState");
        ShareStateListener.DefaultImpls.onShareStateChangedWithResult(this, shareState, result);
    }

    public static final class Converter {
        @NotNull
        public final NoteType resolveNoteType(@NotNull String type) {
            // A null type is rejected here, before the string switch, which would otherwise throw
            // on null.
            Intrinsics.checkParameterIsNotNull(type, "type");
            // The match is exact and case-sensitive; for example "video" gives video_note, while
            // "Video" or "" gives DEFAULT_6.
            switch (type) {
                case "multi":
                    return NoteType.long_note;
                case "normal":
                    return NoteType.short_note;
                case "video":
                    return NoteType.video_note;
                default:
                    return NoteType.DEFAULT_6;
            }
        }

        @NotNull
        public final CapaTag resolvePageType(int pageType) {
            // Modes 1 to 7 each have a tag; anything else, such as 0 or 8, gives DEFAULT_2.
            switch (pageType) {
                case 1:
                    return CapaTag.note_detail;
                case 2:
                    return CapaTag.note_feed;
                case 3:
                    return CapaTag.follow_feed;
                case 5:
                    return CapaTag.note_detail_r10;
                case 4:
                    return CapaTag.video_feed;
                case 6:
                    return CapaTag.trend_note_detail_feed;
                case 7:
                    return CapaTag.poi_note_detail_feed;
                default:
                    return CapaTag.DEFAULT_2;
            }
        }

        /**
         * Mode 1 always counts as the note source; in modes 2, 4 and 5 an index from 1 on
         * counts as a related note.
         */
        @NotNull
        public final EntranceType resolveSource(int mode, int index) {
            switch (mode) {
                case 1:
                    return EntranceType.note_source;
                case 2:
                case 4:
                case 5:
                    if (index >= 1)
                        return EntranceType.note_related_notes;
                    else return EntranceType.note_source;
                // Mode 3 always counts as a friend post, and any mode not listed, for example 0,
                // gives DEFAULT_5.
                case 3:
                    return EntranceType.friend_post;
                default:
                    return EntranceType.DEFAULT_5;
            }
        }
    }
}
