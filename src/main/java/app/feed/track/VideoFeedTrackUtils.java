/*
 * Builds and sends analytics events for a vertical video feed and holds a few small mapping and
 * value helpers used by them. Most event methods take a fresh EventTracker, fill its named
 * sections (app, request, data, event, sdk and others) with small builder objects, then call
 * track(). Most of those start from newFeedTrack, which layers the page instance data, the note's
 * feed request, the position and the index so the shared fields come out alike; the rest build on
 * newInstanceTrack, newBeanTrack, newNoteTrack or newCommentTrack, or on a bare tracker. Other
 * members map raw values to tracking enums, read ids and labels out of a note's next step, and
 * write player log lines for video start, stop and end. All helpers sit on one Companion instance
 * reached through three static fields, and the nested SpeedChannelTabName and PlayLatencyInfo are
 * serialisable value holders.
 */
package app.feed.track;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.ads.report.AdsLaunchTracker;
import app.feed.perf.VideoLaunchTimer;
import app.feed.note.util.NoteTypeHelper;
import app.player.util.PlayerLog;
import app.tracker.event.EventTracker;

import com.google.gson.annotations.SerializedName;
import com.lorvodex.entities.NoteItemBean;
import com.lorvodex.entities.UserLiveState;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.minezo.entities.NoteNextStep;
import com.lorvodex.matrix.videofeed.itembinder.VideoTopicItemViewBinder;
import com.lorvodex.utils.XYUtilsCenter;

import kotlin.text.StringsKt;

import tracker.model.ActionType;
import tracker.model.ItemType;
import tracker.model.CapaTag;
import track.proto.event.model.CouponDiscountType;
import track.proto.event.model.NnsType;
import tracker.model.TrackSource;

/**
 * Keeps no state of its own; every helper is an instance method of the nested Companion and is
 * reached through the static fields below, so callers never construct this class.
 */
public final class VideoFeedTrackUtils {

    /**
     * The single Companion object; Companion and INSTANCE below refer to this same instance, so
     * whichever field a caller uses, it reaches the same methods.
     */
    @SuppressWarnings("WeakerAccess")
    public static final Companion companion = new Companion();

    /** The same helpers under the name that Kotlin gives a companion object, as most callers write it. */
    public static final Companion Companion = companion;

    /** The same helpers under the name Java callers of a Kotlin object write. */
    public static final Companion INSTANCE = companion;

    /**
     * Has no fields, so each method works only on its arguments, on the trackers it builds and on
     * the static accessors it calls; nothing carries over from one call to the next.
     */
    public static final class Companion {

        /**
         * Returns false only when the device runs API 23 or later and the check against the
         * application context gives anything other than 0, which is
         * PackageManager.PERMISSION_GRANTED; below API 23 permissions are granted at install time,
         * so it returns true without asking.
         */
        public boolean hasPermission(String permissionName) {
            // The version test comes first and && stops there, so checkSelfPermission is never
            // called on releases older than API 23.
            if (Build.VERSION.SDK_INT >= 23
                    && ContextCompat.checkSelfPermission(XYUtilsCenter.getApp(), permissionName) != 0) {
                return false;
            }
            return true;
        }

        /**
         * Returns the id of the filter, music, prop or album the step points to, "" when it is missing,
         * or the fallback for other step types.
         */
        public String stepIdOf(NoteNextStep step, String fallback) {
            // Only type codes 101 to 104 read a sub-object; any other code returns fallback as
            // given, null included. A known type whose sub-object or id is null breaks out of its
            // case, so for example a type-102 step with no music returns "" and not fallback.
            switch (step.getType()) {
                case 101: {
                    NoteNextStep.Filter filter = step.getFilter();
                    if (filter != null) {
                        String filterId = filter.getFilterId();
                        if (filterId != null) {
                            return filterId;
                        }
                    }
                    // Breaking here, rather than returning fallback, is what turns a missing
                    // filter or filter id into the empty string below.
                    break;
                }
                case 102: {
                    NoteNextStep.Music music = step.getMusic();
                    if (music != null) {
                        String musicId = music.getMusicId();
                        if (musicId != null) {
                            return musicId;
                        }
                    }
                    break;
                }
                case 103: {
                    NoteNextStep.Prop prop = step.getProp();
                    if (prop != null) {
                        String propId = prop.getPropId();
                        if (propId != null) {
                            return propId;
                        }
                    }
                    break;
                }
                case 104: {
                    NoteNextStep.Album album = step.getAlbum();
                    if (album != null) {
                        String albumId = album.getAlbumId();
                        if (albumId != null) {
                            return albumId;
                        }
                    }
                    break;
                }
                default:
                    return fallback;
            }
            // Reached only from the four known types when their sub-object or id is absent; the
            // default branch returns before getting here.
            return "";
        }

        /**
         * Builds a prefix@id label for step types 101 to 104 and returns fallback for any other
         * type. Unlike stepIdOf it never swaps a missing id for "": string concatenation writes
         * null as the text null, so a type-103 step without a prop gives "props@null".
         */
        public String stepLabelOf(NoteNextStep step, String fallback) {
            switch (step.getType()) {
                case 101: {
                    NoteNextStep.Filter filter = step.getFilter();
                    return "filter@" + (filter != null ? filter.getFilterId() : null);
                }
                case 102: {
                    NoteNextStep.Music music = step.getMusic();
                    return "music@" + (music != null ? music.getMusicId() : null);
                }
                case 103: {
                    NoteNextStep.Prop prop = step.getProp();
                    return "props@" + (prop != null ? prop.getPropId() : null);
                }
                case 104: {
                    NoteNextStep.Album album = step.getAlbum();
                    // The label prefix for type 104 is template while the id comes from the step's
                    // album, the same sub-object stepIdOf and trackUserNextStep read for that
                    // type.
                    return "template@" + (album != null ? album.getAlbumId() : null);
                }
                default:
                    return fallback;
            }
        }

        /**
         * Does not start from newFeedTrack: it adds only PositionAction through withPosition, the
         * note through NoteExposeNoteTrack in request and the page instance through
         * VideoFeedIdTracker in data, so no PositionIncrementAction or feed request builder is
         * set.
         */
        public void trackNoteExpose(int index, NoteFeed noteFeed, String instancedId) {
            EventTracker eventTracker = new EventTracker();
            withPosition(eventTracker, index);
            eventTracker.configureRequest(new NoteExposeNoteTrack(noteFeed));
            eventTracker.configureData(new VideoFeedIdTracker(instancedId));
            eventTracker.configureEvent(NoteExposeEventTrack.INSTANCE);
            eventTracker.track();
        }


        /**
         * index reaches three builders, IndexPlusOneTrack in app, NoteTypeTrack in request and
         * FeedFlagTrack in event, while flag goes only to FeedFlagTrack; the three-argument
         * overload further down always passes flag as true.
         */
        public void trackNoteShow(@NonNull NoteFeed noteFeed, int index, boolean flag, String instancedId) {
            EventTracker eventTracker = new EventTracker();
            eventTracker.configureApp(new IndexPlusOneTrack(index));
            eventTracker.configureRequest(new NoteTypeTrack(noteFeed, index));
            eventTracker.configureData(new VideoFeedIdTracker(instancedId));
            eventTracker.configureEvent(new FeedFlagTrack(flag, index));
            eventTracker.configureSdk(FeedShowTrack.INSTANCE);
            eventTracker.track();
        }

        /**
         * A screenshot was taken of the note at index on the page of instanceId. The event carries the feed's track
         * data; extra, the note's ads track id, is not part of it.
         */
        public void track(String instanceId, @NonNull NoteFeed note, int index, String trackId, @NonNull String src,
                          String extra) {
            // Built on newFeedTrack with saved fixed to false, so the screenshot event carries the
            // same instance, feed, position and index sections as the other feed events.
            EventTracker eventTracker = newFeedTrack(instanceId, note, src, index, trackId, false);
            eventTracker.configureEvent(TakeScreenshotTrack.INSTANCE);
            eventTracker.track();
        }

        /**
         * The five card trackers below share one shape: IndexPlusOneTrack in app, a card-specific
         * note builder in request, the page instance through VideoFeedIdTracker in data, then the
         * event. They skip newFeedTrack, so no PositionAction or feed request builder is set.
         */
        public void trackNoteCardClick(@NonNull NoteFeed note, int index, String instancedId) {
            EventTracker eventTracker = new EventTracker();
            eventTracker.configureApp(new IndexPlusOneTrack(index));
            eventTracker.configureRequest(new NoteCardClickNoteTrack(note));
            eventTracker.configureData(new VideoFeedIdTracker(instancedId));
            eventTracker.configureEvent(NoteCardClickTrack.INSTANCE);
            eventTracker.track();
        }

        public void trackNoteCardShow(@NonNull NoteFeed note, int index, String instancedId) {
            EventTracker eventTracker = new EventTracker();
            eventTracker.configureApp(new IndexPlusOneTrack(index));
            eventTracker.configureRequest(new NoteCardShowNoteTrack(note));
            eventTracker.configureData(new VideoFeedIdTracker(instancedId));
            // The show, enter and swipe events take index, and the exit event below also takes the
            // note; click uses a fixed event object.
            eventTracker.configureEvent(new NoteCardShowTrack(index));
            eventTracker.track();
        }

        public void trackNoteCardEnter(@NonNull NoteFeed note, int index, String instancedId) {
            EventTracker eventTracker = new EventTracker();
            eventTracker.configureApp(new IndexPlusOneTrack(index));
            eventTracker.configureRequest(new NoteCardEnterNoteTrack(note));
            eventTracker.configureData(new VideoFeedIdTracker(instancedId));
            eventTracker.configureEvent(new NoteCardEnterTrack(index));
            eventTracker.track();
        }

        public void trackNoteCardExit(@NonNull NoteFeed note, int index, String instancedId) {
            EventTracker eventTracker = new EventTracker();
            eventTracker.configureApp(new IndexPlusOneTrack(index));
            eventTracker.configureRequest(new NoteCardExitNoteTrack(note));
            eventTracker.configureData(new VideoFeedIdTracker(instancedId));
            eventTracker.configureEvent(new NoteCardExitTrack(note, index));
            eventTracker.track();
        }

        public void trackNoteCardSwipe(@NonNull NoteFeed note, int index, String instancedId) {
            EventTracker eventTracker = new EventTracker();
            eventTracker.configureApp(new IndexPlusOneTrack(index));
            eventTracker.configureRequest(new NoteCardSwipeNoteTrack(note));
            eventTracker.configureData(new VideoFeedIdTracker(instancedId));
            eventTracker.configureEvent(new NoteCardSwipeTrack(index));
            eventTracker.track();
        }

        /**
         * Standard feed layers with ShareAttemptTrack as the event; trackId and src are marked
         * non-null and go straight to the feed request builder.
         */
        public void trackNoteReady(@NonNull NoteFeed note, @NonNull String trackId, int index, @NonNull String instanceId, @NonNull String src) {
            EventTracker eventTracker = newFeedTrack(instanceId, note, src, index, trackId, false);
            eventTracker.configureEvent(ShareAttemptTrack.INSTANCE);
            eventTracker.track();
        }

        /**
         * Sets two events in order, NoteExitTrack here and then PageviewAction inside trackFlush,
         * which also calls track(); this method therefore must not call track() itself or the
         * event would go out twice.
         */
        public void trackNoteExit(@NonNull NoteFeed note, @NonNull String trackId, int index, @NonNull String instanceId, @NonNull String src) {
            EventTracker eventTracker = newFeedTrack(instanceId, note, src, index, trackId, false);
            eventTracker.configureEvent(NoteExitTrack.INSTANCE);
            // Configured after withFeed already filled the request section, so that section is set
            // a second time, now with the source string through NoteExitSrcTrack.
            eventTracker.configureRequest(new NoteExitSrcTrack(src));
            trackFlush(eventTracker);
        }

        /** A page view of the note's detail (a segmented page coming into view). */
        public void trackNoteDetail(@NonNull NoteFeed note, @NonNull String trackId, int index, @NonNull String instanceId, @NonNull String src) {
            EventTracker eventTracker = newFeedTrack(instanceId, note, src, index, trackId, false);
            // The same PageviewAction trackFlush would set, configured directly because nothing
            // else needs adding before track().
            eventTracker.configureEvent(PageviewAction.INSTANCE);
            eventTracker.track();
        }

