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
    public final void trackNoteEvent(NoteType noteType, String str, int i, boolean z) {
        // Both checks throw before any EventTracker is built, so a null argument sends nothing.
        Intrinsics.checkParameterIsNotNull(noteType, "tagNoteType");
        Intrinsics.checkParameterIsNotNull(str, "sessionId");
        // Each call uses a fresh EventTracker. track() runs last, after context, request, data and
        // event are all configured.
        new EventTracker().configureContext(new EditPageTypeSetter(z)).configureRequest(new NoteTypeSessionSetter(noteType, str)).configureData(new RecommendPageSetter(i)).configureEvent(PageEndSetter.INSTANCE).track();
    }

    // Sends a page_end event for the tag search page.
    public final void trackNoteEventAlt(NoteType noteType, String str, int i, boolean z) {
        Intrinsics.checkParameterIsNotNull(noteType, "tagNoteType");
        Intrinsics.checkParameterIsNotNull(str, "sessionId");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureContext(new EditPageTypeSetterB(z));
        eventTracker.configureRequest(new NoteTypeSessionSetterB(noteType, str));
        eventTracker.configureData(new SearchPageSetter(i));
        eventTracker.configureEvent(PageEndSetterB.INSTANCE);
        eventTracker.track();
    }
}
