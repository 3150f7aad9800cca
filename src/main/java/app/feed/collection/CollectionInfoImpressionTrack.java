package app.feed.collection;

import com.lorvodex.matrix.minezo.entities.CollectionInfo;
import com.lorvodex.matrix.minezo.entities.NoteFeed;

import p.Unit;
import p.z.b.Function1;
import p.z.c.Lambda;

import tracker.event.model.entities.CollectionInfoBuilder;

/**
 * Fills collection id, name and the note's user id for a popup bar impression.
 */
public final class CollectionInfoImpressionTrack
        extends Lambda<Unit>
        implements Function1<CollectionInfoBuilder, Unit> {
    public final NoteFeed note;

    /**
     * A missing collection info is sent as empty strings rather than skipped. The note's user is
     * dereferenced, so it must be non-null.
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

    public CollectionInfoImpressionTrack(NoteFeed note) {
        super(1);
        this.note = note;
    }

    public Unit invoke(CollectionInfoBuilder builder) {
        fillCollectionInfo(builder);
        return Unit.a;
    }
}
