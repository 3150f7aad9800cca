package app.feed.track

import com.lorvodex.matrix.minezo.entities.NoteFeed
import tracker.model.ActionType
import tracker.model.ClickTag
import tracker.model.EntranceType
import tracker.model.ItemType
import tracker.model.TrackTargetBuilder

/*
 * The event sections of VideoFeedTrackUtils' events: what kind of item was acted on and how. The first note of
 * the video feed is the note the user opened it from; every later one is reached as a related note.
 */

/** The entrance of the note at [index] of the video feed. */
internal fun entranceOf(index: Int): EntranceType =
    if (index == 0) EntranceType.note_source else EntranceType.note_related_notes

/** An event of one kind of item and one action, the same on every call. */
abstract class ItemEventTrack(private val item: ItemType, private val action: ActionType) : (TrackTargetBuilder) -> Unit {
    override fun invoke(builder: TrackTargetBuilder) {
        builder.setItemType(item)
        builder.setAction(action)
    }
}

/** An event of one kind of item and one action on the note at [index], entered as that place implies. */
abstract class IndexedEventTrack(private val item: ItemType, private val action: ActionType, private val index: Int) :
    (TrackTargetBuilder) -> Unit {
    override fun invoke(builder: TrackTargetBuilder) {
        builder.setItemType(item)
        builder.setAction(action)
        builder.setEntranceType(entranceOf(index))
    }
}

object NoteExposeEventTrack : ItemEventTrack(ItemType.note, ActionType.impression)
object NoteCardClickTrack : ItemEventTrack(ItemType.note, ActionType.click)
class NoteCardShowTrack(index: Int) : IndexedEventTrack(ItemType.note, ActionType.impression, index)
class NoteCardEnterTrack(index: Int) : IndexedEventTrack(ItemType.note, ActionType.step_into_page, index)
class NoteCardSwipeTrack(index: Int) : IndexedEventTrack(ItemType.note, ActionType.slide_to_top, index)

/** Leaving a note card: the note left is the target. */
class NoteCardExitTrack(private val note: NoteFeed, private val index: Int) : (TrackTargetBuilder) -> Unit {
    override fun invoke(builder: TrackTargetBuilder) {
        builder.setItemType(ItemType.note)
        builder.setAction(ActionType.page_end)
        builder.setEntranceType(entranceOf(index))
        builder.setTargetId(note.id)
    }
}

/** A note shown in the feed; [flag] marks a note shown again after it was first seen. */
class FeedFlagTrack(private val flag: Boolean, private val index: Int) : (TrackTargetBuilder) -> Unit {
    override fun invoke(builder: TrackTargetBuilder) {
        builder.setItemType(ItemType.note)
        builder.setAction(if (flag) ActionType.show else ActionType.impression)
        builder.setEntranceType(entranceOf(index))
    }
}

