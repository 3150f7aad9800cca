package app.feed.collection;

import com.lorvodex.matrix.minezo.entities.CollectionInfo;
import com.lorvodex.matrix.minezo.entities.NoteFeed;

import p.Unit;
import p.z.b.Function1;
import p.z.c.Lambda;

import tracker.event.model.entities.CollectionInfoBuilder;

/**
 * Fills collection id, name and the note's user id when the note list is unfolded.
 */
public final class CollectionInfoUnfoldTarget
        extends Lambda<Unit>
        implements Function1<CollectionInfoBuilder, Unit> {
    public final NoteFeed note;

    /**
     * A null collection info is sent as empty strings. getUser() is dereferenced, so the note's
     * user must not be null.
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

    public CollectionInfoUnfoldTarget(NoteFeed note) {
        super(1);
        this.note = note;
    }

    public Unit invoke(CollectionInfoBuilder builder) {
        fillCollectionInfo(builder);
        return Unit.a;
    }
}
