/*
 * Describes saving a video note to the album, setting item type note_video and action
 * target_save_to_album on a tracking target builder; the untyped invoke casts its argument and
 * delegates.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

public final class NoteSaveAlbumTracker extends Lambda implements Function1 {
    /**
     * Stateless, so one shared instance is reused.
     */
    public static final NoteSaveAlbumTracker INSTANCE = new NoteSaveAlbumTracker();

    public NoteSaveAlbumTracker() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // Returns Unit.INSTANCE because Function1 must yield a value.
        invoke((TrackTargetBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        trackTargetBuilder.setItemType(ItemType.note_video);
        trackTargetBuilder.setAction(ActionType.target_save_to_album);
    }
}
