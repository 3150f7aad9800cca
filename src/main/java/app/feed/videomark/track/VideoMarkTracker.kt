/*
 * Builds and sends tracker events for video marks on video notes in the video feed. Each public
 * method creates a fresh EventTracker and fills its app, request, data, UI and event sections.
 * These carry the note, its author, the source note id and the position, and the method then calls
 * track. The isSubmit flag picks an action: click or target_unfold when true, impression when
 * false.
 */
package app.feed.videomark.track

import app.tracker.event.EventTracker
import com.lorvodex.matrix.minezo.entities.NoteFeed
import com.lorvodex.matrix.minezo.entities.VideoMarkInfo
import java.util.Locale
import tracker.model.ActionType
import tracker.model.EntranceType
import tracker.model.ItemType
import tracker.model.NoteType
import tracker.model.TrackSource
import tracker.model.CapaTag

object VideoMarkTracker {
    // Maps a video mark type to the tag type reported to the tracker
    private fun parseTagType(name:String)=when(name.lowercase(Locale.getDefault())){
        "location","location_page"->TrackSource.tag_poi
        "movie","book"->TrackSource.tag_movie
        "user"->TrackSource.tag_user
        "goods"->TrackSource.tag_goods
        else->TrackSource.UNRECOGNIZED
    }
    /**
     * Unlike trackNoteVideoMark, this also sends the mark's start time and score, with the
     * entrance type tag_in_note_video.
     */
    fun trackNoteVideoMarkWithStartTime(position:Int,note: NoteFeed,markInfo: VideoMarkInfo,sourceNoteId:String,isSubmit:Boolean){
        EventTracker().apply {
            // Adds one to the given position, so a position of 0 is reported as 1.
            configureApp { it.setPosition(position+1) }
            configureRequest {
                it.setNoteId(note.id)
                it.setNoteType(NoteType.video_note)
                it.setAuthorId(note.user.id)
                it.setStartTime(markInfo.startTime)
            }
            configureData {
                it.setPage(CapaTag.video_feed)
                it.setInstanceId(sourceNoteId)
            }
            configureUi {
                it.setTagId(markInfo.id)
                it.setSource(parseTagType(markInfo.type))
                // The score is sent as its string form.
                it.setValue(markInfo.score.toString())
            }
            configureEvent {
                it.setItemType(ItemType.tag)
                it.setAction(if(isSubmit) ActionType.click else ActionType.impression)
                it.setEntranceType(EntranceType.tag_in_note_video)
            }
        }.track()
    }
    /**
     * Sends a mark event with the entrance type tag_in_tag_list and no start time or score.
     */
    fun trackNoteVideoMark(position:Int,note: NoteFeed,markInfo: VideoMarkInfo,sourceNoteId:String,isSubmit:Boolean){
        EventTracker().apply {
            configureApp { it.setPosition(position+1) }
            configureRequest {
                it.setNoteId(note.id)
                it.setNoteType(NoteType.video_note)
                it.setAuthorId(note.user.id)
            }
            configureData {
                it.setPage(CapaTag.video_feed)
                it.setInstanceId(sourceNoteId)
            }
            configureUi {
                it.setTagId(markInfo.id)
                it.setSource(parseTagType(markInfo.type))
            }
            configureEvent {
                it.setItemType(ItemType.tag)
                it.setAction(if(isSubmit) ActionType.click else ActionType.impression)
                it.setEntranceType(EntranceType.tag_in_tag_list)
            }
        }.track()
    }
    /**
     * Reports the tag list as a whole, so there is no UI section and no entrance type.
     */
    fun trackNoteTargetUnfold(position:Int,note: NoteFeed,sourceNoteId:String,isSubmit:Boolean){
        EventTracker().apply {
            configureApp { it.setPosition(position+1) }
            configureRequest {
                it.setNoteId(note.id)
                it.setNoteType(NoteType.video_note)
                it.setAuthorId(note.user.id)
            }
            configureData {
                it.setPage(CapaTag.video_feed)
                it.setInstanceId(sourceNoteId)
            }
            configureEvent {
                it.setItemType(ItemType.tag_list)
                it.setAction(if(isSubmit) ActionType.target_unfold else ActionType.impression)
            }
        }.track()
    }
}
