package com.app.matrix.feature.profile.track;

import app.tracker.event.EventTracker;
import kotlin.Unit;
import tracker.model.ActionType;
import tracker.model.CapaTag;
import tracker.model.ItemType;
import tracker.model.TrackSource;

/**
 * The tags tab of a user's collections: a collected tag shown at a place in the list.
 */
public final class TagTracker {
    private TagTracker() {
    }

    /**
     * One impression of the tag tagId at position (as the list counts it), with the kind of tag it is.
     */
    public static void trackTagImpression(int position, String tagId, TrackSource type) {
        new EventTracker()
                .configureData(page -> {
                    page.setPage(CapaTag.profile_page);
                    return Unit.INSTANCE;
                })
                .configureEvent(event -> {
                    event.setAction(ActionType.impression);
                    event.setItemType(ItemType.tag);
                    return Unit.INSTANCE;
                })
                .configureUi(tag -> {
                    tag.setTagId(tagId);
                    tag.setSource(type);
                    return Unit.INSTANCE;
                })
                .configureApp(app -> {
                    app.setIndex(position);
                    return Unit.INSTANCE;
                })
                .track();
    }
}