object NoteExitTrack : ItemEventTrack(ItemType.note, ActionType.page_end)
object NoteActionTrack : ItemEventTrack(ItemType.note, ActionType.click)
object NoteStayTrack : ItemEventTrack(ItemType.note, ActionType.pageview)
object NoteDetailClickTrack : ItemEventTrack(ItemType.read_more_target, ActionType.click)
object NoteSourceEventTrack : ItemEventTrack(ItemType.note, ActionType.goto_page)
object NoteAuthorEventTrack : ItemEventTrack(ItemType.note_author, ActionType.impression)
object IllegalNoteTrack : ItemEventTrack(ItemType.toast, ActionType.impression)
object IllegalNoteClickTrack : ItemEventTrack(ItemType.toast, ActionType.click)
object UserActionTrack : ItemEventTrack(ItemType.user, ActionType.click)
object UserActionShowTrack : ItemEventTrack(ItemType.user, ActionType.impression)
object LiveNoteEventTrack : ItemEventTrack(ItemType.live_card, ActionType.impression)
object LiveSwitchEventTrack : ItemEventTrack(ItemType.live_card, ActionType.slide_to_top)
object VideoSkipTrack : ItemEventTrack(ItemType.note_video, ActionType.skip)
object VideoSkipShowTrack : ItemEventTrack(ItemType.note_video, ActionType.show)
object VideoNoteShowTrack : ItemEventTrack(ItemType.note_video, ActionType.impression)
object VideoNoteClickTrack : ItemEventTrack(ItemType.note_video, ActionType.click)
object VideoGuideShowTrack : ItemEventTrack(ItemType.trend_feed_guide, ActionType.impression)
object VideoGuideClickTrack : ItemEventTrack(ItemType.trend_feed_guide, ActionType.click)
object TemplateExposeTrack : ItemEventTrack(ItemType.img_video_filter, ActionType.impression)
object TemplateClickTrack : ItemEventTrack(ItemType.img_video_filter, ActionType.click)
object TemplateUseTrack : ItemEventTrack(ItemType.img_video_filter, ActionType.target_select_one)
object TemplateSwipeTrack : ItemEventTrack(ItemType.img_video_filter, ActionType.slide_to_left)
object TemplateCloseTrack : ItemEventTrack(ItemType.img_video_filter, ActionType.target_close)
object TemplateMoreTrack : ItemEventTrack(ItemType.img_video_filter, ActionType.target_unfold)
object RelatedShowTrack : ItemEventTrack(ItemType.note, ActionType.impression)
object RelatedClickTrack : ItemEventTrack(ItemType.note, ActionType.click)
object GoodsShowTrack : ItemEventTrack(ItemType.mall_goods, ActionType.impression)
object GoodsClickTrack : ItemEventTrack(ItemType.mall_goods, ActionType.click)
object ActivityClickTrack : ItemEventTrack(ItemType.activity_page_target, ActionType.click)
object VendorShowTrack : ItemEventTrack(ItemType.mall_vendor, ActionType.impression)
object VendorClickTrack : ItemEventTrack(ItemType.mall_vendor, ActionType.click)

/** Tapping collect ([collected]: to collect): fav or unfav, on the note's id. */
class BoolShowTrack(collected: Boolean) : ItemEventTrack(
    ItemType.note, if (collected) ActionType.fav else ActionType.unfav)

/** The collect request answered: fav_api or unfav_api. */
class BoolTapTrack(collected: Boolean) : ItemEventTrack(
    ItemType.note, if (collected) ActionType.fav_api else ActionType.unfav_api)

/** Tapping like ([liked]: to like). */
class BoolFlagsShowTrack(liked: Boolean) : ItemEventTrack(
    ItemType.note, if (liked) ActionType.like else ActionType.unlike)

/** The like request answered; [first] marks the first like of a note through a double tap. */
class BoolFlagTapTrack(private val liked: Boolean, private val first: Boolean) : (TrackTargetBuilder) -> Unit {
    override fun invoke(builder: TrackTargetBuilder) {
        builder.setItemType(ItemType.note)
        builder.setAction(if (liked) ActionType.like_api else ActionType.unlike_api)
        if (first) {
            builder.setClickTag(ClickTag.like_note_content_double_click)
        }
    }
}

/** The sound of a video switched on ([muted] false) or off. */
class MuteChangeTrack(private val muted: Boolean) : (TrackTargetBuilder) -> Unit {
    override fun invoke(builder: TrackTargetBuilder) {
        builder.setItemType(ItemType.note_video)
        builder.setAction(ActionType.click)
        builder.setTargetName(if (muted) "mute" else "unmute")
    }
}

/** The like button tapped on [note]: like or unlike. */
class LikeClickTrack(private val liked: Boolean, private val note: NoteFeed) : (TrackTargetBuilder) -> Unit {
    override fun invoke(builder: TrackTargetBuilder) {
        builder.setItemType(ItemType.note)
        builder.setAction(if (liked) ActionType.like else ActionType.unlike)
        builder.setTargetId(note.id)
        builder.setClickTag(ClickTag.like_btn_onclick)
    }
}

