package app.feed.track

import app.data.tracker.model.ActivityInfo
import app.data.tracker.model.Battery
import app.data.tracker.model.Channel
import app.data.tracker.model.Comment
import app.data.tracker.model.Goods
import app.data.tracker.model.Live
import app.data.tracker.model.Message
import app.data.tracker.model.Music
import app.data.tracker.model.Sdk
import app.data.tracker.model.Sticker
import app.data.tracker.model.Template
import app.data.tracker.model.User
import app.data.tracker.model.Vendor
import com.lorvodex.entities.UserLiveState
import com.lorvodex.matrix.minezo.entities.NoteFeed
import com.lorvodex.matrix.minezo.entities.NoteNextStep
import com.lorvodex.matrix.videofeed.itembinder.VideoTopicItemViewBinder
import tracker.model.ExtraBuilder
import tracker.model.ParamPairBuilder

/*
 * The other sections of VideoFeedTrackUtils' events: the target and label (sdk), the user and option (user),
 * the player (timing), the note's next step and channel (battery), the play latency (message), the tag (ui), and
 * the comment, live, template, goods, activity, vendor, music, sticker and channel sections.
 */

/** A label, the same on every call. */
abstract class LabelSdkTrack(private val label: String) : (Sdk.Builder) -> Unit {
    override fun invoke(builder: Sdk.Builder) {
        builder.setLabel(label)
    }
}

/** The id of what the event is about. */
abstract class TargetSdkTrack(private val targetId: String?) : (Sdk.Builder) -> Unit {
    override fun invoke(builder: Sdk.Builder) {
        builder.setTargetId(targetId ?: "")
    }
}

object FeedShowTrack : LabelSdkTrack("feed_show")
object IllegalNoteSdkTrack : LabelSdkTrack("illegal_note")
object IllegalNoteClickSdkTrack : LabelSdkTrack("illegal_note_click")
class UserIdSdkTrack(userId: String?) : TargetSdkTrack(userId)
class UserIdShowSdkTrack(userId: String?) : TargetSdkTrack(userId)
class UserNextStepIdTrack(userId: String?) : TargetSdkTrack(userId)
class ProgressNoteTrack(note: NoteFeed) : TargetSdkTrack(note.id)
class ProgressEndNoteTrack(note: NoteFeed) : TargetSdkTrack(note.id)
class CommentShowSdkTrack(state: CommentPageState) : TargetSdkTrack(state.commentId)

/** The note liked, and its like count as the note holds it. */
class LikeClickNoteTrack(private val note: NoteFeed) : (Sdk.Builder) -> Unit {
    override fun invoke(builder: Sdk.Builder) {
        builder.setTargetId(note.id)
        builder.setLabel(note.likedCount.toString())
    }
}

/** The note collected, and its collect count as the note holds it. */
class CollectClickNoteTrack(private val note: NoteFeed) : (Sdk.Builder) -> Unit {
    override fun invoke(builder: Sdk.Builder) {
        builder.setTargetId(note.id)
        builder.setLabel(note.collectedCount.toString())
    }
}

/** Why a note is not shown. */
abstract class IllegalTextTrack(private val desc: String) : (User.Builder) -> Unit {
    override fun invoke(builder: User.Builder) {
        builder.setText(desc)
    }
}

class IllegalDescTrack(desc: String) : IllegalTextTrack(desc)
class IllegalClickDescTrack(desc: String) : IllegalTextTrack(desc)

/** The live user and the state of the live. */
abstract class LiveUserTrack(private val state: UserLiveState) : (User.Builder) -> Unit {
    override fun invoke(builder: User.Builder) {
        builder.setUserId(state.userId)
        builder.setStatus(state.liveState)
    }
}

class LiveStateDataTrack(state: UserLiveState) : LiveUserTrack(state)
class LiveStateClickDataTrack(state: UserLiveState) : LiveUserTrack(state)

/** The note's author and the id (music, prop) the event is about. */
abstract class AuthorTargetTrack(private val note: NoteFeed?, private val targetId: String) : (User.Builder) -> Unit {
    override fun invoke(builder: User.Builder) {
        if (note != null) {
            builder.setUserId(note.user.id)
        }
        builder.setTargetId(targetId)
    }
}

class MusicIdUserTrack(note: NoteFeed, musicId: String) : AuthorTargetTrack(note, musicId)
class PropClickUserTrack(note: NoteFeed, propId: String) : AuthorTargetTrack(note, propId)
class PropIdTrack(propId: String) : AuthorTargetTrack(null, propId)

/** The id of the next step (its filter, music, prop or album; else the given id). */
abstract class StepIdUserTrack(private val step: NoteNextStep, private val nnsId: String) : (User.Builder) -> Unit {
    override fun invoke(builder: User.Builder) {
        builder.setTargetId(VideoFeedTrackUtils.companion.stepIdOf(step, nnsId))
    }
}

