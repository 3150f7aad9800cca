/*
 * Builds and sends tracking events keyed by a page id. Each track method starts from buildRequest,
 * which makes a new EventTracker carrying PageIdSetter, then hands small setters to the matching
 * configure method and finally calls track(). configureEvent takes TrackTargetBuilder setters,
 * configureApp takes TrackEventBuilder ones, and configureRequest takes FloatPairBuilder ones.
 * Note events go through buildNoteRequest, which adds the note item type, position, tab name and
 * note details before the caller adds its action. Methods with a Context parameter do nothing when
 * it is null, but required arguments are null-checked first, so a null one throws even then.
 */
package app.tracking.page;

import android.content.Context;

import com.lorvodex.entities.NoteItemBean;
import app.topic.model.TopicPlugin;
import app.tracker.event.EventTracker;

import kotlin.jvm.internal.Intrinsics;

import tracker.model.ActionType;
import tracker.model.EntranceType;
import tracker.model.ItemType;
import tracker.model.TrackSource;

public final class PageEventLogger {

    /**
     * The logger holds no state and callers use INSTANCE. Each call builds its own EventTracker,
     * so no request state is shared between calls.
     */
    public static final PageEventLogger INSTANCE = new PageEventLogger();

    /**
     * Creates a new EventTracker for each event and gives it the page tag and page id through
     * PageIdSetter. Nothing here sends the event, so callers add the other parts and must call
     * track() themselves.
     */
    public final EventTracker buildRequest(String pageId) {
        EventTracker eventRequestBuilder = new EventTracker();
        eventRequestBuilder.configureData(new PageIdSetter(pageId));
        return eventRequestBuilder;
    }

    /**
     * Common start for note events: page id, note item type, one-based position with tab name, and
     * the note's id, type and user id. The caller then adds its action through configureEvent and
     * calls track().
     */
    public final EventTracker buildNoteRequest(String pageId, NoteItemBean noteItem, int position, String tabName) {
        EventTracker eventRequestBuilder = buildRequest(pageId);
        eventRequestBuilder.configureEvent(NoteTagSetter.INSTANCE);
        eventRequestBuilder.configureApp(new PositionSetter(position, tabName));
        eventRequestBuilder.configureRequest(new NoteInfoSetter(noteItem));
        return eventRequestBuilder;
    }

    // Default-argument bridge: bit 0x10 of the mask means entranceType was omitted.
    public static /* synthetic */ void trackNameAction$default(
            PageEventLogger pageEventLogger,
            Context context,
            String str,
            String str2,
            ActionType actionType,
            EntranceType entranceType,
            int i,
            Object obj
    ) {
        // For example, a mask of 16 or 17 turns whatever entranceType came in into null, while a
        // mask of 0 keeps it. No other bit changes any argument.
        if ((i & 16) != 0) {
            entranceType = null;
        }
        // When entranceType was omitted, the resulting null reaches ChannelTabTargetSetter, which
        // then skips setEntranceType.
        pageEventLogger.trackNameAction(context, str, str2, actionType, entranceType);
    }

    // Default-argument bridge: bit 0x8 of the mask means entranceType was omitted.
    public static /* synthetic */ void trackTabAction$default(
            PageEventLogger pageEventLogger,
            Context context,
            String str,
            String str2,
            EntranceType entranceType,
            int i,
            Object obj
    ) {
        // A mask of 8 or 9 forces entranceType to null, and 0 leaves it as passed. A null
        // entranceType makes ChannelTabSetter skip setEntranceType.
        if ((i & 8) != 0) {
            entranceType = null;
        }
        pageEventLogger.trackTabAction(context, str, str2, entranceType);
    }

