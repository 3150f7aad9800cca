/*
 * Tags a page builder as the note comment page and sets its page id to the string captured at
 * construction.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

public final class NoteCommentPageTrack extends Lambda<Unit> implements Function1<TrackPageBuilder, Unit> {
    public final String $pageId;

    public NoteCommentPageTrack(String str) {
        super(1);
        this.$pageId = str;
    }

    @Override
    public final Unit invoke(TrackPageBuilder trackPageBuilder) {
        trackPageBuilder.setPage(CapaTag.note_comment_page);
        // The id goes in unchanged, null included.
        trackPageBuilder.setPageId(this.$pageId);
        return Unit.INSTANCE;
    }
}