class NextStepClickIdTrack(step: NoteNextStep, nnsId: String) : StepIdUserTrack(step, nnsId)
class NextStepImpressionIdTrack(step: NoteNextStep, nnsId: String) : StepIdUserTrack(step, nnsId)

/** The option of a vote sticker (one-based) and its text. */
abstract class StickerOptionTrack(private val optionIndex: Int, private val optionName: String) : (User.Builder) -> Unit {
    override fun invoke(builder: User.Builder) {
        builder.setIndex(optionIndex + 1)
        builder.setText(optionName)
    }
}

class StickerOptionClickOptionTrack(optionIndex: Int, optionName: String) : StickerOptionTrack(optionIndex, optionName)
class StickerOptionShowOptionTrack(optionIndex: Int, optionName: String) : StickerOptionTrack(optionIndex, optionName)
class StickerOptionResultOptionTrack(optionIndex: Int, optionName: String) : StickerOptionTrack(optionIndex, optionName)

/** The option voted for, and the voter. */
class StickerVoteOptionTrack(optionIndex: Int, optionName: String, private val voteUserId: String) :
    StickerOptionTrack(optionIndex, optionName) {
    override fun invoke(builder: User.Builder) {
        super.invoke(builder)
        builder.setUserId(voteUserId)
    }
}

/** The player, or the session, of the event. */
abstract class TimingIdTrack(private val id: String?) : (ExtraBuilder) -> Unit {
    override fun invoke(builder: ExtraBuilder) {
        builder.setId(id ?: "")
    }
}

class LiveIdTrack(sessionId: String?) : TimingIdTrack(sessionId)
class LiveNotePlayerTrack(playerId: String?) : TimingIdTrack(playerId)
class LiveStatePlayerTrack(playerId: String?) : TimingIdTrack(playerId)
class LiveStateClickPlayerTrack(playerId: String?) : TimingIdTrack(playerId)
class LiveSwitchPlayerTrack(playerId: String?) : TimingIdTrack(playerId)
class NextStepPlayerTrack(playerId: String?) : TimingIdTrack(playerId)
class NextStepImpressionPlayerTrack(playerId: String?) : TimingIdTrack(playerId)
class NoteSourcePlayerTrack(playerId: String?) : TimingIdTrack(playerId)
class RelatedShowPlayerTrack(playerId: String?) : TimingIdTrack(playerId)
class RelatedClickPlayerTrack(playerId: String?) : TimingIdTrack(playerId)

/** The one-based place a live was switched to. */
class LiveSwitchPositionTrack(private val index: Int) : (Battery.Builder) -> Unit {
    override fun invoke(builder: Battery.Builder) {
        builder.setPosition(index + 1)
    }
}

/** Props reached from the video feed. */
object PropChannelTrack : (Battery.Builder) -> Unit {
    override fun invoke(builder: Battery.Builder) {
        builder.setChannel("video_feed")
    }
}

/** The note and the kind of its next step. */
abstract class NoteStepBatteryTrack(private val note: NoteFeed) : (Battery.Builder) -> Unit {
    override fun invoke(builder: Battery.Builder) {
        builder.setNoteId(note.id)
        builder.setNnsType(VideoFeedTrackUtils.companion.toNnsType(note.nextStep?.type ?: 0))
    }
}

class MusicNoteTrack(note: NoteFeed) : NoteStepBatteryTrack(note)
class PropClickNoteTrack(note: NoteFeed) : NoteStepBatteryTrack(note)

/** The time from the tap on the note to its video's first frame, when it was measured. */
class VideoStartLatencyTrack(private val latency: Long?) : (Message.Builder) -> Unit {
    override fun invoke(builder: Message.Builder) {
        if (latency != null) {
            builder.setPlayLatency(latency)
        }
    }
}

/** The tag tapped: its kind, id and name. */
class TagBinderAction(private val tag: VideoTopicItemViewBinder.TopicItem) : (ParamPairBuilder) -> Unit {
    override fun invoke(builder: ParamPairBuilder) {
        builder.setSource(VideoFeedTrackUtils.companion.toTopicTag(tag.type))
        builder.setTagId(tag.tagId ?: tag.id ?: "")
        builder.setTagName(tag.name ?: "")
    }
}

/** The comment: its id, whether it answers another, its place and the comments above it. */
abstract class CommentStateTrack(private val state: CommentPageState) : (Comment.Builder) -> Unit {
    override fun invoke(builder: Comment.Builder) {
        builder.setCommentId(state.commentId)
        builder.setSubComment(state.isSubComment)
        builder.setCommentIndex(state.commentIndex + 1)
        builder.setTargetCommentId(state.targetCommentId ?: "")
        builder.setRootCommentId(state.rootCommentId ?: "")
    }
}