    /**
     * Sends a channel tab event. Through configureApp, ChannelTabPositionSetter writes the
     * one-based position and the tab id. VideoFilterSetter sets item type img_video_filter,
     * entrance type target_on_top_of_screen and the given action. For example, position 2 is sent
     * as index 3.
     */
    public final void trackChannelTabAction(Context context, String pageId, int position, String channelTabId, ActionType actionType) {
        Intrinsics.checkParameterIsNotNull(pageId, "pageId");
        Intrinsics.checkParameterIsNotNull(channelTabId, "channelTabId");
        Intrinsics.checkParameterIsNotNull(actionType, "action");
        if (context != null) {
            EventTracker eventRequestBuilder = buildRequest(pageId);
            eventRequestBuilder.configureApp(new ChannelTabPositionSetter(pageId, position, channelTabId, actionType));
            eventRequestBuilder.configureEvent(new VideoFilterSetter(pageId, position, channelTabId, actionType));
            eventRequestBuilder.track();
        }
    }

    /**
     * Sends a channel tab click with the fixed target values of ChannelTabClickSetter and the tab
     * name as event text. Unlike trackChannelTabAction, it sends no index.
     */
    public final void trackChannelTabClick(Context context, String pageId, String channelTabName) {
        Intrinsics.checkParameterIsNotNull(pageId, "pageId");
        Intrinsics.checkParameterIsNotNull(channelTabName, "channelTabName");
        if (context != null) {
            EventTracker eventRequestBuilder = buildRequest(pageId);
            eventRequestBuilder.configureEvent(ChannelTabClickSetter.INSTANCE);
            eventRequestBuilder.configureApp(new ChannelTabNameSetter(pageId, channelTabName));
            eventRequestBuilder.track();
        }
    }

    /**
     * Sends a tag follow (action follow, item type tag) with nothing else but the page tag and
     * page id. trackUnfollow is the same apart from the action.
     */
    public final void trackFollow(Context context, String pageId) {
        Intrinsics.checkParameterIsNotNull(pageId, "pageId");
        if (context != null) {
            EventTracker eventRequestBuilder = buildRequest(pageId);
            eventRequestBuilder.configureEvent(FollowSetter.INSTANCE);
            eventRequestBuilder.track();
        }
    }

    /**
     * Sends action goto_page with item type note_compose_target, and nothing else beyond the page
     * tag and id.
     */
    public final void trackGotoPage(Context context, String pageId) {
        Intrinsics.checkParameterIsNotNull(pageId, "pageId");
        if (context != null) {
            EventTracker eventRequestBuilder = buildRequest(pageId);
            eventRequestBuilder.configureEvent(GotoPageSetter.INSTANCE);
            eventRequestBuilder.track();
        }
    }

    /**
     * Sends like_api for a note. Position 0 is sent as index 1 by PositionSetter, and the note
     * needs a user because NoteInfoSetter reads note.getUser().getId().
     */
    public final void trackLikeApi(Context context, String pageId, NoteItemBean noteItem, int position, String tabName) {
        Intrinsics.checkParameterIsNotNull(pageId, "pageId");
        Intrinsics.checkParameterIsNotNull(noteItem, "note");
        Intrinsics.checkParameterIsNotNull(tabName, "tabName");
        if (context != null) {
            EventTracker eventRequestBuilder = buildNoteRequest(pageId, noteItem, position, tabName);
            eventRequestBuilder.configureEvent(LikeApiSetter.INSTANCE);
            eventRequestBuilder.track();
        }
    }

    /**
     * Sends a live anchor event. Through configureTiming go the refer page id multi_account and
     * the room id, through configureJs the user id, and through configureEvent item type
     * live_anchor with the given action.
     */
    public final void trackLiveAnchorAction(Context context,
                                            String pageId,
                                            String liveUserId,
                                            String liveRoomId,
                                            ActionType actionType
    ) {
        Intrinsics.checkParameterIsNotNull(pageId, "pageId");
        Intrinsics.checkParameterIsNotNull(liveUserId, "userId");
        Intrinsics.checkParameterIsNotNull(liveRoomId, "roomId");
        Intrinsics.checkParameterIsNotNull(actionType, "action");
        if (context != null) {
            EventTracker eventRequestBuilder = buildRequest(pageId);
            // Both timing setters go through configureTiming, MultiAccountSetter first and
            // RoomIdSetter second.
            eventRequestBuilder.configureTiming(MultiAccountSetter.INSTANCE);
            eventRequestBuilder.configureTiming(new RoomIdSetter(pageId, liveRoomId, liveUserId, actionType));
            eventRequestBuilder.configureJs(new UserIdSetter(pageId, liveRoomId, liveUserId, actionType));
            eventRequestBuilder.configureEvent(new LiveAnchorSetter(pageId, liveRoomId, liveUserId, actionType));
            eventRequestBuilder.track();
        }
    }