/** The collect button tapped on [note]; [guided] when the collect guide was showing. */
class CollectClickTrack(private val collected: Boolean, private val note: NoteFeed, private val guided: Boolean) :
    (TrackTargetBuilder) -> Unit {
    override fun invoke(builder: TrackTargetBuilder) {
        builder.setItemType(ItemType.note)
        builder.setAction(if (collected) ActionType.fav else ActionType.unfav)
        builder.setTargetId(note.id)
        builder.setSourceType(if (guided) EntranceType.modal_card else EntranceType.DEFAULT_5)
    }
}

object NextStepEntryClickTrack : ItemEventTrack(ItemType.note_nns, ActionType.click)
object NextStepClickTrack : ItemEventTrack(ItemType.note_nns, ActionType.click)
class CountdownIndexTrack(index: Int) : IndexedEventTrack(ItemType.note_video, ActionType.show, index)
class LayoutSwitchIndexTrack(index: Int) : IndexedEventTrack(ItemType.note_video, ActionType.mode_enter, index)
class LayoutChangeIndexTrack(index: Int) : IndexedEventTrack(ItemType.note_video, ActionType.mode_exit, index)
class BannerIndexTrack(index: Int) : IndexedEventTrack(ItemType.soc_banner, ActionType.impression, index)
object ProgressEndTrack : ItemEventTrack(ItemType.note_video, ActionType.target_confirm)
object PlayerClickTrack : ItemEventTrack(ItemType.note_video, ActionType.click)
object PlayerShowTrack : ItemEventTrack(ItemType.note_video, ActionType.impression)
object TagClickAction : ItemEventTrack(ItemType.tag, ActionType.click)
object StickerVoteTrack : ItemEventTrack(ItemType.img_video_sticker, ActionType.target_submit_success)
object StickerOptionClickTrack : ItemEventTrack(ItemType.img_video_sticker, ActionType.target_select_one)
object StickerOptionShowTrack : ItemEventTrack(ItemType.img_video_sticker, ActionType.target_show)
object StickerOptionResultTrack : ItemEventTrack(ItemType.img_video_sticker, ActionType.show)
object VideoSessionShowTrack : ItemEventTrack(ItemType.note_video_segment, ActionType.impression)
object VideoSessionClickTrack : ItemEventTrack(ItemType.note_video_segment, ActionType.click)
object VideoSessionBubbleShowTrack : ItemEventTrack(ItemType.note_video_segment, ActionType.show)
object PropShowTrack : ItemEventTrack(ItemType.img_video_filter, ActionType.impression)
object PropClickTrack : ItemEventTrack(ItemType.img_video_filter, ActionType.click)
class SourceNoteFlagTrack(remain: Boolean) : ItemEventTrack(
    ItemType.note, if (remain) ActionType.show else ActionType.unshow)
object CommentShowTrack : ItemEventTrack(ItemType.note_comment, ActionType.show)
object CommentLayerShowTrack : ItemEventTrack(ItemType.note_comment_page_target, ActionType.impression)
object CommentClickTrack : ItemEventTrack(ItemType.note_comment, ActionType.click)
object CommentSendTrack : ItemEventTrack(ItemType.note_comment, ActionType.add_comment)

/**
 * The follow button of a note's author: the tap ([followed] true, [api] false), or the follow or unfollow that the
 * server took ([api] true); [fromGuide] marks one made while a guide or the note's follow lead was up.
 */
class AuthorFollowTrack(
    private val followed: Boolean,
    private val api: Boolean,
    private val fromGuide: Boolean
) : (TrackTargetBuilder) -> Unit {
    override fun invoke(builder: TrackTargetBuilder) {
        builder.setItemType(ItemType.user)
        builder.setAction(
            when {
                !api -> ActionType.follow
                followed -> ActionType.follow_api
                else -> ActionType.unfollow_api
            }
        )
        if (fromGuide) builder.setTargetType(ItemType.page_bottom_follow_guide)
    }
}
