package app.capa.track;

import app.tracker.event.EventTracker;

import kotlin.jvm.internal.Intrinsics;

import tracker.model.NoteType;

/**
 * The two methods differ only in the page tag they send: recommend here, search in the alternate
 * method.
 */
public final class CapaTracker {
    public static final CapaTracker INSTANCE = new CapaTracker();

    // Sends a page_end event for the tag recommend page.
    public final void trackRecommendPageEnd(NoteType noteType, String str, int i, boolean z) {
        // Both checks throw before any EventTracker is built, so a null argument sends nothing.
        Intrinsics.checkParameterIsNotNull(noteType, "tagNoteType");
        Intrinsics.checkParameterIsNotNull(str, "sessionId");
        // Each call uses a fresh EventTracker. track() runs last, after context, request, data and
        // event are all configured.
        new EventTracker().configureContext(new RecommendEditPageTypeSetter(z)).configureRequest(new RecommendNoteTypeSessionSetter(noteType, str)).configureData(new RecommendPageSetter(i)).configureEvent(RecommendPageEndSetter.INSTANCE).track();
    }

    // Sends a page_end event for the tag search page.
    public final void trackSearchPageEnd(NoteType noteType, String str, int i, boolean z) {
        Intrinsics.checkParameterIsNotNull(noteType, "tagNoteType");
        Intrinsics.checkParameterIsNotNull(str, "sessionId");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureContext(new SearchEditPageTypeSetter(z));
        eventTracker.configureRequest(new SearchNoteTypeSessionSetter(noteType, str));
        eventTracker.configureData(new SearchPageSetter(i));
        eventTracker.configureEvent(SearchPageEndSetter.INSTANCE);
        eventTracker.track();
    }
}
