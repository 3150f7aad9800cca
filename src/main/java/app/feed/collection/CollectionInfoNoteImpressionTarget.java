package app.feed.collection;

import com.lorvodex.matrix.minezo.entities.CollectionInfo;
import com.lorvodex.matrix.minezo.entities.NoteFeed;

import p.Unit;
import p.z.b.Function1;
import p.z.c.Lambda;

import tracker.event.model.entities.CollectionInfoBuilder;

/**
 * Fills collection id, name and the note's user id for a note-list impression.
 */
public final class CollectionInfoNoteImpressionTarget
        extends Lambda<Unit>
        implements Function1<CollectionInfoBuilder, Unit> {
    public final NoteFeed note;

    /**
     * A null collection info becomes empty strings so the fields are still sent. getUser() is
     * dereferenced, so the note's user must not be null.
     */
    public final void fillCollectionInfo(CollectionInfoBuilder $receiver) {
        CollectionInfo collectionInfo = (note).getCollectionInfo();
        if (collectionInfo == null) {
            collectionInfo = new CollectionInfo("", "", "");
        }
        $receiver.collectionId(collectionInfo.getId());
        $receiver.collectionName(collectionInfo.getName());
        $receiver.userId((note).getUser().getId());
    }

    public CollectionInfoNoteImpressionTarget(NoteFeed note) {
        super(1);
        this.note = note;
    }

    public Unit invoke(CollectionInfoBuilder builder) {
        fillCollectionInfo(builder);
        return Unit.a;
    }
}