        /**
         * Sends the feed event through trackWithTime, which sets TimedPageEndAction after
         * PageEndAction, puts pageDuration in data and calls track(); the ads launch report is a
         * separate call made afterwards only for ads.
         */
        public void trackAdsPlay(@NonNull NoteFeed note, @NonNull String trackId, int index,
                                 @NonNull String instanceId, @NonNull String src,
                                 long pageDuration, @NonNull String adsTrackId) {
            EventTracker eventTracker = newFeedTrack(instanceId, note, src, index, trackId, false);
            eventTracker.configureEvent(PageEndAction.INSTANCE);
            // trackWithTime calls track() itself, so the feed event is already sent when the ads
            // check below runs.
            trackWithTime(eventTracker, pageDuration);

            // An empty adsTrackId marks a note that is no ad. The launch report goes out only for
            // an ad at index 0: a non-empty id at index 2 sends just the feed event, and an empty
            // id at index 0 sends nothing more either.
            boolean isAds = adsTrackId.length() > 0;
            if (isAds) {
                if (index == 0) {
                    // pageDuration is passed on as the same long given to trackWithTime; the third
                    // argument is a fixed page string.
                    AdsLaunchTracker.INSTANCE.track(pageDuration, adsTrackId, "exampleapp://video_feed_v2");
                }
            }

        }

        /**
         * Starts from a bare tracker: index, trackId, remain, the two screen heights and show all
         * go to SourceNoteTrack in app, remain is repeated in the event section, and sourceNoteId
         * fills the data section where other trackers put the page instance id.
         */
        public void trackSourceNote(@NonNull NoteFeed note, @NonNull String sourceNoteId, int index, String trackId, boolean show, boolean remain, float screenH, float noteBottomH) {
            EventTracker eventTracker = new EventTracker();
            eventTracker.configureApp(new SourceNoteTrack(index, trackId, remain, screenH, noteBottomH, show));
            eventTracker.configureRequest(new SourceNoteFeedTrack(note));
            eventTracker.configureData(new VideoFeedSourceTrack(sourceNoteId));
            eventTracker.configureEvent(new SourceNoteFlagTrack(remain));
            eventTracker.track();
        }

        /**
         * Standard feed layers plus playerId in timing, LiveAnchorTracker as the event and
         * userLiveState given twice, to the live section and to the user section;
         * trackLiveStateClick below has the same shape with click builders.
         */
        public void trackLiveState(@NonNull NoteFeed note, @NonNull String instanceId,
                                   @NonNull String trackId, int index,
                                   @NonNull String src, @NonNull UserLiveState userLiveState, String playerId) {
            EventTracker eventTracker = newFeedTrack(instanceId, note, src, index, trackId, false);
            eventTracker.configureTiming(new LiveStatePlayerTrack(playerId));
            eventTracker.configureEvent(LiveAnchorTracker.INSTANCE);
            eventTracker.configureLive(new LiveStateUserTrack(userLiveState));
            eventTracker.configureUser(new LiveStateDataTrack(userLiveState));
            eventTracker.track();
        }

        /**
         * Same layout as trackLiveState with click builders and LiveAnchorClickAction;
         * trackLiveEntry and trackLiveTap send that same event with other sections.
         */
        public void trackLiveStateClick(@NonNull NoteFeed note, @NonNull String instanceId,
                                        @NonNull String trackId, int index,
                                        @NonNull String src, @NonNull UserLiveState userLiveState, String playerId) {
            EventTracker eventTracker = newFeedTrack(instanceId, note, src, index, trackId, false);
            eventTracker.configureTiming(new LiveStateClickPlayerTrack(playerId));
            eventTracker.configureEvent(LiveAnchorClickAction.INSTANCE);
            eventTracker.configureLive(new LiveStateClickUserTrack(userLiveState));
            eventTracker.configureUser(new LiveStateClickDataTrack(userLiveState));
            eventTracker.track();
        }

        /**
         * Builds the feed layers by hand in newFeedTrack's order but stops after withPosition, so
         * PositionIncrementAction is never set; the description goes to the user section and a
         * fixed builder to the sdk section.
         */
        public void trackIllegalNote(@NonNull NoteFeed note, @NonNull String instanceId, @NonNull String trackId, int index, @NonNull String src, @NonNull String illegalInfoDesc) {
            EventTracker eventTracker = newInstanceTrack(instanceId);
            withFeed(eventTracker, note, src, trackId, false);
            withPosition(eventTracker, index);
            eventTracker.configureEvent(IllegalNoteTrack.INSTANCE);
            eventTracker.configureUser(new IllegalDescTrack(illegalInfoDesc));
            eventTracker.configureSdk(IllegalNoteSdkTrack.INSTANCE);
            eventTracker.track();
        }

        /**
         * Same hand-built layers as trackIllegalNote, without the index step, with the click
         * event, description builder and sdk builder.
         */
        public void trackIllegalNoteClick(@NonNull NoteFeed note, @NonNull String instanceId, @NonNull String trackId, int index, @NonNull String src, @NonNull String illegalInfoDesc) {
            EventTracker eventTracker = newInstanceTrack(instanceId);
            withFeed(eventTracker, note, src, trackId, false);
            withPosition(eventTracker, index);
            eventTracker.configureEvent(IllegalNoteClickTrack.INSTANCE);
            eventTracker.configureUser(new IllegalClickDescTrack(illegalInfoDesc));
            eventTracker.configureSdk(IllegalNoteClickSdkTrack.INSTANCE);
            eventTracker.track();
        }

        /**
         * userId reaches the event only through UserIdSdkTrack in the sdk section; the note, src,
         * index and trackId come in through newFeedTrack.
         */
        public void trackUserAction(@NonNull String userId, int index, @NonNull String instanceId, @NonNull String trackId, @NonNull NoteFeed note, @NonNull String src) {
            EventTracker eventTracker = newFeedTrack(instanceId, note, src, index, trackId, false);
            eventTracker.configureEvent(UserActionTrack.INSTANCE);
            eventTracker.configureSdk(new UserIdSdkTrack(userId));
            eventTracker.track();
        }

        /**
         * Same as trackUserAction with the show event and UserIdShowSdkTrack.
         */
        public void trackUserActionShow(@NonNull String userId, int index, @NonNull String instanceId, @NonNull String trackId, @NonNull NoteFeed note, @NonNull String src) {
            EventTracker eventTracker = newFeedTrack(instanceId, note, src, index, trackId, false);
            eventTracker.configureEvent(UserActionShowTrack.INSTANCE);
            eventTracker.configureSdk(new UserIdShowSdkTrack(userId));
            eventTracker.track();
        }

        /**
         * Sends up to two NoteNnsTrack events in order: first one built here with the note's
         * next-step sections, then, only when the note has a next step, a second one through
         * stepLabelTrack. playerId is used only by that second event.
         */
        public void trackUserNextStep(@NonNull String userId, int index, @NonNull String instanceId,
                                      @NonNull String trackId, @NonNull NoteFeed note, @NonNull String src,
                                      String playerId) {
            EventTracker eventTracker = newFeedTrack(instanceId, note, src, index, trackId, false);
            eventTracker.configureEvent(NoteNnsTrack.INSTANCE);
            eventTracker.configureSdk(new UserNextStepIdTrack(userId));
            // withFeed already set the request section; UserNextStepNoteTrack is configured on it
            // a second time.
            eventTracker.configureRequest(new UserNextStepNoteTrack(note));
            // The note's next step: its kind, label and id (a note without one counts as an empty step).
            eventTracker.configureNextStep(new NextStepTypeTrack(note));
            // NextStepIdTrack and NextStepAdsTrack both take the note and src, one in app and one
            // in timing.
            eventTracker.configureApp(new NextStepIdTrack(note, src));
            eventTracker.configureTiming(new NextStepAdsTrack(note, src));
            eventTracker.track();

            // The impression for the next step is sent only when the note has one. The
            // NoteNnsTrack event above goes out in both cases.
            NoteNextStep nextStep = note.getNextStep();
            if (null != nextStep) {
                // only template steps carry an album id
                String albumId = null;
                // Only type 104 reads an album; for every other type albumId stays null and is
                // turned into "" just below.
                if (nextStep.getType() == 104) {
                    NoteNextStep.Album album = nextStep.getAlbum();
                    if (album != null) {
                        albumId = album.getAlbumId();
                    }
                }
                // stepLabelTrack takes a non-null nnsId, so a template step without album or album
                // id, and any non-template step, pass "" instead.
                if (albumId == null) {
                    albumId = "";
                }
                // instanceId is handed into stepLabelTrack's noteId slot, which that method passes
                // to newFeedTrack as the instance, so both events carry the same page instance;
                // the static field is this same object.
                VideoFeedTrackUtils.companion.stepLabelTrack(index, nextStep, note, src, trackId, instanceId, playerId, albumId);
            }
        }

        /**
         * sessionId goes to the timing section through LiveIdTrack and LiveEntryChannelTrack fills
         * the channel section; the event is LiveAnchorClickAction, as in trackLiveStateClick.
         */
        public void trackLiveEntry(@NonNull String instanceId, @NonNull NoteFeed note, int index,
                                   @NonNull String trackId, @NonNull String src, String sessionId) {
            EventTracker eventTracker = newFeedTrack(instanceId, note, src, index, trackId, false);
            eventTracker.configureTiming(new LiveIdTrack(sessionId));
            eventTracker.configureEvent(LiveAnchorClickAction.INSTANCE);
            eventTracker.configureChannel(LiveEntryChannelTrack.INSTANCE);
            eventTracker.track();
        }

        /**
         * Builds no feed request and no position action: index goes to IndexPlusOneTrack, noteId
         * and source to NoteSourceNoteTrack, playerId to timing, and the data section gets the
         * fixed VideoFeedTracker instead of a page instance id.
         */
        public void trackNoteSource(@NonNull String trackId, String playerId, int index, @NonNull String noteId, @NonNull String source) {
            EventTracker eventTracker = new EventTracker();
            eventTracker.configureTiming(new NoteSourcePlayerTrack(playerId));
            eventTracker.configureApp(new IndexPlusOneTrack(index));
            eventTracker.configureRequest(new NoteSourceNoteTrack(noteId, source));
            eventTracker.configureData(VideoFeedTracker.INSTANCE);
            eventTracker.configureEvent(NoteSourceEventTrack.INSTANCE);
            eventTracker.track();
        }

        /**
         * The data section already holds the page instance from newInstanceTrack and is configured
         * again with the fixed VideoFeedTracker.
         */
        public void trackVideoSkip(@NonNull String instanceId, @NonNull String src, @NonNull NoteFeed note, @NonNull String trackId, int index) {
            EventTracker eventTracker = newFeedTrack(instanceId, note, src, index, trackId, false);
            eventTracker.configureEvent(VideoSkipTrack.INSTANCE);
            eventTracker.configureData(VideoFeedTracker.INSTANCE);
            eventTracker.track();
        }

        /**
         * The same sections as trackVideoSkip, with the data section set before the event instead
         * of after.
         */
        public void trackVideoSkipShow(@NonNull String instanceId, @NonNull String src, @NonNull NoteFeed note, @NonNull String trackId, int index) {
            EventTracker eventTracker = newFeedTrack(instanceId, note, src, index, trackId, false);
            eventTracker.configureData(VideoFeedTracker.INSTANCE);
            eventTracker.configureEvent(VideoSkipShowTrack.INSTANCE);
            eventTracker.track();
        }

        /** The tap on a video's coupon tag, once its shop dialog shows. */
        public void trackVideoAction(@NonNull String instanceId, @NonNull String src, @NonNull NoteFeed note, @NonNull String trackId, int index) {
            // Coupon tags pass null in the ads slot that trackNoteTag fills with adsTrackId.
            EventTracker eventTracker = newFeedTrack(instanceId, note, src, index, trackId, false);
            eventTracker.configureEvent(new VideoTagTrack(ItemType.mall_coupon_target, ActionType.click, null));
            eventTracker.track();
        }

        /** The showing of a video's coupon tag. */
        public void trackVideoTap(@NonNull String instanceId, @NonNull String src, @NonNull NoteFeed note, @NonNull String trackId, int index) {
            EventTracker eventTracker = newFeedTrack(instanceId, note, src, index, trackId, false);
            eventTracker.configureEvent(new VideoTagTrack(ItemType.mall_coupon_target, ActionType.impression, null));
            eventTracker.track();
        }

