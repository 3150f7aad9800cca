package app.feed.note.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import app.page.session.PageSessionHelper;
import tracker.model.NoteType;

/**
 * Maps a note's type string ("multi", "normal", "video") to the tracker's note type, the source a note page was
 * opened with to the page the tracker names, and encodes the free text (search keys, links, extras) that tracked
 * events carry.
 */
public final class NoteTypeHelper {

    public static final NoteTypeHelper INSTANCE = new NoteTypeHelper();

    private NoteTypeHelper() {
    }

    /** The tracker's note type for the given type string; any other value, null included, gives DEFAULT_6. */
    public final NoteType toNoteType(String type) {
        if (type == null) {
            return NoteType.DEFAULT_6;
        }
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

    /** The name of the tracker's note type for the given type string. */
    public final String toNoteTypeName(String type) {
        return toNoteType(type).name();
    }

    /**
     * A note page's source as tracked: the source without the parameters the opener appends after '&'
     * ("explore&explore_channel=c1" gives "explore"); null gives "".
     */
    public final String toTrackSource(String source) {
        if (source == null) {
            return "";
        }
        int end = source.indexOf('&');
        return end < 0 ? source : source.substring(0, end);
    }

    /**
     * The page a note was opened from, as the tracker names it: the explore feed, the own profile and another user's
     * profile (the sources PageSessionHelper hands on) become explore_feed, profile_page and user_page; any other
     * source keeps its tracked form.
     */
    public final String toPageName(String source) {
        String trackSource = toTrackSource(source);
        if (trackSource.equals(PageSessionHelper.getExploreSource())) {
            return "explore_feed";
        }
        if (trackSource.equals(PageSessionHelper.selfProfileSource())) {
            return "profile_page";
        }
        if (trackSource.equals(PageSessionHelper.otherProfileSource())) {
            return "user_page";
        }
        return trackSource;
    }

    /** The source type a note action reports beside its raw source: the page it was opened from. */
    public final String sourceTypeOf(String source) {
        return toPageName(source);
    }

    /** Free text for a tracked event's field, form-encoded in UTF-8 so that any text travels as one value. */
    public String encodeText(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public String encodeKey(String key) {
        return encodeText(key);
    }

    public String encodeUrl(String url) {
        return encodeText(url);
    }
}
