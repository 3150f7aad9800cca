/*
 * Builds and sends page-end tracking events for the tag recommend page and the tag search page.
 * Each call makes a new EventTracker and gives it four setter objects, for context, request, data
 * and event, then calls track(). The two methods differ only in which setter classes they pass.
 */
package app.capa.track;

import app.tracker.event.EventTracker;

import kotlin.jvm.internal.Intrinsics;

import tracker.model.NoteType;

public final class CapaTracker {
    public static final CapaTracker INSTANCE = new CapaTracker();

    // Sends a page_end event for the tag recommend page.
    public final void trackRecommendPageEnd(NoteType noteType, String sessionId, int stayTime, boolean edit) {
        // Throws before any tracker is built if either argument is null.
        Intrinsics.checkParameterIsNotNull(noteType, "tagNoteType");
        Intrinsics.checkParameterIsNotNull(sessionId, "sessionId");
        new EventTracker().configureContext(new RecommendEditPageTypeSetter(edit)).configureRequest(new RecommendNoteTypeSessionSetter(noteType, sessionId)).configureData(new RecommendPageSetter(stayTime)).configureEvent(RecommendPageEndSetter.INSTANCE).track();
    }

    // Sends a page_end event for the tag search page.
    public final void trackSearchPageEnd(NoteType noteType, String sessionId, int stayTime, boolean edit) {
        Intrinsics.checkParameterIsNotNull(noteType, "tagNoteType");
        Intrinsics.checkParameterIsNotNull(sessionId, "sessionId");
        // Same steps as the recommend method, written as separate calls rather than one chain.
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureContext(new SearchEditPageTypeSetter(edit));
        eventTracker.configureRequest(new SearchNoteTypeSessionSetter(noteType, sessionId));
        eventTracker.configureData(new SearchPageSetter(stayTime));
        eventTracker.configureEvent(SearchPageEndSetter.INSTANCE);
        eventTracker.track();
    }
}