        /** The tap on a video's goods tag; adsTrackId is the ad's, or null when the note is no ad. */
        public void trackNoteTag(@NonNull String instanceId, @NonNull String src, @NonNull NoteFeed note, @NonNull String trackId, int index, String adsTrackId) {
            // The only tag trackers that pass an ads id to VideoTagTrack are this one and
            // trackNoteTagImpression below; it may be null.
            EventTracker eventTracker = newFeedTrack(instanceId, note, src, index, trackId, false);
            eventTracker.configureEvent(new VideoTagTrack(ItemType.mall_goods_list_label, ActionType.click, adsTrackId));
            eventTracker.track();
        }

        /** The showing of a video's goods tag; adsTrackId as for trackNoteTag. */
        public void trackNoteTagImpression(@NonNull String instanceId, @NonNull String src, @NonNull NoteFeed note, @NonNull String trackId, int index, String adsTrackId) {
            EventTracker eventTracker = newFeedTrack(instanceId, note, src, index, trackId, false);
            eventTracker.configureEvent(new VideoTagTrack(ItemType.mall_goods_list_label, ActionType.impression, adsTrackId));
            eventTracker.track();
        }

        /** The tap on a video's new-product tag. */
        public void trackVideoShow(@NonNull String instanceId, @NonNull String src, @NonNull NoteFeed note, @NonNull String trackId, int index) {
            // Uses the product experience item type with a click action and no ads id;
            // trackVideoExit below sends the same item type as an impression.
            EventTracker eventTracker = newFeedTrack(instanceId, note, src, index, trackId, false);
            eventTracker.configureEvent(new VideoTagTrack(ItemType.product_experience_page_target, ActionType.click, null));
            eventTracker.track();
        }

        /** The showing of a video's new-product tag. */
        public void trackVideoExit(@NonNull String instanceId, @NonNull String src, @NonNull NoteFeed note, @NonNull String trackId, int index) {
            EventTracker eventTracker = newFeedTrack(instanceId, note, src, index, trackId, false);
            eventTracker.configureEvent(new VideoTagTrack(ItemType.product_experience_page_target, ActionType.impression, null));
            eventTracker.track();
        }

        /** A video note of authorId saved to the album from the video feed opened on sourceNoteId. */
        public void track(@NonNull String noteId, @NonNull String authorId, @NonNull String sourceNoteId) {
            EventTracker eventTracker = new EventTracker();
            eventTracker.configureRequest(new SavedVideoRequestTrack(noteId, authorId));
            // sourceNoteId fills the data section through VideoFeedIdTracker, where other trackers
            // put the page instance id; no position or index is set.
            eventTracker.configureData(new VideoFeedIdTracker(sourceNoteId));
            eventTracker.configureEvent(NoteSaveAlbumTracker.INSTANCE);
            // whether the app may write the video to storage
            eventTracker.configureUser(StoragePermissionTrack.INSTANCE);
            eventTracker.track();
        }

        /**
         * VideoNoteShowNoteTrack is configured on the request section after withFeed's builder,
         * and VideoFeedTracker on the data section after the instance data.
         */
        public void trackVideoNoteShow(@NonNull String instanceId, @NonNull String src, @NonNull NoteFeed note, @NonNull String trackId, int index) {
            EventTracker eventTracker = newFeedTrack(instanceId, note, src, index, trackId, false);
            eventTracker.configureRequest(new VideoNoteShowNoteTrack(note));
            eventTracker.configureData(VideoFeedTracker.INSTANCE);
            eventTracker.configureEvent(VideoNoteShowTrack.INSTANCE);
            eventTracker.track();
        }

        /**
         * Same layout as trackVideoNoteShow with the click builders.
         */
        public void trackVideoNoteClick(@NonNull String instanceId, @NonNull String src, @NonNull NoteFeed note, @NonNull String trackId, int index) {
            EventTracker eventTracker = newFeedTrack(instanceId, note, src, index, trackId, false);
            eventTracker.configureRequest(new VideoNoteClickNoteTrack(note));
            eventTracker.configureData(VideoFeedTracker.INSTANCE);
            eventTracker.configureEvent(VideoNoteClickTrack.INSTANCE);
            eventTracker.track();
        }

        /**
         * Only the event differs from the standard feed layers; trackVideoGuideClick below differs
         * from it only in that event.
         */
        public void trackVideoGuideShow(@NonNull String instanceId, @NonNull String src, @NonNull NoteFeed note, @NonNull String trackId, int index) {
            EventTracker eventTracker = newFeedTrack(instanceId, note, src, index, trackId, false);
            eventTracker.configureEvent(VideoGuideShowTrack.INSTANCE);
            eventTracker.track();
        }

        public void trackVideoGuideClick(@NonNull String instanceId, @NonNull String src, @NonNull NoteFeed note, @NonNull String trackId, int index) {
            EventTracker eventTracker = newFeedTrack(instanceId, note, src, index, trackId, false);
            eventTracker.configureEvent(VideoGuideClickTrack.INSTANCE);
            eventTracker.track();
        }

        /**
         * Writes an info log line first, then sends the start event. video_click_play_latency is a
         * boxed Long and may be null: StringBuilder.append(Object) writes the text null, and the
         * same value goes unchanged to VideoStartLatencyTrack and LongJsonAction.
         */
        public void trackVideoStart(@NonNull String instanceName, @NonNull String src,
                                    @NonNull NoteFeed note, @NonNull String trackId, int index,
                                    double firstRenderCost, int duration, Long video_click_play_latency,
                                    String playerId, int voice) {
            // 64 is only the builder's starting capacity; it grows when the message is longer.
            StringBuilder sb = new StringBuilder(64);
            // index is appended twice, at the head of the line and again after the position marker
            // at its end.
            sb.append("\ud83d\udcee ").append(index).append(" \u25b6\ufe0f VideoFeedTrackUtils start instanceId:")
                    .append(instanceName).append(", src: ").append(src).append(" noteId:")
                    .append(note.getId()).append(" trackId: ").append(trackId)
                    .append(" duration: ").append(duration).append(" firstPlayTime:")
                    .append(firstRenderCost).append(" video_click_play_latency:")
                    .append(video_click_play_latency).append(" voice:").append(voice)
                    .append(" playerId: ").append(playerId)
                    .append(" position: ---> ")
                    .append(index).append(' ');
            // Logged before the tracker is built, so the line appears whatever happens while the
            // event is built or sent.
            PlayerLog.logInfo("AppVideo_video_track_start\u2705", sb.toString());


            EventTracker eventTracker = newFeedTrack(instanceName, note, src, index, trackId, false);
            // index reaches the event, VideoStartPlayerTrack in app and, through newFeedTrack,
            // PositionAction and PositionIncrementAction; firstRenderCost, src, duration and voice
            // are bundled in the request section after withFeed's builder.
            eventTracker.configureEvent(new VideoStartBuilder(index));
            eventTracker.configureMessage(new VideoStartLatencyTrack(video_click_play_latency));
            eventTracker.configureApp(new VideoStartPlayerTrack(index, playerId));
            eventTracker.configureRequest(new DoubleStringAction(firstRenderCost, src, duration, voice));
            eventTracker.configureTag(new LongJsonAction(video_click_play_latency));
            eventTracker.track();
        }

        /**
         * Rejects intervals whose start is not before their end, logging an error and sending
         * nothing; otherwise it logs the interval, caps endTime at videoDuration and sends the
         * stop event.
         */
        public void trackVideoStop(@NonNull String instanceId, @NonNull String src,
                                   @NonNull NoteFeed note, @NonNull String trackId,
                                   int index, float startTime, float endTime, int videoDuration,
                                   String playerId, String sessionTrackId) {
            // Equal times count as invalid too: startTime 3.0 and endTime 3.0 return here without
            // an event.
            if (startTime >= endTime) {
                StringBuilder sb = new StringBuilder();
                sb.append("onTrackVideoStop in VideoFeedTrackUtils startTime > endTime, startTime: ").append(startTime);
                sb.append("; endTime: ").append(endTime);
                PlayerLog.logError("AppVideo_video_track_stop\ud83c\udd7f\ufe0f\ufe0f", sb.toString());
                return;
            }
            StringBuilder sb = new StringBuilder(64);
            sb.append("\ud83d\udcee \ufe0f").append(index).append(" \u23f8 VideoFeedTrackUtils instanceId:").append(instanceId).append(", src: ").append(src)
                    .append(" noteId:").append(note.getId()).append(" trackId: ")
                    .append(trackId).append(" startTime: ").append(startTime)
                    .append("  endTime: ").append(endTime)
                    .append(" duration: ").append(videoDuration).append(" playerId: ")
                    .append(playerId).append(" position: ---> ")
                    .append(index).append(' ');
            PlayerLog.logInfo("AppVideo_video_track_stop\ud83c\udd7f\ufe0f\ufe0f", sb.toString());
            // videoDuration is an int and is widened to float for the cap. With startTime 2.5,
            // endTime 12.4 and videoDuration 12 the event gets endTime 12.0; endTime 11.0 is sent
            // unchanged.
            float duration = (float) videoDuration;
            // The cap is applied after the info log, so the log shows the uncapped endTime while
            // the event carries the capped one.
            if (endTime > duration) {
                endTime = duration;
            }
            EventTracker eventTracker = newFeedTrack(instanceId, note, src, index, trackId, false);
            eventTracker.configureEvent(new VideoStopAction(index));
            eventTracker.configureApp(new VideoStopPlayerTrack(index, playerId, sessionTrackId));
            // VideoStopTimeTrack gets the capped endTime but the original int videoDuration, not
            // its float copy.
            eventTracker.configureRequest(new VideoStopTimeTrack(startTime, endTime, src, videoDuration));
            eventTracker.track();

        }

        /**
         * Logs, then sends VideoEndBuilder with src and duration in request and index with
         * playerId in app; unlike trackVideoStop it has no interval check and always sends.
         */
        public void trackVideoEnd(@NonNull String instanceId, @NonNull String src,
                                  @NonNull NoteFeed note, @NonNull String trackId, int index, int duration, String playerId) {
            StringBuilder sb = new StringBuilder(64);
            sb.append("\ud83d\udcee ").append(index).append(" \u23f9 VideoFeedTrackUtils instanceId:").append(instanceId).append(", src: ").append(src)
                    .append(" noteId:").append(note.getId()).append(" trackId: ")
                    .append(trackId).append("  duration: ").append(duration)
                    .append(" playerId: ").append(playerId).append("  position:  --->\ufe0f ")
                    .append(index);
            PlayerLog.logInfo("AppVideo_video_track_end\ud83d\uded1", sb.toString());
            EventTracker eventTracker = newFeedTrack(instanceId, note, src, index, trackId, false);
            eventTracker.configureEvent(new VideoEndBuilder(index));
            eventTracker.configureRequest(new StringIntAction(src, duration));
            eventTracker.configureApp(new VideoEndPlayerTrack(index, playerId));
            eventTracker.track();

        }

        /**
         * The six template trackers share one shape: anInt goes to IndexPlusOneTrack in app while
         * index feeds newFeedTrack, so the app section is configured after PositionAction and
         * PositionIncrementAction already filled it; templateId and textIndex go to the template
         * section.
         */
        public void trackTemplateExpose(@NonNull String instanceId, @NonNull String src,
                                        @NonNull NoteFeed note, @NonNull String trackId,
                                        int anInt, int index, @NonNull String templateId, int textIndex) {
            EventTracker eventTracker = newFeedTrack(instanceId, note, src, index, trackId, false);
            eventTracker.configureEvent(TemplateExposeTrack.INSTANCE);
            eventTracker.configureTemplate(new TemplateTextTrack(templateId, textIndex));
            eventTracker.configureApp(new IndexPlusOneTrack(anInt));
            eventTracker.track();
        }

        /**
         * Same shape as trackTemplateExpose with the click event and TemplateClickTextTrack.
         */
        public void trackTemplateClick(@NonNull String instanceId, @NonNull String src,
                                       @NonNull NoteFeed note, @NonNull String trackId,
                                       int anInt, int index, @NonNull String templateId, int textIndex) {
            EventTracker eventTracker = newFeedTrack(instanceId, note, src, index, trackId, false);
            eventTracker.configureEvent(TemplateClickTrack.INSTANCE);
            eventTracker.configureTemplate(new TemplateClickTextTrack(templateId, textIndex));
            eventTracker.configureApp(new IndexPlusOneTrack(anInt));
            eventTracker.track();
        }

