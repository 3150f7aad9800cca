/*
 * Stateless function object that sets a TrackTargetBuilder to a click on the gallery page target
 * with the single_column click tag. NoteImpressionEventBuilder uses that same tag with a note
 * impression.
 */
package app.feed.track.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.ClickTag;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

public final class GalleryPageClickBuilder extends Lambda implements Function1 {
    /**
     * No fields, so this shared instance is reused for every event.
     */
    public static final GalleryPageClickBuilder INSTANCE = new GalleryPageClickBuilder();
    public GalleryPageClickBuilder() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // Throws ClassCastException unless given a TrackTargetBuilder.
        invoke((TrackTargetBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        receiver.setTargetType(ItemType.gallery_page_target);
        receiver.setAction(ActionType.click);
        receiver.setClickTag(ClickTag.single_column);
    }
}