    /**
     * Sends a named target action. NameSetter writes the name as event text, and
     * ChannelTabTargetSetter sets item type channel_tab_target, the action and, only when it is
     * not null, the entrance type. Apart from context, entranceType is the only argument that may
     * be null.
     */
    public final void trackNameAction(Context context,
                                      String pageId,
                                      String name,
                                      ActionType actionType,
                                      EntranceType entranceType) {
        Intrinsics.checkParameterIsNotNull(pageId, "pageId");
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(actionType, "action");
        if (context != null) {
            EventTracker eventRequestBuilder = buildRequest(pageId);
            eventRequestBuilder.configureApp(new NameSetter(pageId, name, entranceType, actionType));
            eventRequestBuilder
                    .configureEvent(new ChannelTabTargetSetter(pageId, name, entranceType, actionType));
            eventRequestBuilder.track();
        }
    }

    /**
     * Sends a note click: the fields from buildNoteRequest plus action click.
     */
    public final void trackNoteClick(Context context, String pageId, NoteItemBean noteItem, int position, String tabName) {
        Intrinsics.checkParameterIsNotNull(pageId, "pageId");
        Intrinsics.checkParameterIsNotNull(noteItem, "note");
        Intrinsics.checkParameterIsNotNull(tabName, "tabName");
        if (context != null) {
            EventTracker eventRequestBuilder = buildNoteRequest(pageId, noteItem, position, tabName);
            eventRequestBuilder.configureEvent(ClickSetter.INSTANCE);
            eventRequestBuilder.track();
        }
    }

    /**
     * Sends a note impression: the note request fields plus action impression.
     */
    public final void trackNoteImpression(Context context, String pageId, NoteItemBean noteItem, int position, String tabName) {
        Intrinsics.checkParameterIsNotNull(pageId, "pageId");
        Intrinsics.checkParameterIsNotNull(noteItem, "note");
        Intrinsics.checkParameterIsNotNull(tabName, "tabName");
        if (context != null) {
            EventTracker eventRequestBuilder = buildNoteRequest(pageId, noteItem, position, tabName);
            eventRequestBuilder.configureEvent(ImpressionSetter.INSTANCE);
            eventRequestBuilder.track();
        }
    }

    /**
     * Sends a note like: the note request fields plus action like.
     */
    public final void trackNoteLike(Context context, String pageId, NoteItemBean noteItem, int position, String tabName) {
        Intrinsics.checkParameterIsNotNull(pageId, "pageId");
        Intrinsics.checkParameterIsNotNull(noteItem, "note");
        Intrinsics.checkParameterIsNotNull(tabName, "tabName");
        if (context != null) {
            EventTracker eventRequestBuilder = buildNoteRequest(pageId, noteItem, position, tabName);
            eventRequestBuilder.configureEvent(LikeSetter.INSTANCE);
            eventRequestBuilder.track();
        }
    }

    /**
     * Sends a note unlike: the note request fields plus action unlike.
     */
    public final void trackNoteUnlike(Context context, String pageId, NoteItemBean noteItem, int position, String tabName) {
        Intrinsics.checkParameterIsNotNull(pageId, "pageId");
        Intrinsics.checkParameterIsNotNull(noteItem, "note");
        Intrinsics.checkParameterIsNotNull(tabName, "tabName");
        if (context != null) {
            EventTracker eventRequestBuilder = buildNoteRequest(pageId, noteItem, position, tabName);
            eventRequestBuilder.configureEvent(UnlikeSetter.INSTANCE);
            eventRequestBuilder.track();
        }
    }