        /**
         * Same shape as trackTemplateExpose with the use event and TemplateUseTextTrack.
         */
        public void trackTemplateUse(@NonNull String instanceId, @NonNull String src,
                                     @NonNull NoteFeed note, @NonNull String trackId,
                                     int anInt, int index, @NonNull String templateId, int textIndex) {
            EventTracker eventTracker = newFeedTrack(instanceId, note, src, index, trackId, false);
            eventTracker.configureEvent(TemplateUseTrack.INSTANCE);
            eventTracker.configureTemplate(new TemplateUseTextTrack(templateId, textIndex));
            eventTracker.configureApp(new IndexPlusOneTrack(anInt));
            eventTracker.track();
        }

        /**
         * Same shape as trackTemplateExpose with the swipe event and TemplateSwipeTextTrack.
         */
        public void trackTemplateSwipe(@NonNull String instanceId, @NonNull String src,
                                       @NonNull NoteFeed note, @NonNull String trackId,
                                       int anInt, int index, @NonNull String templateId, int textIndex) {
            EventTracker eventTracker = newFeedTrack(instanceId, note, src, index, trackId, false);
            eventTracker.configureEvent(TemplateSwipeTrack.INSTANCE);
            eventTracker.configureTemplate(new TemplateSwipeTextTrack(templateId, textIndex));
            eventTracker.configureApp(new IndexPlusOneTrack(anInt));
            eventTracker.track();
        }

        /**
         * Same shape as trackTemplateExpose with the close event and TemplateCloseTextTrack.
         */
        public void trackTemplateClose(@NonNull String instanceId, @NonNull String src,
                                       @NonNull NoteFeed note, @NonNull String trackId,
                                       int anInt, int index, @NonNull String templateId, int textIndex) {
            EventTracker eventTracker = newFeedTrack(instanceId, note, src, index, trackId, false);
            eventTracker.configureEvent(TemplateCloseTrack.INSTANCE);
            eventTracker.configureTemplate(new TemplateCloseTextTrack(templateId, textIndex));
            eventTracker.configureApp(new IndexPlusOneTrack(anInt));
            eventTracker.track();
        }

        /**
         * Same shape as trackTemplateExpose with the more event and TemplateMoreTextTrack.
         */
        public void trackTemplateMore(@NonNull String instanceId, @NonNull String src,
                                      @NonNull NoteFeed note, @NonNull String trackId,
                                      int anInt, int index, @NonNull String templateId, int textIndex) {
            EventTracker eventTracker = newFeedTrack(instanceId, note, src, index, trackId, false);
            eventTracker.configureEvent(TemplateMoreTrack.INSTANCE);
            eventTracker.configureTemplate(new TemplateMoreTextTrack(templateId, textIndex));
            eventTracker.configureApp(new IndexPlusOneTrack(anInt));
            eventTracker.track();
        }

        /**
         * noteTrackId is the trackId newFeedTrack hands to the feed builder; playerId goes to the
         * timing section.
         */
        public void trackRelatedShow(@NonNull String instanceId, @NonNull String src, @NonNull NoteFeed note,
                                     @NonNull String noteTrackId, int index, String playerId) {
            EventTracker eventTracker = newFeedTrack(instanceId, note, src, index, noteTrackId, false);
            eventTracker.configureEvent(RelatedShowTrack.INSTANCE);
            eventTracker.configureTiming(new RelatedShowPlayerTrack(playerId));
            eventTracker.track();
        }

        /**
         * Same as trackRelatedShow with the click event and RelatedClickPlayerTrack.
         */
        public void trackRelatedClick(@NonNull String instanceId, @NonNull String src, @NonNull NoteFeed note,
                                      @NonNull String noteTrackId, int index, String playerId) {
            EventTracker eventTracker = newFeedTrack(instanceId, note, src, index, noteTrackId, false);
            eventTracker.configureEvent(RelatedClickTrack.INSTANCE);
            eventTracker.configureTiming(new RelatedClickPlayerTrack(playerId));
            eventTracker.track();
        }

        /**
         * Takes three positions: index goes to newFeedTrack, appIndex to IndexPlusOneTrack in app,
         * and goodsIndex with goodsId to the goods section.
         */
        public void trackGoodsShow(@NonNull String instanceId, @NonNull String src, @NonNull NoteFeed note,
                                   @NonNull String goodsId, int goodsIndex, @NonNull String trackId,
                                   int appIndex, int index) {
            EventTracker eventTracker = newFeedTrack(instanceId, note, src, index, trackId, false);
            eventTracker.configureEvent(GoodsShowTrack.INSTANCE);
            eventTracker.configureGoods(new GoodsShowIdTrack(goodsId, goodsIndex));
            eventTracker.configureApp(new IndexPlusOneTrack(appIndex));
            eventTracker.track();
        }

        /**
         * Same as trackGoodsShow with the click event and GoodsClickIdTrack.
         */
        public void trackGoodsClick(@NonNull String instanceId, @NonNull String src, @NonNull NoteFeed note,
                                    @NonNull String goodsId, int goodsIndex, @NonNull String trackId,
                                    int appIndex, int index) {
            EventTracker eventTracker = newFeedTrack(instanceId, note, src, index, trackId, false);
            eventTracker.configureEvent(GoodsClickTrack.INSTANCE);
            eventTracker.configureGoods(new GoodsClickIdTrack(goodsId, goodsIndex));
            eventTracker.configureApp(new IndexPlusOneTrack(appIndex));
            eventTracker.track();
        }

        public void trackActivityClick(@NonNull String instanceId, @NonNull String src, @NonNull NoteFeed note,
                                       @NonNull String trackId, @NonNull String activityId, int index) {
            // activityId goes to its own activity section; nothing else is added to the feed
            // layers.
            EventTracker eventTracker = newFeedTrack(instanceId, note, src, index, trackId, false);
            eventTracker.configureEvent(ActivityClickTrack.INSTANCE);
            eventTracker.configureActivity(new ActivityIdTrack(activityId));
            eventTracker.track();
        }

        /**
         * Like trackGoodsShow without a goods index: vendorId goes to the vendor section and
         * appIndex to IndexPlusOneTrack.
         */
        public void trackVendorShow(@NonNull String instanceId, @NonNull String src, @NonNull NoteFeed note,
                                    @NonNull String vendorId, @NonNull String trackId, int appIndex, int index) {
            EventTracker eventTracker = newFeedTrack(instanceId, note, src, index, trackId, false);
            eventTracker.configureEvent(VendorShowTrack.INSTANCE);
            eventTracker.configureVendor(new VendorShowIdTrack(vendorId));
            eventTracker.configureApp(new IndexPlusOneTrack(appIndex));
            eventTracker.track();
        }

        /**
         * Same as trackVendorShow with the click event and VendorClickIdTrack.
         */
        public void trackVendorClick(@NonNull String instanceId, @NonNull String src, @NonNull NoteFeed note,
                                     @NonNull String vendorId, @NonNull String trackId, int appIndex, int index) {
            EventTracker eventTracker = newFeedTrack(instanceId, note, src, index, trackId, false);
            eventTracker.configureEvent(VendorClickTrack.INSTANCE);
            eventTracker.configureVendor(new VendorClickIdTrack(vendorId));
            eventTracker.configureApp(new IndexPlusOneTrack(appIndex));
            eventTracker.track();
        }

        /**
         * Starts from a bare tracker: noteId and authorId go to request and instanceId to data
         * through VideoFeedIdTracker, not VideoFeedOriginAction as newInstanceTrack uses; no
         * position is set.
         */
        public void trackNoteAuthor(@NonNull String noteId, @NonNull String authorId, @NonNull String instanceId) {
            EventTracker eventTracker = new EventTracker();
            eventTracker.configureRequest(new NoteAuthorRequestTrack(noteId, authorId));
            eventTracker.configureData(new VideoFeedIdTracker(instanceId));
            eventTracker.configureEvent(NoteAuthorEventTrack.INSTANCE);
            eventTracker.track();

        }

        /**
         * Same as trackNoteAuthor with the click builders.
         */
        public void trackNoteAuthorClick(@NonNull String noteId, @NonNull String authorId, @NonNull String instanceId) {
            EventTracker eventTracker = new EventTracker();
            eventTracker.configureRequest(new NoteAuthorClickRequestTrack(noteId, authorId));
            eventTracker.configureData(new VideoFeedIdTracker(instanceId));
            eventTracker.configureEvent(NoteAuthorClickTrack.INSTANCE);
            eventTracker.track();
        }


        /**
         * liveId fills the data section through VideoFeedSourceTrack and a fixed builder fills
         * app; no position is set, whereas trackLiveNoteSwitch puts its index in the battery
         * section.
         */
        public void trackLiveNote(@NonNull String noteId, @NonNull String authorId,
                                  @NonNull String liveId, String playerId) {
            EventTracker eventTracker = new EventTracker();
            eventTracker.configureTiming(new LiveNotePlayerTrack(playerId));
            eventTracker.configureApp(LiveNoteAppTrack.INSTANCE);
            eventTracker.configureRequest(new LiveNoteAuthorTrack(noteId, authorId));
            eventTracker.configureData(new VideoFeedSourceTrack(liveId));
            eventTracker.configureEvent(LiveNoteEventTrack.INSTANCE);
            eventTracker.track();
        }

        /**
         * Same as trackLiveNote with switch builders, plus index through LiveSwitchPositionTrack
         * in the battery section.
         */
        public void trackLiveNoteSwitch(@NonNull String noteId, @NonNull String authorId,
                                        @NonNull String liveId, String playerId, int index) {
            EventTracker eventTracker = new EventTracker();
            eventTracker.configureTiming(new LiveSwitchPlayerTrack(playerId));
            eventTracker.configureApp(LiveSwitchAppTrack.INSTANCE);
            eventTracker.configureRequest(new LiveSwitchAuthorTrack(noteId, authorId));
            eventTracker.configureData(new VideoFeedSourceTrack(liveId));
            eventTracker.configureBattery(new LiveSwitchPositionTrack(index));
            eventTracker.configureEvent(LiveSwitchEventTrack.INSTANCE);
            eventTracker.track();
        }

        /**
         * Sets PageviewAction as the event and sends at once. Every other section must already be
         * configured when the tracker is handed in.
         */
        public void trackFlush(@NonNull EventTracker tracker) {
            tracker.configureEvent(PageviewAction.INSTANCE);
            tracker.track();
        }

        /**
         * Sets TimedPageEndAction as the event and pageDuration in the data section, then calls
         * track(); the chain relies on each configure method returning the tracker. A caller that
         * already set its own event, as trackAdsPlay does, sees it followed by this one.
         */
        public void trackWithTime(@NonNull EventTracker tracker, long pageDuration) {
            // LongToIntAction receives the long as given; this method does no narrowing itself.
            tracker.configureEvent(TimedPageEndAction.INSTANCE)
                    .configureData(new LongToIntAction(pageDuration))
                    .track();
        }

        @NonNull
        public CapaTag toPageType(String pageType) {

            // When StringsKt.isBlank(pageType) holds, UNRECOGNIZED is returned without calling toPageName.
            if (StringsKt.isBlank(pageType)) {
                return CapaTag.UNRECOGNIZED;
            }
            switch (NoteTypeHelper.INSTANCE.toPageName(pageType)) {
                case "explore_feed":
                    return CapaTag.explore_feed;
                case "nearby_feed":
                    return CapaTag.nearby_feed;
                case "user_page":
                    return CapaTag.user_page;
                case "tag_page":
                    return CapaTag.tag_page;
                case "profile_page":
                    return CapaTag.profile_page;
                case "search_result_notes":
                    return CapaTag.search_result_notes;
                default:
                    return CapaTag.UNRECOGNIZED;
            }
        }

        @NonNull
        public EventTracker newBeanTrack(NoteItemBean note, int position, String instanceId) {
            return new EventTracker()
                    .configureApp(new NoteBeanIndexAction(position))
                    .configureRequest(new NoteItemTracker(note))
                    .configureData(new VideoFeedNameTracker(instanceId));
        }

