package app.input;

import android.util.Log;

import app.tracker.event.EventTracker;
import tracker.model.CapaTag;
import tracker.model.NoteType;

import kotlin.jvm.internal.Intrinsics;

public final class TagTracker {
    public static final TagTracker INSTANCE = new TagTracker();

    /**
     * Edit mode reports page id "capa_edit_page", otherwise "capa_compose_page". The tag is always
     * capa_tag_search_page.
     */
    public final void trackNoteImpression(NoteType noteType, boolean isEdit) {
        Intrinsics.b(noteType, "noteType");
        if (isEdit) {
            trackImpression(CapaTag.capa_tag_search_page, noteType, "capa_edit_page");
        } else {
            trackImpression(CapaTag.capa_tag_search_page, noteType, "capa_compose_page");
        }
    }

    /**
     * Each configure call fills one section of the event before track(). A null pageId leaves the
     * context page id unset.
     */
    public final void trackImpression(CapaTag capaTag, NoteType noteType, String pageId) {
        Log.d("Capa.TagTrack", "trackImpression " + capaTag + " , " + noteType);
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureEvent(PageViewEventBuilder.INSTANCE);
        eventTracker.configureData(new SearchPageIdSetter(capaTag));
        eventTracker.configureRequest(new NoteTypeSetter(noteType));
        eventTracker.configureContext(new NoteSourceSetter(pageId));
        eventTracker.track();
    }
}