    /**
     * Sends page_end with the page index taken from i through PositionTagSetter, unchanged. For
     * example, i = 5 is sent as 5, whereas note positions are increased by one. PageEndSetter also
     * clears the entrance type.
     */
    public final void trackPageEnd(Context context, String pageId, int i) {
        Intrinsics.checkParameterIsNotNull(pageId, "pageId");
        if (context != null) {
            EventTracker eventRequestBuilder = buildRequest(pageId);
            eventRequestBuilder.configureEvent(PageEndSetter.INSTANCE);
            eventRequestBuilder.configureData(new PositionTagSetter(pageId, i));
            eventRequestBuilder.track();
        }
    }

    /**
     * Sends a page view made up only of the page tag, the page id and the action pageview.
     */
    public final void trackPageView(Context context, String pageId) {
        Intrinsics.checkParameterIsNotNull(pageId, "pageId");
        if (context != null) {
            EventTracker eventRequestBuilder = buildRequest(pageId);
            eventRequestBuilder.configureEvent(PageViewSetter.INSTANCE);
            eventRequestBuilder.track();
        }
    }

    /**
     * Sends an action on a related tag. RelatedTagActionSetter sets item type tag, entrance type
     * tag_related_tag and the given action.
     */
    public final void trackRelatedTagAction(Context context, String pageId, String targetId, ActionType actionType) {
        Intrinsics.checkParameterIsNotNull(pageId, "pageId");
        Intrinsics.checkParameterIsNotNull(targetId, "targetId");
        Intrinsics.checkParameterIsNotNull(actionType, "action");
        if (context != null) {
            EventTracker eventRequestBuilder = buildRequest(pageId);
            // targetId is the target id. TargetSetter pairs it with the fixed source tag_huati.
            eventRequestBuilder.configureUi(new TargetSetter(pageId, targetId, actionType));
            eventRequestBuilder.configureEvent(new RelatedTagActionSetter(pageId, targetId, actionType));
            eventRequestBuilder.track();
        }
    }

    /**
     * Sends share_attempt with item type tag for the page.
     */
    public final void trackShare(Context context, String pageId) {
        Intrinsics.checkParameterIsNotNull(pageId, "pageId");
        if (context != null) {
            EventTracker eventRequestBuilder = buildRequest(pageId);
            eventRequestBuilder.configureEvent(ShareAttemptSetter.INSTANCE);
            eventRequestBuilder.track();
        }
    }

    /**
     * Sends a tab action. ChannelTabSetter sets action goto_channel_tab, item type
     * channel_tab_target and the entrance type when it is not null. TabNameSetter writes the tab
     * name as event text, and entranceType may be null.
     */
    public final void trackTabAction(Context context, String pageId, String tabName, EntranceType entranceType) {
        Intrinsics.checkParameterIsNotNull(pageId, "pageId");
        Intrinsics.checkParameterIsNotNull(tabName, "tabName");
        if (context != null) {
            EventTracker eventRequestBuilder = buildRequest(pageId);
            eventRequestBuilder.configureEvent(new ChannelTabSetter(pageId, entranceType, tabName));
            eventRequestBuilder.configureApp(new TabNameSetter(pageId, entranceType, tabName));
            eventRequestBuilder.track();
        }

    }

    /**
     * Takes no Context, so it always builds and tracks once its five arguments pass their null
     * checks. TagTargetSetter puts the tag id, name and source into a parameter pair.
     * RelatedPagesSetter sets item type tag, entrance type tag_related_pages and the action.
     */
    public final void trackTagAction(String pageId, String targetTagId, String targetTagName, TrackSource trackSource, ActionType actionType) {
        Intrinsics.checkParameterIsNotNull(pageId, "pageId");
        Intrinsics.checkParameterIsNotNull(targetTagId, "targetTagId");
        Intrinsics.checkParameterIsNotNull(targetTagName, "targetTagName");
        Intrinsics.checkParameterIsNotNull(trackSource, "targetTagType");
        Intrinsics.checkParameterIsNotNull(actionType, "action");
        EventTracker builder = buildRequest(pageId);
        builder.configureUi(new TagTargetSetter(targetTagId, targetTagName, trackSource));
        builder.configureEvent(new RelatedPagesSetter(actionType));
        builder.track();
    }