        @NonNull
        public EventTracker newNoteTrack(NoteFeed noteFeed, int index, String instanceId, String propId) {
            EventTracker result = new EventTracker();
            result.configureApp(new PropIndexTrack(index, noteFeed, propId));
            result.configureRequest(new NoteUserTypeAction(noteFeed, index));
            result.configureBattery(PropChannelTrack.INSTANCE);
            result.configureNextStep(NnsPropsTrack.INSTANCE);
            result.configureData(new VideoFeedIdTracker(instanceId));
            result.configureUser(new PropIdTrack(propId));
            result.configureEvent(new NoteIndexTrack(index));
            return result;
        }

        @NonNull
        public EventTracker newInstanceTrack(String instanceId) {
            EventTracker result = new EventTracker();
            result.configureData(new VideoFeedOriginAction(instanceId));
            return result;
        }

        @NonNull
        public EventTracker newStyledTrack(@NonNull String instanceId,
                                           @Nullable NoteFeed noteFeed, @Nullable String trackId,
                                           int index, @NonNull String src,
                                           @Nullable Boolean likeState, float newStylePageTopMarginTop) {
            if (noteFeed == null) {
                return newInstanceTrack(instanceId);
            }
            String mineZoTrackId;
            // Gives the feed builder "" rather than null, for example when a note has no track id
            // yet.
            if (trackId == null) {
                mineZoTrackId = "";
            } else {
                mineZoTrackId = trackId;
            }
            EventTracker result = newFeedTrack(instanceId, noteFeed, src, index, mineZoTrackId, false);
            result.configureRequest(new ToggleScoreAction(likeState, newStylePageTopMarginTop, src));
            return result;
        }


        @NonNull
        public EventTracker newFeedTrack(String instanceId, NoteFeed noteFeed,
                                         @NonNull String src, int index, String trackId, boolean saved) {
            // The build order is: instance data first, then the feed request from withFeed, then
            // the app position, and last the app index from PositionIncrementAction. index feeds
            // both the position and the index. Callers add their own event and extra sections on
            // top of this.
            return withIndex(
                    withPosition(
                            withFeed(newInstanceTrack(instanceId), noteFeed, src, trackId, saved),
                            index), index);
        }

        /**
         * NoteCommentTrack (the comment item) is set here as a default event. trackCommentShow and
         * trackCommentLayerShow configure their own event after it.
         */
        @NonNull
        public EventTracker newCommentTrack(String trackId, String noteId, String noteType, String authorId, int index,
                                            String instancedId, CommentPageState commentTrackData) {
            EventTracker eventTracker = new EventTracker();
            eventTracker.configureApp(new IndexPlusOneTrack(index));
            // commentTrackData goes to the comment section here through CommentDataTrack;
            // trackCommentShow configures that section again with CommentShowDataTrack.
            eventTracker.configureComment(new CommentDataTrack(commentTrackData));
            eventTracker.configureRequest(new CommentNoteTrack(noteId, noteType, authorId, trackId));
            eventTracker.configureData(new VideoFeedIdTracker(instancedId));
            eventTracker.configureEvent(NoteCommentTrack.INSTANCE);
            return eventTracker;

        }

        public void trackCommentShow(String trackId, @NonNull String noteId, @NonNull String noteType, @NonNull String authorId,
                                     int index, @NonNull String instancedId, @NonNull CommentPageState commentTrackData) {
            EventTracker eventTracker = newCommentTrack(trackId, noteId, noteType, authorId, index, instancedId, commentTrackData);
            // Configured after newCommentTrack's CommentDataTrack, so the comment section is set
            // twice, and CommentShowTrack follows the default NoteCommentTrack in the event
            // section.
            eventTracker.configureComment(new CommentShowDataTrack(commentTrackData));
            eventTracker.configureSdk(new CommentShowSdkTrack(commentTrackData));
            eventTracker.configureEvent(CommentShowTrack.INSTANCE);
            eventTracker.track();
        }

        public void trackCommentLayerShow(String trackId, @NonNull String noteId, @NonNull String noteType, @NonNull String authorId,
                                          int index, @NonNull String instancedId, @NonNull CommentPageState commentTrackData) {
            EventTracker eventTracker = newCommentTrack(trackId, noteId, noteType, authorId, index, instancedId, commentTrackData);
            // Keeps the base CommentDataTrack and adds no sdk section; only the event differs from
            // the default.
            eventTracker.configureEvent(CommentLayerShowTrack.INSTANCE);
            eventTracker.track();
        }

        public void trackCommentClick(int index, @NonNull String instanceId, @NonNull String trackId, @NonNull NoteFeed note,
                                      @NonNull String src, boolean saved, @NonNull CommentPageState commentTrackData) {
            // Uses the feed layers rather than newCommentTrack: saved reaches the feed builder and
            // commentTrackData the comment section through CommentClickDataTrack.
            EventTracker eventTracker = newFeedTrack(instanceId, note, src, index, trackId, saved);
            eventTracker.configureEvent(CommentClickTrack.INSTANCE);
            eventTracker.configureComment(new CommentClickDataTrack(commentTrackData));
            eventTracker.track();
        }

        /**
         * The comment page opened from the note at index; source and noteType go where
         * trackCommentClick takes the instance id and the source.
         */
        public void trackNoteOpen(int index, @NonNull String source, @NonNull String trackId, @NonNull NoteFeed note,
                                  @NonNull String noteType) {
            // With source "explore" and noteType "video", the instance data carries "explore" and
            // the feed builder gets "video" as its src.
            EventTracker eventTracker = newFeedTrack(source, note, noteType, index, trackId, false);
            eventTracker.configureEvent(CommentClickTrack.INSTANCE);
            eventTracker.track();
        }

        /**
         * A comment sent from the comment page opened on the note at index; exposure marks the
         * first one sent while no guide was showing.
         */
        public void trackCommentExpose(int index, @NonNull String source, @NonNull String trackId, @NonNull NoteFeed note,
                                       @NonNull String noteType, boolean exposure, @NonNull CommentPageState commentTrackData) {
            // exposure is passed in newFeedTrack's saved slot, so it ends up in the feed builder
            // rather than in a section of its own.
            EventTracker eventTracker = newFeedTrack(source, note, noteType, index, trackId, exposure);
            eventTracker.configureEvent(CommentSendTrack.INSTANCE);
            eventTracker.configureComment(new CommentDataTrack(commentTrackData));
            eventTracker.track();
        }

        /**
         * A tap on the follow button of the author of the note at index; guideShown and fromLead
         * say whether a guide or the note's follow lead was showing.
         */
        public void trackFollowClick(int index, @NonNull String instanceId, @NonNull String trackId, @NonNull NoteFeed note,
                                     @NonNull String src, boolean guideShown, boolean fromLead) {
            // AuthorFollowTrack gets true, false and the or of the two guide flags: guideShown
            // false with fromLead true still passes true.
            EventTracker eventTracker = newFeedTrack(instanceId, note, src, index, trackId, false);
            eventTracker.configureEvent(new AuthorFollowTrack(true, false, guideShown || fromLead));
            eventTracker.track();
        }

        /** The follow or unfollow of the author of the note at index, once the server took it. */
        public void trackFollowExpose(int index, @NonNull String instanceId, @NonNull String trackId, @NonNull NoteFeed note,
                                      boolean followed, @NonNull String src, boolean guideShown, boolean fromLead) {
            EventTracker eventTracker = newFeedTrack(instanceId, note, src, index, trackId, false);
            // followed gives the state and the second flag is true here, where trackFollowClick
            // passes false.
            eventTracker.configureEvent(new AuthorFollowTrack(followed, true, guideShown || fromLead));
            eventTracker.track();
        }

        @NonNull
        public EventTracker withIndex(EventTracker tracker, int index) {
            tracker.configureApp(new PositionIncrementAction(index));
            return tracker;
        }

        @NonNull
        public EventTracker withPosition(EventTracker tracker, int index) {
            tracker.configureApp(new PositionAction(index));
            return tracker;
        }

        @NonNull
        public EventTracker withFeed(EventTracker tacker, NoteFeed noteFeed, String src, String tracker, final boolean saved) {
            tacker.configureRequest(new NoteActionFullBuilder(noteFeed, tracker, src, saved));
            return tacker;
        }

        /**
         * Adds the like click tag (LikeNoteImageTrack) to the event and returns the same tracker for chaining.
         */
        @NonNull
        public EventTracker withFlags(EventTracker tacker, boolean bState, boolean first) {
            tacker.configureEvent(new LikeNoteImageTrack(bState, first));
            return tacker;

        }

        /**
         * Maps the topic kind of a tag item to a TrackSource; kinds other than the three listed
         * give DEFAULT_11. tagName must not be null, as a switch on a null enum throws
         * NullPointerException.
         */
        public TrackSource toTopicTag(VideoTopicItemViewBinder.TopicType tagName) {

            switch (tagName) {
                case TOPIC:
                    return TrackSource.tag_huati;
                case POSITION:
                    return TrackSource.tag_poi;
                case COOPERATION:
                    return TrackSource.tag_brand;
                default:
                    return TrackSource.DEFAULT_11;
            }
        }


        /**
         * bizType 0, 1 and 2 map to voucher, discount and exchange; any other value, negative ones
         * included, gives DEFAULT_54.
         */
        public CouponDiscountType toCouponType(int bizType) {
            if (bizType == 0) {
                return CouponDiscountType.MALL_COUPON_DISCOUNT_TYPE_VOUCHER;
            } else if (bizType == 1) {
                return CouponDiscountType.MALL_COUPON_DISCOUNT_TYPE_DISCOUNT;
            } else if (bizType == 2) {
                return CouponDiscountType.MALL_COUPON_DISCOUNT_TYPE_EXCHANGE;
            } else {
                return CouponDiscountType.DEFAULT_54;
            }
        }


        @NonNull
        public NnsType toNnsType(int stepType) {
            switch (stepType) {
                case 101:
                    return NnsType.NNS_TYPE_FILTER;
                case 102:
                    return NnsType.NNS_TYPE_MUSIC;
                case 103:
                    return NnsType.NNS_TYPE_PROPS;
                case 104:
                    return NnsType.NNS_TYPE_TEMPLATE;
                case 105:
                    return NnsType.NNS_TYPE_SEGMENT;
                case 201:
                case 202:
                case 203:
                    return NnsType.NNS_TYPE_BRIDGE;
                case 301:
                    return NnsType.NNS_TYPE_LEADS;
                case 302:
                    return NnsType.NNS_TYPE_LOTTERY;
                case 401:
                    return NnsType.NNS_TYPE_ACTIVITY;
                default:
                    return NnsType.UNRECOGNIZED;
            }
        }

        /**
         * bState goes to BoolTapTrack in the event section and saved to the feed builder; nothing
         * else is added.
         */
        public void trackBoolTap(boolean bState, NoteFeed noteFeed, String trackId, int index, String instanceId, String src, boolean saved) {
            EventTracker eventTracker = newFeedTrack(instanceId, noteFeed, src, index, trackId, saved);
            eventTracker.configureEvent(new BoolTapTrack(bState));
            eventTracker.track();
        }

        /**
         * Same as trackBoolTap with BoolShowTrack.
         */
        public void trackBoolShow(boolean bState, NoteFeed noteFeed, String trackId, int index, String instanceId, String src, boolean saved) {
            EventTracker eventTracker = newFeedTrack(instanceId, noteFeed, src, index, trackId, saved);
            eventTracker.configureEvent(new BoolShowTrack(bState));
            eventTracker.track();
        }

        public void trackBoolFlagTap(boolean bState, NoteFeed noteFeed, String trackId, int index, String instanceId, String src, boolean first, boolean saved) {
            EventTracker eventTracker = newFeedTrack(instanceId, noteFeed, src, index, trackId, saved);
            // The like click tag is configured before BoolFlagTapTrack, and both go through
            // configureEvent.
            withFlags(eventTracker, bState, first);
            eventTracker.configureEvent(new BoolFlagTapTrack(bState, first));
            eventTracker.track();
        }

        /**
         * first is given only to withFlags; BoolFlagsShowTrack takes bState alone.
         */
        public void trackBoolFlagsShow(boolean bState, NoteFeed noteFeed, String trackId, int index, String instanceId, String src, boolean first, boolean saved) {
            EventTracker eventTracker = newFeedTrack(instanceId, noteFeed, src, index, trackId, saved);
            withFlags(eventTracker, bState, first);
            eventTracker.configureEvent(new BoolFlagsShowTrack(bState));
            eventTracker.track();
        }

