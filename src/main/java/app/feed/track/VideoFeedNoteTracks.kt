package app.feed.track

import com.lorvodex.matrix.minezo.entities.NoteFeed
import tracker.model.FloatPairBuilder
import tracker.model.NoteType

/*
 * The note (request) sections of VideoFeedTrackUtils' events: which note, by whom, reached how (the page (data)
 * sections are the first commit's VideoFeed*Track lambdas).
 */

/** The note's type as the tracker names it: a video note or a short (image) note. */
internal fun noteTypeOf(type: String?): NoteType = if (type == "video") NoteType.video_note else NoteType.short_note

/** The note, its author, type and track id. */
internal fun FloatPairBuilder.note(note: NoteFeed): FloatPairBuilder {
    setNoteId(note.id)
    setAuthorId(note.user.id)
    setNoteType(noteTypeOf(note.type))
    setTrackId(note.trackId)
    return this
}

/** The note in full. */
abstract class WholeNoteTrack(private val note: NoteFeed) : (FloatPairBuilder) -> Unit {
    override fun invoke(builder: FloatPairBuilder) {
        builder.note(note)
    }
}

class NoteExposeNoteTrack(note: NoteFeed) : WholeNoteTrack(note)
class NoteCardClickNoteTrack(note: NoteFeed) : WholeNoteTrack(note)
class NoteCardShowNoteTrack(note: NoteFeed) : WholeNoteTrack(note)
class NoteCardEnterNoteTrack(note: NoteFeed) : WholeNoteTrack(note)
class NoteCardExitNoteTrack(note: NoteFeed) : WholeNoteTrack(note)
class NoteCardSwipeNoteTrack(note: NoteFeed) : WholeNoteTrack(note)
class SourceNoteFeedTrack(note: NoteFeed) : WholeNoteTrack(note)
class UserNextStepNoteTrack(note: NoteFeed) : WholeNoteTrack(note)
class VideoNoteShowNoteTrack(note: NoteFeed) : WholeNoteTrack(note)
class VideoNoteClickNoteTrack(note: NoteFeed) : WholeNoteTrack(note)
class PlayerNoteTrack(note: NoteFeed) : WholeNoteTrack(note)
class PlayerShowNoteTrack(note: NoteFeed) : WholeNoteTrack(note)

/** The note and its one-based place in the feed. */
abstract class IndexedNoteTrack(private val note: NoteFeed, private val index: Int) : (FloatPairBuilder) -> Unit {
    override fun invoke(builder: FloatPairBuilder) {
        builder.note(note).setIndex(index + 1)
    }
}

class FeedNoteTrack(note: NoteFeed, index: Int) : IndexedNoteTrack(note, index)
class PropNoteTrack(note: NoteFeed, index: Int) : IndexedNoteTrack(note, index)

/** A note known by its id and author only. */
abstract class NoteAuthorIdsTrack(private val noteId: String, private val authorId: String) : (FloatPairBuilder) -> Unit {
    override fun invoke(builder: FloatPairBuilder) {
        builder.setNoteId(noteId)
        builder.setAuthorId(authorId)
    }
}

class NoteAuthorRequestTrack(noteId: String, authorId: String) : NoteAuthorIdsTrack(noteId, authorId)
class NoteAuthorClickRequestTrack(noteId: String, authorId: String) : NoteAuthorIdsTrack(noteId, authorId)
class LiveNoteAuthorTrack(noteId: String, authorId: String) : NoteAuthorIdsTrack(noteId, authorId)
class LiveSwitchAuthorTrack(noteId: String, authorId: String) : NoteAuthorIdsTrack(noteId, authorId)

/** A note known by its id only. */
abstract class NoteOnlyIdTrack(private val noteId: String) : (FloatPairBuilder) -> Unit {
    override fun invoke(builder: FloatPairBuilder) {
        builder.setNoteId(noteId)
    }
}

class NoteFeedIdTrack(noteId: String) : NoteOnlyIdTrack(noteId)

/** The note by its id, with the track id it was recommended under. */
class NoteTrackIdTrack(private val noteId: String, private val trackId: String?) : (FloatPairBuilder) -> Unit {
    override fun invoke(builder: FloatPairBuilder) {
        builder.setNoteId(noteId)
        builder.setTrackId(trackId ?: "")
    }
}
class NextStepEntryNoteTrack(noteId: String) : NoteOnlyIdTrack(noteId)

/** The note a comment event is about: id, type, author and track id. */
class CommentNoteTrack(
    private val noteId: String,
    private val noteType: String,
    private val authorId: String,
    private val trackId: String?
) : (FloatPairBuilder) -> Unit {
    override fun invoke(builder: FloatPairBuilder) {
        builder.setNoteId(noteId)
        builder.setNoteType(noteTypeOf(noteType))
        builder.setAuthorId(authorId)
        builder.setTrackId(trackId ?: "")
    }
}

/** The note a source strip opened, and where the strip stood. */
class NoteSourceNoteTrack(private val noteId: String, private val source: String) : (FloatPairBuilder) -> Unit {
    override fun invoke(builder: FloatPairBuilder) {
        builder.setNoteId(noteId)
        builder.setSource(source)
    }
}

/** Where the note was left for. */
class NoteExitSrcTrack(private val src: String) : (FloatPairBuilder) -> Unit {
    override fun invoke(builder: FloatPairBuilder) {
        builder.setSourceDetail(src)
    }
}

/** A stretch of the video dragged over, in seconds: the drag ends at [endTime] from [startTime]. */
abstract class PlayedRangeTrack(private val endTime: Float, private val startTime: Float) : (FloatPairBuilder) -> Unit {
    override fun invoke(builder: FloatPairBuilder) {
        builder.setStartTime(startTime)
        builder.setEndTime(endTime)
    }
}

class ProgressRangeTrack(endTime: Float, startTime: Float) : PlayedRangeTrack(endTime, startTime)
class ProgressEndRangeTrack(endTime: Float, startTime: Float) : PlayedRangeTrack(endTime, startTime)

/** The ratio of a changed layout. */
class RatioTrack(private val ratio: Float) : (FloatPairBuilder) -> Unit {
    override fun invoke(builder: FloatPairBuilder) {
        builder.setRatio(ratio)
    }
}

/** A video stopped: the stretch played (s), the feed's source and the video's length (s). */
class VideoStopTimeTrack(
    private val startTime: Float,
    private val endTime: Float,
    private val src: String,
    private val duration: Int
) : (FloatPairBuilder) -> Unit {
    override fun invoke(builder: FloatPairBuilder) {
        builder.setStartTime(startTime)
        builder.setEndTime(endTime)
        builder.setSource(src)
        builder.setDuration(duration.toFloat())
    }
}
