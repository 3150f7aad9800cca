package app.common.track

import android.app.Activity
import android.content.Context
import app.page.session.PageSessionHelper
import app.base.matrix.profile.entities.NoteTagsState
import app.core.matrix.profile.entities.GuiderTopic
import app.profile.track.data.BrandUserTrackData
import app.tracker.event.EventTracker
import com.lorvodex.account.entities.UserInfo
import com.lorvodex.entities.NoteItemBean
import tracker.model.ActionType
import tracker.model.CapaTag
import tracker.model.ItemType

/**
 * The profile page's events: the brand user dialog, block, follow, tab, chat, phone and location
 * clicks on a user page, a note card click, the hey story strip and the topic guide card on the profile page. Each call
 * builds one event (page, target, and the section its values go to) and tracks it.
 * [LiveTracker] is this object under the name some callers use.
 */
object TopicGuiderTracker {
    @JvmField
    val LiveTracker: TopicGuiderTracker = this

    private fun event(page: CapaTag, instanceId: String?, action: ActionType, item: ItemType, name: String = ""): EventTracker =
        EventTracker()
            .configureData { it.setPage(page); it.setInstanceId(instanceId ?: "") }
            .configureEvent { it.setAction(action); it.setItemType(item); it.setTargetName(name) }

    /** The brand user's id goes to the js section, its user type and position to the app section. */
    private fun EventTracker.brand(data: BrandUserTrackData?): EventTracker =
        configureJs { it.setUserId(data?.userId ?: "") }
            .configureApp { it.setFirstValue(data?.userType ?: 0); it.setSecondValue(data?.userPosition ?: 0) }

    @JvmStatic
    fun trackBlockUser(userId: String?, data: BrandUserTrackData?) =
        event(CapaTag.user_page, userId, ActionType.feedback_put_into_blacklist, ItemType.user).brand(data).track()

    @JvmStatic
    fun trackBrandShow(userId: String?, data: BrandUserTrackData?) =
        event(CapaTag.user_page, userId, ActionType.modal_show, ItemType.user).brand(data).track()

    @JvmStatic
    fun trackBrandCancel(userId: String?, data: BrandUserTrackData?) =
        event(CapaTag.user_page, userId, ActionType.modal_hide, ItemType.user).brand(data).track()

    /** [api] false: the follow button was tapped; true: the server confirmed the follow. */
    @JvmStatic
    fun trackFollowStatus(info: UserInfo, api: Boolean) =
        event(CapaTag.user_page, info.userid, if (api) ActionType.follow_api else ActionType.follow, ItemType.user)
            .configureJs { it.setUserId(info.userid) }
            .track()

    /** The own profile reports on the profile page, another user's on the user page. */
    @JvmStatic
    fun trackTabClick(tabName: String, isOwn: Boolean, currentUserId: String?, data: BrandUserTrackData?) =
        event(if (isOwn) CapaTag.profile_page else CapaTag.user_page, currentUserId, ActionType.goto_channel_tab,
            ItemType.channel_tab_target)
            .brand(data)
            .configureApp { it.setChannelTabName(tabName) }
            .track()

    /** The chat button on a user page. */
    @JvmStatic
    fun track(userId: String?, data: BrandUserTrackData?) =
        event(CapaTag.user_page, userId, ActionType.click, ItemType.user, "chat").brand(data).track()

    @JvmStatic
    fun trackPhoneClick(userId: String?) = event(CapaTag.user_page, userId, ActionType.click, ItemType.user, "phone").track()

    @JvmStatic
    fun trackLocationClick(userId: String?) =
        event(CapaTag.user_page, userId, ActionType.click, ItemType.user, "location").track()

    /**
     * The source a note opened from a profile's note list hands on: the "source" its page was opened with, else the
     * profile's own source.
     */
    @JvmStatic
    fun getTrackSource(context: Context): String =
        (context as? Activity)?.intent?.getStringExtra("source") ?: PageSessionHelper.selfProfileSource()

    /** A note card in a user's note list: the note, its position, and the tag chosen above the list. */
    @JvmStatic
    fun trackNoteClick(item: NoteItemBean, userId: String?, position: Int, data: BrandUserTrackData?, tagState: NoteTagsState) =
        event(CapaTag.user_page, userId, ActionType.click, ItemType.note)
            .brand(data)
            .configureRequest { it.setNoteId(item.id); it.setNoteTypeName(item.type ?: "") }
            .configureApp { it.setIndex(position); it.setTag(tagState.currentSelectTagId) }
            .track()

    @JvmStatic
    fun trackStoryImpression(storyId: String?, source: String?) =
        event(CapaTag.profile_page, null, ActionType.impression, ItemType.hey)
            .configureJs { it.setId(storyId ?: "") }
            .configureData { it.setSource(source ?: "") }
            .track()

    @JvmStatic
    fun trackHeaderImpression() = event(CapaTag.profile_page, null, ActionType.impression, ItemType.hey, "header").track()

    @JvmStatic
    fun trackEmptyImpression() = event(CapaTag.profile_page, null, ActionType.impression, ItemType.hey, "empty").track()

    @JvmStatic
    fun trackAddClick() = event(CapaTag.profile_page, null, ActionType.click, ItemType.hey, "add").track()

    @JvmStatic
    fun trackGuideClick() = event(CapaTag.profile_page, null, ActionType.click, ItemType.hey, "guide").track()

    /** [enabled]: whether the story strip was enabled when the story was tapped. */
    @JvmStatic
    fun trackStoryClick(storyId: String?, enabled: Boolean) =
        event(CapaTag.profile_page, null, ActionType.click, ItemType.hey)
            .configureJs { it.setId(storyId ?: "") }
            .configureApp { it.setEnabled(enabled) }
            .track()

    /** A topic of the own note list's guide card at the one-based [pos]: its title and the link of its button. */
    private fun topic(action: ActionType, pos: Int, topic: GuiderTopic) =
        event(CapaTag.profile_page, null, action, ItemType.tag, "topic_guide")
            .configureApp { it.setIndex(pos); it.setTitle(topic.title); it.setLink(topic.button.link) }
            .track()

    @JvmStatic
    fun trackTopic(pos: Int, topic: GuiderTopic) = topic(ActionType.impression, pos, topic)

    @JvmStatic
    fun trackTopicClick(pos: Int, topic: GuiderTopic) = topic(ActionType.click, pos, topic)
}