        /**
         * bState is passed straight to MuteChangeTrack; the feed layers come from newFeedTrack
         * with saved false.
         */
        public void trackMuteChange(int index, boolean bState, @NonNull String instanceId, @NonNull String trackId, @NonNull NoteFeed note, @NonNull String src) {
            EventTracker eventTracker = newFeedTrack(instanceId, note, src, index, trackId, false);
            eventTracker.configureEvent(new MuteChangeTrack(bState));
            eventTracker.track();
        }

        /**
         * Also reached through the five-argument track overload at the end, which only reorders
         * the parameters.
         */
        public void trackNoteAction(int index, @NonNull String instanceId, @NonNull String trackId, @NonNull NoteFeed note, @NonNull String src) {
            EventTracker eventTracker = newFeedTrack(instanceId, note, src, index, trackId, false);
            eventTracker.configureEvent(NoteActionTrack.INSTANCE);
            eventTracker.track();
        }

        public void trackNoteStay(int index, @NonNull String trackId, @NonNull NoteFeed note, @NonNull String instanceId, @NonNull String src) {
            EventTracker eventTracker = newFeedTrack(instanceId, note, src, index, trackId, false);
            eventTracker.configureEvent(NoteStayTrack.INSTANCE);
            eventTracker.track();
        }

        public void trackNoteDetailClick(int index, @NonNull String trackId, @NonNull NoteFeed note, @NonNull String instanceId, @NonNull String src) {
            EventTracker eventTracker = newFeedTrack(instanceId, note, src, index, trackId, false);
            eventTracker.configureEvent(NoteDetailClickTrack.INSTANCE);
            eventTracker.track();
        }

        /**
         * liked and the note go to the event section and the note again to the sdk section; saved
         * reaches the feed builder. The overload with liked first also adds the like tag through
         * withFlags.
         */
        public void trackLikeClick(int index, @NonNull String instanceId, @NonNull String trackId, @NonNull NoteFeed note,
                                   @NonNull String src, boolean saved, boolean liked) {
            EventTracker eventTracker = newFeedTrack(instanceId, note, src, index, trackId, saved);
            eventTracker.configureEvent(new LikeClickTrack(liked, note));
            eventTracker.configureSdk(new LikeClickNoteTrack(note));
            eventTracker.track();
        }

        /**
         * flag rides with collected in CollectClickTrack and the note goes to the sdk section; the
         * seven-argument overload further down passes guideShown as flag and false as saved.
         */
        public void trackCollectClick(int index, @NonNull String instanceId, @NonNull String trackId, @NonNull NoteFeed note,
                                      boolean flag, @NonNull String src, boolean saved, boolean collected) {
            EventTracker eventTracker = newFeedTrack(instanceId, note, src, index, trackId, saved);
            eventTracker.configureEvent(new CollectClickTrack(collected, note, flag));
            eventTracker.configureSdk(new CollectClickNoteTrack(note));
            eventTracker.track();
        }

        /**
         * Sends the same NoteNnsTrack event as trackUserNextStep but from a bare tracker: nnsName
         * with index in app, noteId in request and id in data through VideoFeedSourceTrack.
         */
        public void trackNextStepShow(int index, String nnsName, @NonNull String noteId, String id) {
            EventTracker eventTracker = new EventTracker();
            eventTracker.configureApp(new NextStepNameTrack(index, nnsName));
            eventTracker.configureRequest(new NoteFeedIdTrack(noteId));
            eventTracker.configureData(new VideoFeedSourceTrack(id));
            eventTracker.configureEvent(NoteNnsTrack.INSTANCE);
            eventTracker.track();
        }

        /**
         * Same layout as trackNextStepShow with the entry builders and NextStepEntryClickTrack.
         */
        public void trackNextStepEntryClick(int index, String nnsName, @NonNull String noteId, String id) {
            EventTracker eventTracker = new EventTracker();
            eventTracker.configureApp(new NextStepEntryNameTrack(index, nnsName));
            eventTracker.configureRequest(new NextStepEntryNoteTrack(noteId));
            eventTracker.configureData(new VideoFeedSourceTrack(id));
            eventTracker.configureEvent(NextStepEntryClickTrack.INSTANCE);
            eventTracker.track();
        }

        /**
         * countDownType and duration go to the app section after newFeedTrack's position actions;
         * index is also given to the event.
         */
        public void trackCountdown(int index, @NonNull String instanceId, @NonNull String trackId, @NonNull NoteFeed note, @NonNull String src, String countDownType, int duration) {
            EventTracker eventTracker = newFeedTrack(instanceId, note, src, index, trackId, false);
            eventTracker.configureApp(new CountdownTrack(countDownType, duration));
            eventTracker.configureEvent(new CountdownIndexTrack(index));
            eventTracker.track();
        }

        /**
         * anInt rides in LayoutSwitchTrack with the old and new layout names; instanceTrackId is
         * newFeedTrack's instance.
         */
        public void trackLayoutSwitch(int index, @NonNull String instanceTrackId, @NonNull String trackId, @NonNull NoteFeed note, @NonNull String src, String oldLayout, String newLayout, int anInt) {
            EventTracker eventTracker = newFeedTrack(instanceTrackId, note, src, index, trackId, false);
            eventTracker.configureApp(new LayoutSwitchTrack(oldLayout, newLayout, anInt));
            eventTracker.configureEvent(new LayoutSwitchIndexTrack(index));
            eventTracker.track();
        }


        /**
         * layoutRatio goes to the request section through RatioTrack after withFeed's builder; the
         * layout names go to app.
         */
        public void trackLayoutChange(int index, @NonNull String instanceId, @NonNull String trackId, @NonNull NoteFeed note, @NonNull String src, String oldLayout, String newLayout, float layoutRatio) {
            EventTracker eventTracker = newFeedTrack(instanceId, note, src, index, trackId, false);
            eventTracker.configureApp(new LayoutChangeTrack(oldLayout, newLayout));
            eventTracker.configureRequest(new RatioTrack(layoutRatio));
            eventTracker.configureEvent(new LayoutChangeIndexTrack(index));
            eventTracker.track();
        }


        /**
         * bannerId goes to the app section and index to the event, on top of the feed layers.
         */
        public void trackBannerShow(int index, @NonNull String instanceId, @NonNull String trackId, @NonNull NoteFeed note, @NonNull String src, String bannerId) {
            EventTracker eventTracker = newFeedTrack(instanceId, note, src, index, trackId, false);
            eventTracker.configureApp(new BannerIdTrack(bannerId));
            eventTracker.configureEvent(new BannerIndexTrack(index));
            eventTracker.track();
        }


        /**
         * FloatPairTrack takes endTime before startTime, the reverse of this method's parameters,
         * so a drag from 10.0 to 4.0 passes 4.0 first; keep that order when changing either side.
         */
        public void trackProgress(int index, @NonNull String instanceId, @NonNull String trackId, @NonNull NoteFeed note, @NonNull String src, float startTime, float endTime, String playerId) {
            EventTracker eventTracker = newFeedTrack(instanceId, note, src, index, trackId, false);
            eventTracker.configureEvent(NoteVideoDragTrack.INSTANCE);
            eventTracker.configureRequest(new FloatPairTrack(endTime, startTime));
            eventTracker.configureSdk(new ProgressNoteTrack(note));
            eventTracker.configureApp(new ProgressPlayerTrack(playerId));
            eventTracker.track();

        }

        /**
         * Same argument order as trackProgress: FloatPairSimpleTrack also gets endTime first.
         */
        public void trackProgressEnd(int index, @NonNull String instanceId, @NonNull String trackId, @NonNull NoteFeed note, @NonNull String src, float startTime, float endTime, String playerId) {
            EventTracker eventTracker = newFeedTrack(instanceId, note, src, index, trackId, false);
            eventTracker.configureEvent(ProgressEndTrack.INSTANCE);
            eventTracker.configureRequest(new FloatPairSimpleTrack(endTime, startTime));
            eventTracker.configureSdk(new ProgressEndNoteTrack(note));
            eventTracker.configureApp(new ProgressEndPlayerTrack(playerId));
            eventTracker.track();
        }

        /**
         * src fills the data section through VideoFeedPageAction instead of a page instance id;
         * index, note and playerId go together in app, and no feed request builder is set.
         */
        public void trackPlayerClick(int index, @NonNull String src, @NonNull String playerId, @NonNull NoteFeed note) {
            EventTracker eventTracker = new EventTracker();
            eventTracker.configureApp(new PlayerPositionTrack(index, note, playerId));
            eventTracker.configureRequest(new PlayerNoteTrack(note));
            eventTracker.configureData(new VideoFeedPageAction(src));
            eventTracker.configureEvent(PlayerClickTrack.INSTANCE);
            eventTracker.track();
        }

        /**
         * Same layout as trackPlayerClick with the show builders.
         */
        public void trackPlayerShow(int index, @NonNull String src, @NonNull String playerId, @NonNull NoteFeed note) {
            EventTracker eventTracker = new EventTracker();
            eventTracker.configureApp(new PlayerShowPositionTrack(index, note, playerId));
            eventTracker.configureRequest(new PlayerShowNoteTrack(note));
            eventTracker.configureData(new VideoFeedPageAction(src));
            eventTracker.configureEvent(PlayerShowTrack.INSTANCE);
            eventTracker.track();
        }

        /**
         * musicId is passed in newFeedTrack's instanceId slot, so the instance data carries the
         * music id; it also reaches the app, user and music sections, while the note alone goes to
         * battery.
         */
        public void trackMusicClick(int position, @NonNull String musicId, @NonNull NoteFeed note, @NonNull String src, @NonNull String trackId) {
            EventTracker eventTracker = newFeedTrack(musicId, note, src, position, trackId, false);
            eventTracker.configureBattery(new MusicNoteTrack(note));
            eventTracker.configureApp(new MusicIdTrack(note, musicId));
            eventTracker.configureUser(new MusicIdUserTrack(note, musicId));
            eventTracker.configureMusic(new MusicStringTrack(musicId));
            eventTracker.configureEvent(NoteMusicClickAction.INSTANCE);
            eventTracker.track();

        }

        /**
         * As in trackMusicClick, musicId stands in newFeedTrack's instanceId slot; only the music
         * section and the event are added.
         */
        public void trackMusicImpression(int position, @NonNull String musicId, @NonNull NoteFeed note, @NonNull String src, @NonNull String trackId) {
            EventTracker eventTracker = newFeedTrack(musicId, note, src, position, trackId, false);
            eventTracker.configureMusic(new MusicShowIdTrack(musicId));
            eventTracker.configureEvent(NoteMusicImpressionAction.INSTANCE);
            eventTracker.track();
        }

        /**
         * noteId is passed in newFeedTrack's instanceId slot; nns and nnsId go to the next-step,
         * user and app sections and playerId to timing.
         */
        public void trackNextStepClick(int position, @NonNull NoteNextStep nns, @NonNull NoteFeed note, @NonNull String src, @NonNull String trackId, @NonNull String noteId, String playerId, @NonNull String nnsId) {
            EventTracker eventTracker = newFeedTrack(noteId, note, src, position, trackId, false);
            eventTracker.configureEvent(NextStepClickTrack.INSTANCE);
            eventTracker.configureNextStep(new NextStepTypeTracker(nns));
            eventTracker.configureUser(new NextStepClickIdTrack(nns, nnsId));
            eventTracker.configureTiming(new NextStepPlayerTrack(playerId));
            eventTracker.configureApp(new NextStepActionBuilder(nns, nnsId));
            eventTracker.track();
        }


        /**
         * No page instance here: source fills the data section through VideoFeedSourceAction and
         * the tag item the ui section; position goes through IndexIncrementAction.
         */
        public void trackTagClick(int position, @NonNull NoteFeed note, @NonNull String source, @NonNull VideoTopicItemViewBinder.TopicItem tagDetail) {
            EventTracker eventTracker = new EventTracker();
            eventTracker.configureApp(new IndexIncrementAction(position));
            eventTracker.configureRequest(new NoteFeedIdentityBuilder(note));
            eventTracker.configureData(new VideoFeedSourceAction(source));
            eventTracker.configureUi(new TagBinderAction(tagDetail));
            eventTracker.configureEvent(TagClickAction.INSTANCE);
            eventTracker.track();

        }


