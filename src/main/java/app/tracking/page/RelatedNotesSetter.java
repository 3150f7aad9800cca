/*
 * Sets a TrackTargetBuilder for an action on a topic note: item type note, entrance type
 * tag_related_notes and the caller's action. trackTopicNote pairs it with TopicNoteSetter, which
 * supplies the note's id and type.
 */
package app.tracking.page;

import app.topic.model.TopicPlugin;

import tracker.model.ActionType;
import tracker.model.EntranceType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RelatedNotesSetter extends Lambda implements Function1 {

    public final ActionType action;

    /**
     * The action is the third argument, since trackTopicNote passes (pageId, noteItem,
     * actionType).
     */
    public RelatedNotesSetter(String str, TopicPlugin.NoteItem noteItem, ActionType actionType) {
        super(1);
        this.action = actionType;
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackTargetBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        trackTargetBuilder.setItemType(ItemType.note);
        trackTargetBuilder.setEntranceType(EntranceType.tag_related_notes);
        trackTargetBuilder.setAction(this.action);
    }
}
