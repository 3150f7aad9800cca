/*
 * Maps the current pages screen and raw strings to tracking enums. Methods taking a Context read
 * the note type, session id or from-type only when the context is a CapaPagesActivity; otherwise
 * they fall back to the same result a null value gives: video note, empty source, non-text. The
 * string mappers never return null, since unknown input always gets a fallback value.
 */
package app.tags.popzi;

import android.content.Context;

import com.lorvodex.tags.library.pages.activity.CapaPagesActivity;

import kotlin.jvm.internal.Intrinsics;

import tracker.model.CapaTag;
import tracker.model.EntranceType;
import tracker.model.NoteType;
import tracker.model.TrackSource;

public final class CapaTagUtils {
    /**
     * Stateless singleton; callers reach every method through INSTANCE.
     */
    public final static CapaTagUtils INSTANCE = new CapaTagUtils();

    public final NoteType getNoteType(Context context) {
        String noteType;
        // Any other context, including null, yields null here and therefore video_note.
        Context pagesContext = context instanceof CapaPagesActivity ? context : null;

        CapaPagesActivity activity = (CapaPagesActivity) pagesContext;
        if (activity != null) {
            noteType = activity.getNoteType();
        } else {
            noteType = null;
        }

        return toNoteType(noteType);
    }

    public final NoteType toNoteType( final String noteType ) {
        // Only the exact string "note_type_image" gives short_note; null or any other value gives
        // video_note.
        return Intrinsics.areEqual(noteType, "note_type_image") ? NoteType.short_note : NoteType.video_note;
    }

    public final String getPageSource(Context context) {
        Context pagesContext = context instanceof CapaPagesActivity ? context : null;

        CapaPagesActivity activity = (CapaPagesActivity) pagesContext;
        if (activity != null) {
            String sessionId = activity.getSessionId();
            if (sessionId != null) {
                return sessionId;
            }
        }

        // Empty string when the context is not the pages activity or the activity has no session
        // id.
        return "";
    }


    public final CapaTag getTagPageType(String searchKey) {
        Intrinsics.checkParameterIsNotNull(searchKey, "searchKey");
        // An empty key reports the recommend page; any other text, even a single space, reports
        // the search page.
        return searchKey.length() == 0 ? CapaTag.capa_tag_recommend_page : CapaTag.capa_tag_search_page;
    }

    public final EntranceType getSearchResultType(String searchKey) {
        Intrinsics.checkParameterIsNotNull(searchKey, "searchKey");
        // Same empty-key rule as getTagPageType.
        return searchKey.length() == 0 ? EntranceType.search_result_recommend : EntranceType.search_result;
    }

    /**
     * Several keys share a value: "custom" and "create_page" give tag_customized, "topic_page" and
     * "topic" give tag_huati, "location_page" and "location" give tag_location. Null and
     * unrecognised keys give DEFAULT_11, and matching is case-sensitive.
     */
    public final TrackSource toTagType( String type ) {
        if (type == null) {
            return TrackSource.DEFAULT_11;
        }

        switch (type) {
            case "movie_page":
                return TrackSource.tag_movie;
            case "location_page":
                return TrackSource.tag_location;
            case "custom":
                return TrackSource.tag_customized;
            case "record":
                return TrackSource.TAG_TYPE_checkin;
            case "topic_page":
                return TrackSource.tag_huati;
            case "vendor":
                return TrackSource.tag_vender;
            case "create_page":
                return TrackSource.tag_customized;
            case "user":
                return TrackSource.tag_user;
            case "audio":
                return TrackSource.tag_audio;
            case "goods":
                return TrackSource.tag_goods;
            case "price":
                return TrackSource.tag_price;
            case "topic":
                return TrackSource.tag_huati;
            case "brand_page":
                return TrackSource.tag_brand;
            case "location":
                return TrackSource.tag_location;
            case "book_page":
                return TrackSource.TAG_TYPE_BOOK;
            default:
                break;
        }

        return TrackSource.DEFAULT_11;
    }

    // Only text notes are excluded
    public final boolean isValidFromType(String fromType) {
        Intrinsics.checkParameterIsNotNull(fromType, "fromType");
        // Flash, image, video and any unknown or empty value all return true.
        switch (fromType) {
            case "value_from_text":
                return false;
            case "value_from_flash":
            case "value_from_image":
            case "value_from_video":
                return true;
            default:
                return true;
        }
    }

    public final boolean isFromNonText(Context context) {
        CapaPagesActivity activity = context instanceof CapaPagesActivity ? (CapaPagesActivity) context : null;

        String fromType = activity != null ? activity.getFromType() : null;
        boolean result = false;
        String type;
        // A missing from-type becomes the empty string, which falls into the default branch and
        // counts as non-text, so only an explicit "value_from_text" returns false.
        if (fromType != null) {
            type = fromType;
        } else {
            type = "";
        }

        if (isValidFromType(type)) {
            result = true;
        }

        return result;
    }
}