        /**
         * The sticker trackers share one shape: noteId in newFeedTrack's instanceId slot, playerId
         * in app, sticker id, type, width and content in the sticker section, and the option in
         * user; the vote alone adds voteUserId.
         */
        public void trackStickerVote(int index, @NonNull NoteFeed note, @NonNull String src, @NonNull String trackId,
                                     @NonNull String noteId, @NonNull String playerId, @NonNull String stickerId,
                                     float width, @NonNull String stickerContent,
                                     @NonNull String stickerType, int optionIndex, @NonNull String optionName, @NonNull String voteUserId) {
            EventTracker eventTracker = newFeedTrack(noteId, note, src, index, trackId, false);
            eventTracker.configureEvent(StickerVoteTrack.INSTANCE);
            eventTracker.configureApp(new StickerVotePlayerTrack(playerId));
            eventTracker.configureSticker(new StickerVoteValueTrack(stickerId, stickerType, width, stickerContent));
            eventTracker.configureUser(new StickerVoteOptionTrack(optionIndex, optionName, voteUserId));
            eventTracker.track();
        }

        /**
         * Same shape as trackStickerVote without voteUserId.
         */
        public void trackStickerOptionClick(int index, @NonNull NoteFeed note, @NonNull String src, @NonNull String trackId,
                                            @NonNull String noteId, @NonNull String playerId, @NonNull String stickerId,
                                            float width, @NonNull String stickerContent,
                                            @NonNull String stickerType, int optionIndex, @NonNull String optionName) {
            EventTracker eventTracker = newFeedTrack(noteId, note, src, index, trackId, false);
            eventTracker.configureEvent(StickerOptionClickTrack.INSTANCE);
            eventTracker.configureApp(new StickerOptionClickPlayerTrack(playerId));
            eventTracker.configureSticker(new StickerOptionClickValueTrack(stickerId, stickerType, width, stickerContent));
            eventTracker.configureUser(new StickerOptionClickOptionTrack(optionIndex, optionName));
            eventTracker.track();
        }

        /**
         * Same shape as trackStickerOptionClick with the show builders.
         */
        public void trackStickerOptionShow(int index, @NonNull NoteFeed note, @NonNull String src, @NonNull String trackId,
                                           @NonNull String noteId, @NonNull String playerId, @NonNull String stickerId,
                                           float width, @NonNull String stickerContent,
                                           @NonNull String stickerType, int optionIndex, @NonNull String optionName) {
            EventTracker eventTracker = newFeedTrack(noteId, note, src, index, trackId, false);
            eventTracker.configureEvent(StickerOptionShowTrack.INSTANCE);
            eventTracker.configureApp(new StickerOptionShowPlayerTrack(playerId));
            eventTracker.configureSticker(new StickerOptionShowValueTrack(stickerId, stickerType, width, stickerContent));
            eventTracker.configureUser(new StickerOptionShowOptionTrack(optionIndex, optionName));
            eventTracker.track();
        }

        /**
         * Same shape as trackStickerOptionClick with the result builders.
         */
        public void trackStickerOptionResult(int index, @NonNull NoteFeed note, @NonNull String src, @NonNull String trackId,
                                             @NonNull String noteId, @NonNull String playerId, @NonNull String stickerId,
                                             float width, @NonNull String stickerContent,
                                             @NonNull String stickerType, int optionIndex, @NonNull String optionName) {
            EventTracker eventTracker = newFeedTrack(noteId, note, src, index, trackId, false);
            eventTracker.configureEvent(StickerOptionResultTrack.INSTANCE);
            eventTracker.configureApp(new StickerOptionResultPlayerTrack(playerId));
            eventTracker.configureSticker(new StickerOptionResultValueTrack(stickerId, stickerType, width, stickerContent));
            eventTracker.configureUser(new StickerOptionResultOptionTrack(optionIndex, optionName));
            eventTracker.track();
        }

        /**
         * Takes no option arguments, so the user section is not set.
         */
        public void trackStickerShow(int index, @NonNull NoteFeed note, @NonNull String src, @NonNull String trackId,
                                     @NonNull String noteId, @NonNull String playerId, @NonNull String stickerId,
                                     float width, @NonNull String stickerContent,
                                     @NonNull String stickerType) {
            EventTracker eventTracker = newFeedTrack(noteId, note, src, index, trackId, false);
            eventTracker.configureEvent(ImageVideoStickerImpressionTrack.INSTANCE);
            eventTracker.configureApp(new StickerShowPlayerTrack(playerId));
            eventTracker.configureSticker(new StickerShowValueTrack(stickerId, stickerType, width, stickerContent));
            eventTracker.track();
        }

        /**
         * Sends the second event of trackUserNextStep, which passes its instanceId as noteId and
         * the album id or "" as nnsId; noteId becomes newFeedTrack's instance.
         */
        public void stepLabelTrack(int index, @NonNull NoteNextStep nextStep, @NonNull NoteFeed note,
                                   @NonNull String src, @NonNull String trackId, @NonNull String noteId,
                                   String playerId, @NonNull String nnsId) {
            EventTracker eventTracker = newFeedTrack(noteId, note, src, index, trackId, false);
            eventTracker.configureEvent(NoteNnsTrack.INSTANCE);
            eventTracker.configureNextStep(new NoteNextStepTypeTrack(nextStep));
            eventTracker.configureUser(new NextStepImpressionIdTrack(nextStep, nnsId));
            eventTracker.configureTiming(new NextStepImpressionPlayerTrack(playerId));
            eventTracker.configureApp(new NoteNextStepTrack(nextStep, nnsId));
            eventTracker.track();
        }

        /**
         * Built on newBeanTrack, so no feed request, PositionAction or PositionIncrementAction is
         * set; only the event differs among the three session trackers.
         */
        public void trackVideoSessionShow(@NonNull NoteItemBean noteItemBean, int index, @NonNull String instancedId) {
            EventTracker eventTracker = newBeanTrack(noteItemBean, index, instancedId);
            eventTracker.configureEvent(VideoSessionShowTrack.INSTANCE);
            eventTracker.track();
        }

        public void trackVideoSessionClick(@NonNull NoteItemBean noteItemBean, int index, @NonNull String instancedId) {
            EventTracker eventTracker = newBeanTrack(noteItemBean, index, instancedId);
            eventTracker.configureEvent(VideoSessionClickTrack.INSTANCE);
            eventTracker.track();
        }

        public void trackVideoSessionBubbleShow(@NonNull NoteItemBean noteItemBean, int index, @NonNull String instancedId) {
            EventTracker eventTracker = newBeanTrack(noteItemBean, index, instancedId);
            eventTracker.configureEvent(VideoSessionBubbleShowTrack.INSTANCE);
            eventTracker.track();
        }

        /**
         * Configures battery, app and user again after newNoteTrack put PropChannelTrack,
         * PropIndexTrack and PropIdTrack there, and PropClickTrack follows NoteIndexTrack in the
         * event section.
         */
        public void trackPropClick(@NonNull NoteFeed note, int index, @NonNull String instancedId, @NonNull String propId) {
            EventTracker eventTracker = newNoteTrack(note, index, instancedId, propId);
            eventTracker.configureBattery(new PropClickNoteTrack(note));
            eventTracker.configureApp(new PropClickIdTrack(note, propId));
            eventTracker.configureUser(new PropClickUserTrack(note, propId));
            eventTracker.configureEvent(PropClickTrack.INSTANCE);
            eventTracker.track();
        }

        /**
         * Keeps every section newNoteTrack set and only adds PropShowTrack after NoteIndexTrack.
         */
        public void trackPropShow(@NonNull NoteFeed note, int index, @NonNull String instancedId, @NonNull String propId) {
            EventTracker eventTracker = newNoteTrack(note, index, instancedId, propId);
            eventTracker.configureEvent(PropShowTrack.INSTANCE);
            eventTracker.track();
        }

        // The forms the video feed's controllers call (the collect board's controller, the item's actions, the
        // operate dialog). Each builds on newFeedTrack, or on the member of the same job, with the event
        // lambdas of app.feed.track.

        /** A tap on the like button of the note at index (liked is the state it turns to). */
        public void trackNoteLike(int index, boolean liked, @NonNull String instanceId, @NonNull String trackId,
                                  @NonNull NoteFeed note, @NonNull String src) {
            EventTracker eventTracker = newFeedTrack(instanceId, note, src, index, trackId, false);
            eventTracker.configureEvent(new LikeClickTrack(liked, note));
            eventTracker.track();
        }

        /**
         * A like or unlike tapped on the note at index (first: by a double tap on the content); saved goes to
         * the feed section.
         */
        public void trackLikeClick(boolean liked, @NonNull NoteFeed note, @NonNull String trackId, int index,
                                   @NonNull String instanceId, @NonNull String src, boolean saved, boolean first) {
            EventTracker eventTracker = newFeedTrack(instanceId, note, src, index, trackId, saved);
            // The like tag is configured before LikeClickTrack, the same order trackBoolFlagTap
            // uses.
            withFlags(eventTracker, liked, first);
            eventTracker.configureEvent(new LikeClickTrack(liked, note));
            eventTracker.configureSdk(new LikeClickNoteTrack(note));
            eventTracker.track();
        }

        /** The like or unlike of the note at index, once the server took it (like_api / unlike_api). */
        public void trackNoteDetail(boolean liked, @NonNull NoteFeed note, @NonNull String trackId, int index,
                                    @NonNull String instanceId, @NonNull String src, boolean saved, boolean guideShown) {
            // guideShown takes the withFlags slot that trackLikeClick fills with first, and
            // LikeStateTrack follows the tag in the event section.
            EventTracker eventTracker = newFeedTrack(instanceId, note, src, index, trackId, saved);
            withFlags(eventTracker, liked, guideShown);
            eventTracker.configureEvent(new LikeStateTrack(liked));
            eventTracker.track();
        }

        /** A tap on collect (true) or uncollect of the note at index; guideShown: the collect guide was up. */
        public void trackCollectClick(boolean collect, @NonNull NoteFeed note, @NonNull String trackId, int index,
                                      @NonNull String instanceId, @NonNull String src, boolean guideShown) {
            // Delegates to the eight-argument form: guideShown becomes its flag and saved is
            // false, so collect true gives collected true there.
            trackCollectClick(index, instanceId, trackId, note, guideShown, src, false, collect);
        }

        /** The collect or uncollect of the note at index, once the server took it (fav_api / unfav_api). */
        public void trackCollectResult(boolean collect, @NonNull NoteFeed note, @NonNull String trackId, int index,
                                       @NonNull String instanceId, @NonNull String src, boolean guideShown) {
            // Unlike trackCollectClick it sets no sdk section; the event section is configured
            // twice, with CollectClickTrack and then FavApiStateAction.
            EventTracker eventTracker = newFeedTrack(instanceId, note, src, index, trackId, false);
            eventTracker.configureEvent(new CollectClickTrack(collect, note, guideShown));
            eventTracker.configureEvent(new FavApiStateAction(collect));
            eventTracker.track();
        }

        /** The note shown in full screen. */
        public void trackNoteShow(@NonNull NoteFeed note, int index, String instanceId) {
            // Passes flag as true to the four-argument form.
            trackNoteShow(note, index, true, instanceId);
        }

        /**
         * The follow or unfollow of the author of the note at index, read from the note's user when the
         * event is built. fromEvent (the follow came from another page's event) is not part of the event.
         */
        public void trackNoteExpose(@NonNull NoteFeed note, int index, boolean fromEvent, String instanceId) {
            // Takes the track id from the note and an empty src, so the feed builder gets src ""
            // whatever page the note is on.
            EventTracker eventTracker = newFeedTrack(instanceId, note, "", index, note.getTrackId(), false);
            eventTracker.configureEvent(new FollowStateBuilder(note, index));
            eventTracker.track();
        }

        /**
         * The author's follow state once the server took it; guideShown and fromLead as for trackFollowClick,
         * fromEvent as for trackNoteExpose.
         */
        public void trackFollowResult(int index, @NonNull String instanceId, @NonNull String trackId, @NonNull NoteFeed note,
                                      boolean fromEvent, @NonNull String src, boolean guideShown, boolean fromLead) {
            // The follow flag is read from note.getUser() when this runs; a note without a user
            // would throw NullPointerException here.
            EventTracker eventTracker = newFeedTrack(instanceId, note, src, index, trackId, false);
            eventTracker.configureEvent(new AuthorFollowTrack(note.getUser().isFollowed(), true, guideShown || fromLead));
            eventTracker.track();
        }

