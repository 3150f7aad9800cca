package app.feed.track

import tracker.model.ActionType
import tracker.model.ItemType
import tracker.model.TrackTargetBuilder

/**
 * The event section of a tag on a video (its goods, coupon or new-product tag) shown or tapped; an ad's goods tag
 * carries the ad's track id.
 */
class VideoTagTrack(
    private val item: ItemType,
    private val action: ActionType,
    private val adsTrackId: String? = null
) : (TrackTargetBuilder) -> Unit {
    override fun invoke(builder: TrackTargetBuilder) {
        builder.setItemType(item)
        builder.setAction(action)
        if (adsTrackId != null) builder.setContractTrackId(adsTrackId)
    }
}

/** A video note saved to the album, known by its ids. */
class SavedVideoRequestTrack(noteId: String, authorId: String) : NoteAuthorIdsTrack(noteId, authorId)
