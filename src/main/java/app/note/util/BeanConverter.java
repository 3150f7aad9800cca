package app.note.util;

import com.lorvodex.entities.NoteItemBean;
import com.lorvodex.entities.VideoFeed;

/**
 * Converts a note card's bean into the form another page is opened with.
 */
public final class BeanConverter {
    private BeanConverter() {
    }

    /** The video feed page is opened with the note's id. */
    public static VideoFeed convertToVideoFeed(NoteItemBean item) {
        return new VideoFeed(item.getId());
    }
}