class CommentDataTrack(state: CommentPageState) : CommentStateTrack(state)
class CommentShowDataTrack(state: CommentPageState) : CommentStateTrack(state)
class CommentClickDataTrack(state: CommentPageState) : CommentStateTrack(state)

/** The live: its user, room and state. */
abstract class LiveStateTrack(private val state: UserLiveState) : (Live.Builder) -> Unit {
    override fun invoke(builder: Live.Builder) {
        builder.setUserId(state.userId)
        builder.setRoomId(state.roomId)
        builder.setLiveState(state.liveState)
    }
}

class LiveStateUserTrack(state: UserLiveState) : LiveStateTrack(state)
class LiveStateClickUserTrack(state: UserLiveState) : LiveStateTrack(state)

/** The template and the one-based place of its text. */
abstract class TemplateIdTrack(private val templateId: String, private val textIndex: Int) : (Template.Builder) -> Unit {
    override fun invoke(builder: Template.Builder) {
        builder.setTemplateId(templateId)
        builder.setTextIndex(textIndex + 1)
    }
}

class TemplateTextTrack(templateId: String, textIndex: Int) : TemplateIdTrack(templateId, textIndex)
class TemplateClickTextTrack(templateId: String, textIndex: Int) : TemplateIdTrack(templateId, textIndex)
class TemplateUseTextTrack(templateId: String, textIndex: Int) : TemplateIdTrack(templateId, textIndex)
class TemplateSwipeTextTrack(templateId: String, textIndex: Int) : TemplateIdTrack(templateId, textIndex)
class TemplateCloseTextTrack(templateId: String, textIndex: Int) : TemplateIdTrack(templateId, textIndex)
class TemplateMoreTextTrack(templateId: String, textIndex: Int) : TemplateIdTrack(templateId, textIndex)

/** The goods and their one-based place. */
abstract class GoodsIdTrack(private val goodsId: String, private val goodsIndex: Int) : (Goods.Builder) -> Unit {
    override fun invoke(builder: Goods.Builder) {
        builder.setGoodsId(goodsId)
        builder.setGoodsIndex(goodsIndex + 1)
    }
}

class GoodsShowIdTrack(goodsId: String, goodsIndex: Int) : GoodsIdTrack(goodsId, goodsIndex)
class GoodsClickIdTrack(goodsId: String, goodsIndex: Int) : GoodsIdTrack(goodsId, goodsIndex)

/** The activity tapped. */
class ActivityIdTrack(private val activityId: String) : (ActivityInfo.Builder) -> Unit {
    override fun invoke(builder: ActivityInfo.Builder) {
        builder.setActivityId(activityId)
    }
}

/** The vendor. */
abstract class VendorIdTrack(private val vendorId: String) : (Vendor.Builder) -> Unit {
    override fun invoke(builder: Vendor.Builder) {
        builder.setVendorId(vendorId)
    }
}

class VendorShowIdTrack(vendorId: String) : VendorIdTrack(vendorId)
class VendorClickIdTrack(vendorId: String) : VendorIdTrack(vendorId)

/** The music. */
abstract class MusicIdSectionTrack(private val musicId: String) : (Music.Builder) -> Unit {
    override fun invoke(builder: Music.Builder) {
        builder.setMusicId(musicId)
    }
}

class MusicStringTrack(musicId: String) : MusicIdSectionTrack(musicId)
class MusicShowIdTrack(musicId: String) : MusicIdSectionTrack(musicId)

/** The sticker: id, type, width and text. */
abstract class StickerValueTrack(
    private val stickerId: String,
    private val stickerType: String,
    private val width: Float,
    private val content: String
) : (Sticker.Builder) -> Unit {
    override fun invoke(builder: Sticker.Builder) {
        builder.setStickerId(stickerId)
        builder.setStickerType(stickerType)
        builder.setWidth(width)
        builder.setContent(content)
    }
}

class StickerVoteValueTrack(id: String, type: String, width: Float, content: String) : StickerValueTrack(id, type, width, content)
class StickerOptionClickValueTrack(id: String, type: String, width: Float, content: String) : StickerValueTrack(id, type, width, content)
class StickerOptionShowValueTrack(id: String, type: String, width: Float, content: String) : StickerValueTrack(id, type, width, content)
class StickerOptionResultValueTrack(id: String, type: String, width: Float, content: String) : StickerValueTrack(id, type, width, content)
class StickerShowValueTrack(id: String, type: String, width: Float, content: String) : StickerValueTrack(id, type, width, content)

/** A live entered from the video feed. */
object LiveEntryChannelTrack : (Channel.Builder) -> Unit {
    override fun invoke(builder: Channel.Builder) {
        builder.setChannelName("video_feed")
    }
}
