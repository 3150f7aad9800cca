package app.feed.track

import com.lorvodex.matrix.minezo.entities.NoteFeed
import tracker.model.TrackEventBuilder

/*
 * The app sections of VideoFeedTrackUtils' events: which player, step, layout or banner the target is, with its
 * one-based place (a place alone is the first commit's IndexPlusOneTrack).
 */

/** The player that plays the note. */
abstract class PlayerIdTrack(private val playerId: String?) : (TrackEventBuilder) -> Unit {
    override fun invoke(builder: TrackEventBuilder) {
        builder.setId(playerId ?: "")
    }
}

/** The one-based place of the note and the player that plays it. */
abstract class IndexedPlayerTrack(private val index: Int, private val playerId: String?) : (TrackEventBuilder) -> Unit {
    override fun invoke(builder: TrackEventBuilder) {
        builder.setIndex(index + 1)
        builder.setId(playerId ?: "")
    }
}

class ProgressPlayerTrack(playerId: String?) : PlayerIdTrack(playerId)
class ProgressEndPlayerTrack(playerId: String?) : PlayerIdTrack(playerId)
class StickerVotePlayerTrack(playerId: String?) : PlayerIdTrack(playerId)
class StickerOptionClickPlayerTrack(playerId: String?) : PlayerIdTrack(playerId)
class StickerOptionShowPlayerTrack(playerId: String?) : PlayerIdTrack(playerId)
class StickerOptionResultPlayerTrack(playerId: String?) : PlayerIdTrack(playerId)
class StickerShowPlayerTrack(playerId: String?) : PlayerIdTrack(playerId)
class VideoStartPlayerTrack(index: Int, playerId: String?) : IndexedPlayerTrack(index, playerId)
class VideoEndPlayerTrack(index: Int, playerId: String?) : IndexedPlayerTrack(index, playerId)

/** The place and player of a stopped video, and the play session it ends. */
class VideoStopPlayerTrack(index: Int, playerId: String?, private val sessionTrackId: String?) :
    IndexedPlayerTrack(index, playerId) {
    override fun invoke(builder: TrackEventBuilder) {
        super.invoke(builder)
        builder.setExtra(sessionTrackId ?: "")
    }
}

/** The place of the note, the player and the note's type (video or not). */
abstract class PlayerPlaceTrack(private val index: Int, private val note: NoteFeed, private val playerId: String?) :
    (TrackEventBuilder) -> Unit {
    override fun invoke(builder: TrackEventBuilder) {
        builder.setIndex(index + 1)
        builder.setId(playerId ?: "")
        builder.setTypeName(note.type)
    }
}

class PlayerPositionTrack(index: Int, note: NoteFeed, playerId: String?) : PlayerPlaceTrack(index, note, playerId)
class PlayerShowPositionTrack(index: Int, note: NoteFeed, playerId: String?) : PlayerPlaceTrack(index, note, playerId)

/** A live card of the video feed. */
object LiveNoteAppTrack : (TrackEventBuilder) -> Unit {
    override fun invoke(builder: TrackEventBuilder) {
        builder.setSource("video_feed")
    }
}

/** A live card reached by sliding the video feed. */
object LiveSwitchAppTrack : (TrackEventBuilder) -> Unit {
    override fun invoke(builder: TrackEventBuilder) {
        builder.setSource("video_feed_slide")
    }
}

/** The music of the note, and the note's author. */
class MusicIdTrack(private val note: NoteFeed, private val musicId: String) : (TrackEventBuilder) -> Unit {
    override fun invoke(builder: TrackEventBuilder) {
        builder.setId(musicId)
        builder.setValue(note.user.id)
    }
}

/** The prop of the note. */
class PropClickIdTrack(private val note: NoteFeed, private val propId: String) : (TrackEventBuilder) -> Unit {
    override fun invoke(builder: TrackEventBuilder) {
        builder.setId(propId)
        builder.setValue(note.id)
    }
}

/** The place of the note and the prop it shows. */
class PropIndexTrack(private val index: Int, private val note: NoteFeed, private val propId: String) :
    (TrackEventBuilder) -> Unit {
    override fun invoke(builder: TrackEventBuilder) {
        builder.setIndex(index + 1)
        builder.setId(propId)
        builder.setValue(note.id)
    }
}

/** The place of a next-step entry and its name. */
abstract class StepNameTrack(private val index: Int, private val name: String?) : (TrackEventBuilder) -> Unit {
    override fun invoke(builder: TrackEventBuilder) {
        builder.setIndex(index + 1)
        builder.setName(name ?: "")
    }
}

class NextStepNameTrack(index: Int, name: String?) : StepNameTrack(index, name)
class NextStepEntryNameTrack(index: Int, name: String?) : StepNameTrack(index, name)

/** The kind of a countdown and its length in seconds. */
class CountdownTrack(private val type: String?, private val duration: Int) : (TrackEventBuilder) -> Unit {
    override fun invoke(builder: TrackEventBuilder) {
        builder.setTypeName(type ?: "")
        builder.setCount(duration)
    }
}

/** A layout switched from one to another, by the given way. */
class LayoutSwitchTrack(private val oldLayout: String?, private val newLayout: String?, private val way: Int) :
    (TrackEventBuilder) -> Unit {
    override fun invoke(builder: TrackEventBuilder) {
        builder.setLabel(oldLayout ?: "")
        builder.setName(newLayout ?: "")
        builder.setValue(way)
    }
}

/** A layout changed from one to another. */
class LayoutChangeTrack(private val oldLayout: String?, private val newLayout: String?) : (TrackEventBuilder) -> Unit {
    override fun invoke(builder: TrackEventBuilder) {
        builder.setLabel(oldLayout ?: "")
        builder.setName(newLayout ?: "")
    }
}

/** The banner shown. */
class BannerIdTrack(private val bannerId: String?) : (TrackEventBuilder) -> Unit {
    override fun invoke(builder: TrackEventBuilder) {
        builder.setId(bannerId ?: "")
    }
}

/**
 * The source note strip of a note: its place, the note's track id, whether it stays on screen, whether it shows,
 * and how much of the screen the note's bottom takes (in percent).
 */
class SourceNoteTrack(
    private val index: Int,
    private val trackId: String?,
    private val remain: Boolean,
    private val screenH: Float,
    private val noteBottomH: Float,
    private val show: Boolean
) : (TrackEventBuilder) -> Unit {
    override fun invoke(builder: TrackEventBuilder) {
        builder.setIndex(index + 1)
        builder.setId(trackId ?: "")
        builder.setEnabled(show)
        builder.setLabel(if (remain) "remain" else "leave")
        builder.setValue(if (screenH > 0f) (noteBottomH * 100f / screenH).toInt() else 0)
    }
}