    /**
     * Sends a target action whose item type and action come from the caller. str2 is null-checked
     * under the name route and is written to the device info by RouteSetter.
     */
    public final void trackTargetAction(Context context, String pageId, ItemType itemType, ActionType actionType, String str2) {
        Intrinsics.checkParameterIsNotNull(pageId, "pageId");
        Intrinsics.checkParameterIsNotNull(itemType, "targetType");
        Intrinsics.checkParameterIsNotNull(actionType, "action");
        Intrinsics.checkParameterIsNotNull(str2, "route");
        if (context != null) {
            EventTracker eventRequestBuilder = buildRequest(pageId);
            eventRequestBuilder.configureEvent(new TargetTypeSetter(pageId, itemType, actionType, str2));
            eventRequestBuilder.configureDeviceInfo(new RouteSetter(pageId, itemType, actionType, str2));
            eventRequestBuilder.track();
        }
    }

    /**
     * Sends target_unfold for item type live_anchor, with no room id or user id, unlike
     * trackLiveAnchorAction.
     */
    public final void trackTargetUnfold(Context context, String pageId) {
        Intrinsics.checkParameterIsNotNull(pageId, "pageId");
        if (context != null) {
            EventTracker eventRequestBuilder = buildRequest(pageId);
            eventRequestBuilder.configureEvent(LiveAnchorUnfoldSetter.INSTANCE);
            eventRequestBuilder.track();
        }
    }

    /**
     * Sends an action on a topic note. TopicNoteSetter goes to configureRequest, and
     * RelatedNotesSetter sets item type note, entrance type tag_related_notes and the action.
     */
    public final void trackTopicNote(Context context, String pageId, TopicPlugin.NoteItem noteItem, ActionType actionType) {
        Intrinsics.checkParameterIsNotNull(pageId, "pageId");
        Intrinsics.checkParameterIsNotNull(noteItem, "topicNoteInfo");
        Intrinsics.checkParameterIsNotNull(actionType, "action");
        if (context != null) {
            EventTracker eventRequestBuilder = buildRequest(pageId);
            eventRequestBuilder.configureRequest(new TopicNoteSetter(pageId, noteItem, actionType));
            eventRequestBuilder.configureEvent(new RelatedNotesSetter(pageId, noteItem, actionType));
            eventRequestBuilder.track();
        }
    }

    /**
     * Sends a tag unfollow (action unfollow, item type tag) with nothing else but the page tag and
     * page id.
     */
    public final void trackUnfollow(Context context, String pageId) {
        Intrinsics.checkParameterIsNotNull(pageId, "pageId");
        if (context != null) {
            EventTracker eventRequestBuilder = buildRequest(pageId);
            eventRequestBuilder.configureEvent(UnfollowSetter.INSTANCE);
            eventRequestBuilder.track();
        }
    }

    /**
     * Sends unlike_api for a note: the buildNoteRequest fields plus that action.
     */
    public final void trackUnlikeApi(Context context, String pageId, NoteItemBean noteItem, int position, String tabName) {
        Intrinsics.checkParameterIsNotNull(pageId, "pageId");
        Intrinsics.checkParameterIsNotNull(noteItem, "note");
        Intrinsics.checkParameterIsNotNull(tabName, "tabName");
        if (context != null) {
            EventTracker eventRequestBuilder = buildNoteRequest(pageId, noteItem, position, tabName);
            eventRequestBuilder.configureEvent(UnlikeApiSetter.INSTANCE);
            eventRequestBuilder.track();
        }
    }
}