        /** A tap on follow before the request goes out, in the form the collect board calls it. */
        public void trackFollowExpose(int index, @NonNull String instanceId, @NonNull String trackId, @NonNull NoteFeed note,
                                      @NonNull String src, boolean guideShown, boolean fromLead) {
            // Delegates to trackFollowClick, so the event carries true and false with the or of
            // the guide flags.
            trackFollowClick(index, instanceId, trackId, note, src, guideShown, fromLead);
        }

        /** The follow lead shown at the end of the video of the note at index. */
        public void trackLeadExpose(int index, @NonNull NoteFeed note, String instanceId) {
            // Like trackNoteExpose, it takes the track id from the note and passes "" as src.
            EventTracker eventTracker = newFeedTrack(instanceId, note, "", index, note.getTrackId(), false);
            eventTracker.configureEvent(new FollowGuideTracker(index));
            eventTracker.track();
        }

        /** A tap on the live badge of the author of the note at index. */
        public void trackLiveTap(@NonNull NoteFeed note, int index, String instanceId) {
            // Passes "" as src and the note's own track id; the live section gets the author's
            // live state from note.getUser().getLive().
            EventTracker eventTracker = newFeedTrack(instanceId, note, "", index, note.getTrackId(), false);
            eventTracker.configureEvent(LiveAnchorClickAction.INSTANCE);
            eventTracker.configureLive(new LiveStateClickUserTrack(note.getUser().getLive()));
            eventTracker.track();
        }

        /** The author's live state seen on the note at index (extra: the note's track extra). */
        public void trackLiveNote(@NonNull NoteFeed note, @NonNull String instanceId, @NonNull String trackId, int index,
                                  @NonNull String src, @NonNull UserLiveState liveState, String extra) {
            // extra is handed on in trackLiveState's playerId slot, so it lands in
            // LiveStatePlayerTrack in the timing section.
            trackLiveState(note, instanceId, trackId, index, src, liveState, extra);
        }

        /** A music tag tapped on the note at position. */
        public void trackMusicTap(int position, @NonNull String musicId, @NonNull NoteFeed note, @NonNull String src,
                                  @NonNull String trackId) {
            // Delegates unchanged to trackMusicClick.
            trackMusicClick(position, musicId, note, src, trackId);
        }

        /** The music page opened from a music tag of the note at position; a tag without id counts as "". */
        public void trackMusicShow(int position, @Nullable String musicId, @NonNull NoteFeed note, @NonNull String src,
                                   @NonNull String trackId) {
            trackMusicImpression(position, musicId != null ? musicId : "", note, src, trackId);
        }

        /** A topic, place or brand tag tapped on the note at position of the page of instanceId. */
        public void trackTopicTap(int position, @NonNull NoteFeed note, String instanceId,
                                  @NonNull VideoTopicItemViewBinder.TopicItem tag) {
            // Starts from newInstanceTrack, so unlike trackTagClick the data section holds the
            // page instance; position goes through IndexIncrementAction rather than newFeedTrack's
            // position actions.
            EventTracker eventTracker = newInstanceTrack(instanceId);
            eventTracker.configureApp(new IndexIncrementAction(position));
            eventTracker.configureRequest(new NoteFeedIdentityBuilder(note));
            eventTracker.configureUi(new TopicBinderAction(tag));
            eventTracker.configureEvent(TagClickAction.INSTANCE);
            eventTracker.track();
        }

        /** A new-product tag tapped: the note's next step picked from its tag. */
        public void trackNextStepPick(@NonNull String instanceId, @NonNull String src, @NonNull NoteFeed note,
                                      @NonNull String trackId, int index) {
            // index goes to NoteNnsClickTabTrack and NextStepAction besides newFeedTrack's own
            // position actions; NextStepPickTypeTrack takes the note.
            EventTracker eventTracker = newFeedTrack(instanceId, note, src, index, trackId, false);
            eventTracker.configureEvent(new NoteNnsClickTabTrack(index));
            eventTracker.configureApp(new NextStepAction(index, note, src));
            eventTracker.configureNextStep(new NextStepPickTypeTrack(note));
            eventTracker.track();
        }

        /** A video started, in the collect board's form: goodsTrackId is the note's goods ad, or null. */
        public void trackVideoStart(@NonNull String instanceId, @NonNull String src, @NonNull NoteFeed note,
                                    @NonNull String trackId, int index, String goodsTrackId) {
            // Unlike the long trackVideoStart it writes no log and sets no latency or player
            // sections; goodsTrackId, possibly null, goes to NullableTextGoodsAdsAction in the ads
            // section.
            EventTracker eventTracker = newFeedTrack(instanceId, note, src, index, trackId, false);
            eventTracker.configureEvent(new VideoStartBuilder(index));
            eventTracker.configureAds(new NullableTextGoodsAdsAction(goodsTrackId));
            eventTracker.track();
        }

        /** A video played to its end, in the collect board's form. */
        public void trackVideoEnd(@NonNull String instanceId, @NonNull String src, @NonNull NoteFeed note,
                                  @NonNull String trackId, int index) {
            // Unlike the long trackVideoEnd it writes no log and sets no duration or player
            // sections.
            EventTracker eventTracker = newFeedTrack(instanceId, note, src, index, trackId, false);
            eventTracker.configureEvent(new VideoEndBuilder(index));
            eventTracker.track();
        }

        /** A video started again after its end. */
        public void trackVideoReplay(@NonNull String instanceId, @NonNull String src, @NonNull NoteFeed note,
                                     @NonNull String trackId, int index) {
            // index goes to NoteVideoReplayTrack in the event section on top of the feed layers.
            EventTracker eventTracker = newFeedTrack(instanceId, note, src, index, trackId, false);
            eventTracker.configureEvent(new NoteVideoReplayTrack(index));
            eventTracker.track();
        }

        /** The goods of a video shown on its progress bar. */
        public void trackGoodsExpose(@NonNull String instanceId, @NonNull String src, @NonNull NoteFeed note,
                                     @NonNull String trackId, int index) {
            // Uses the goods item type with an impression and no ads id in the event.
            EventTracker eventTracker = newFeedTrack(instanceId, note, src, index, trackId, false);
            eventTracker.configureEvent(new VideoTagTrack(ItemType.mall_goods, ActionType.impression, null));
            eventTracker.track();
        }

        /** The goods on a video's progress bar tapped; goodsTrackId is their ad's, or null. */
        public void trackProgressGoodsTap(@NonNull String instanceId, @NonNull String src, @NonNull NoteFeed note,
                                          @NonNull String trackId, int index, String goodsTrackId) {
            EventTracker eventTracker = newFeedTrack(instanceId, note, src, index, trackId, false);
            // The event's ads slot stays null while goodsTrackId goes to the ads section through
            // GoodsAdsTrack.
            eventTracker.configureEvent(new VideoTagTrack(ItemType.mall_goods, ActionType.click, null));
            eventTracker.configureAds(new GoodsAdsTrack(goodsTrackId));
            eventTracker.track();
        }

        /** The progress bar dragged from startTime to endTime (seconds). */
        public void trackProgressTap(int index, @NonNull String instanceId, @NonNull String trackId, @NonNull NoteFeed note,
                                     @NonNull String src, float startTime, float endTime, String playerId) {
            // Delegates unchanged, so the request section gets endTime first as trackProgress
            // arranges.
            trackProgress(index, instanceId, trackId, note, src, startTime, endTime, playerId);
        }

        /**
         * The note's video left for its segmented page (type, e.g. "segment") after playedTime seconds.
         */
        public void trackNoteSkip(int index, @NonNull String instanceId, @NonNull String trackId, @NonNull NoteFeed note,
                                  @NonNull String src, String playerId, String type, float playedTime) {
            // type and index go to SegmentStringTrack, playedTime to FloatValueTrack in request,
            // and playerId to timing through NextStepPlayerTrack, the builder trackNextStepClick
            // also uses.
            EventTracker eventTracker = newFeedTrack(instanceId, note, src, index, trackId, false);
            eventTracker.configureEvent(new VideoSegmentClickTrack(index));
            eventTracker.configureApp(new SegmentStringTrack(type, index));
            eventTracker.configureRequest(new FloatValueTrack(playedTime));
            eventTracker.configureTiming(new NextStepPlayerTrack(playerId));
            eventTracker.track();
        }

        /** The not-interested layer opened on the note targetId at position of the page pageId. */
        public void trackNoteInfo(String trackId, String pageId, int position, @NonNull String targetId, String instanceId) {
            // pageId is configured on the data section after newInstanceTrack already put
            // instanceId there; targetId and trackId go to request and position to
            // IndexIncrementAction.
            EventTracker eventTracker = newInstanceTrack(instanceId);
            eventTracker.configureApp(new IndexIncrementAction(position));
            eventTracker.configureRequest(new NoteTrackIdTrack(targetId, trackId));
            eventTracker.configureData(new VideoFeedSourceTrack(pageId));
            eventTracker.configureEvent(NoteNotInterestedTrack.INSTANCE);
            eventTracker.track();
        }

        /** The bug-feedback option picked in the operate dialog on the note at position of the page of instanceId. */
        public void trackVideoFeedback(@NonNull NoteItemBean note, int position, String instanceId) {
            // Built on newBeanTrack, so the bean, position and instance sections match the session
            // trackers.
            EventTracker eventTracker = newBeanTrack(note, position, instanceId);
            eventTracker.configureEvent(NoteFeedbackTrackBuilder.INSTANCE);
            eventTracker.track();
        }

        /** The operate dialog opened on the note at index (src: the page's note type). */
        public void track(@NonNull NoteFeed note, @NonNull String trackId, int index, @NonNull String instanceId,
                          @NonNull String src) {
            // Sends the same event as trackNoteAction; only the parameter order differs.
            trackNoteAction(index, instanceId, trackId, note, src);
        }

        /**
         * Immutable pair of floats serialised by Gson under the names start and end; equality and
         * hashing follow the two values.
         */
        public static final class SpeedChannelTabName {
            @SerializedName("start")
            public final float start;
            @SerializedName("end")
            public final float end;

            public SpeedChannelTabName(float start, float end) {
                this.start = start;
                this.end = end;
            }

            @Override
            public boolean equals(Object other) {
                // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0,
                // unlike ==, and it agrees with Float.hashCode, so equal objects always hash
                // alike.
                if (this != other) {
                    if (other instanceof SpeedChannelTabName) {
                        SpeedChannelTabName tabName = (SpeedChannelTabName) other;
                        if (Float.compare(start, tabName.start) == 0 && Float.compare(end, tabName.end) == 0) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                // Combines the two hashes with multiplier 31; the int arithmetic wraps on
                // overflow, which only changes the hash value.
                return Float.hashCode(start) * 31 + Float.hashCode(end);
            }

            @Override
            public String toString() {
                // start 1.5 and end 3.0 print SpeedChannelTabName(start=1.5, end=3.0).
                return "SpeedChannelTabName(start=" + start + ", end=" + end + ")";
            }
        }

        /**
         * Mutable holder of four long timings serialised by Gson under the given names; the fields
         * are public and not final, so callers may change them after construction.
         */
        public static final class PlayLatencyInfo {
            @SerializedName("video_click_play_latency")
            public long videoClickPlayLatency;
            @SerializedName("apiTime")
            public long apiTime;
            @SerializedName("playerPrepareTime")
            public long playerPrepareTime;
            @SerializedName("routerTime")
            public long routerTime;

            public PlayLatencyInfo(long videoClickPlayLatency, long apiTime, long playerPrepareTime, long routerTime) {
                this.videoClickPlayLatency = videoClickPlayLatency;
                this.apiTime = apiTime;
                this.playerPrepareTime = playerPrepareTime;
                this.routerTime = routerTime;
            }

            // the remaining timings default to the values recorded by VideoLaunchTimer
            public PlayLatencyInfo(long videoClickPlayLatency) {
                // Each VideoLaunchTimer getter is called once when the object is built, so later
                // changes there do not reach an existing instance.
                this(videoClickPlayLatency, VideoLaunchTimer.getApiTime(), VideoLaunchTimer.getPlayerPrepareTime(),
                        VideoLaunchTimer.getRouterTime());
            }
        }

    }
}
