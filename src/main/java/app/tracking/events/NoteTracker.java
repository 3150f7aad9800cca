/*
 * Records tracking events for notes, tags, live cards, search words, links and user tabs. Each
 * public method first null-checks its String or list arguments, so a null throws before any
 * EventTracker exists. It then creates a fresh EventTracker and gives it one Function1
 * configurator per section (app, request, tag, Js, network info, timing, vitals, data, event),
 * each capturing that method's arguments. track() is always called last. The only shared state is
 * the static sourceIndex. PositionAction reads it each time it runs, so for trackNoteTagCancel it
 * must be set through setSourceIndex before the call.
 */
package app.tracking.events;

import android.annotation.SuppressLint;

import java.util.ArrayList;

import app.tracker.event.EventTracker;

import kotlin.jvm.internal.Intrinsics;

@SuppressLint("ClassTooLong")
public final class NoteTracker {
    public static final NoteTracker INSTANCE = new NoteTracker();

    // Subtracted from card positions when they are reported
    public static int sourceIndex = 0;

    /**
     * Instance accessor for the static field. PositionAction calls it through NoteTracker.INSTANCE
     * on every run, so it reads the current value rather than the value at construction.
     */
    public final int getSourceIndex() {
        return sourceIndex;
    }

    /**
     * Overwrites the shared value used by every later PositionAction run; nothing here resets it.
     * Example: after setSourceIndex(3), a position argument of 4 is reported as 4 + 1 - 3 = 2.
     */
    public final void setSourceIndex(int i) {
        sourceIndex = i;
    }


    /**
     * Note-tag click. i and i2 go together to the app configurator, noteId alone to request, and
     * tagCardId with tagName to tag. The data section uses QuabeToOnlyShared, which several other
     * methods also pass, so changing that singleton changes them too.
     */
    public final void trackNoteTagClick(int i, int i2, String noteId, String tagCardId, String tagName) {
        Intrinsics.checkParameterIsNotNull(noteId, "noteId");
        Intrinsics.checkParameterIsNotNull(tagCardId, "tagCardId");
        Intrinsics.checkParameterIsNotNull(tagName, "tagName");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new IndexPairOffset(i, i2));
        eventTracker.configureRequest(new VideoNoteWithString(noteId));
        eventTracker.configureTag(new ValuePairSetter(tagCardId, tagName));
        eventTracker.configureData(QuabeToOnlyShared.INSTANCE);
        eventTracker.configureEvent(NoteClickTrack.INSTANCE);
        eventTracker.track();
    }


    /**
     * Takes the same arguments and fills the same four sections as trackNoteTagShow and
     * trackNoteTagCancel, but uses different configurators. The parameters arrive as noteType,
     * noteId, but NoteCodeLogger receives them as noteId, noteType.
     */
    public final void trackNoteTagExpose(int i, int i2, String noteType, String noteId, String tagCardId, String tagName) {
        Intrinsics.checkParameterIsNotNull(noteType, "noteType");
        Intrinsics.checkParameterIsNotNull(noteId, "noteId");
        Intrinsics.checkParameterIsNotNull(tagCardId, "tagCardId");
        Intrinsics.checkParameterIsNotNull(tagName, "tagName");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new IndexPairOffsetSetter(i, i2));
        eventTracker.configureRequest(new NoteCodeLogger(noteId, noteType));
        eventTracker.configureTag(new ValuePairSetter(tagCardId, tagName));
        eventTracker.configureData(QuabeToOnlyNoteTagExpose.INSTANCE);
        eventTracker.configureEvent(NoteClickLogger.INSTANCE);
        eventTracker.track();
    }


    /**
     * Live-card recommendation. Unlike the note methods, it sends name to network info and the
     * four live fields to timing, in the order liveId, anchorId, recommendType, channelName.
     * trackLiveCard has the same parameters and sections.
     */
    public final void trackLiveRecommend(int i, int i2, String name, String liveId, String anchorId, String recommendType, String channelName) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(liveId, "liveId");
        Intrinsics.checkParameterIsNotNull(anchorId, "anchorId");
        Intrinsics.checkParameterIsNotNull(recommendType, "recommendType");
        Intrinsics.checkParameterIsNotNull(channelName, "channelName");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new IndexAndLastVisibleOffset(i, i2));
        eventTracker.configureNetworkInfo(new ActionNameSetter(name));
        eventTracker.configureTiming(new ExtraFieldsSetter(liveId, anchorId, recommendType, channelName));
        eventTracker.configureData(QuabeToOnlyLiveRecommend.INSTANCE);
        eventTracker.configureEvent(NotePiecesLiveCardSetter.INSTANCE);
        eventTracker.track();
    }


    /**
     * Link click. LinkClickAction records the index as i + 1, so a first link passed as 0 is
     * reported as 1; the link string is passed unchanged. trackLinkView takes the same arguments.
     */
    public final void trackLinkClick(int i, String link) {
        Intrinsics.checkParameterIsNotNull(link, "link");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new LinkClickAction(i, link));
        eventTracker.configureData(QuabeToOnlyLinkClick.INSTANCE);
        eventTracker.configureEvent(SocBannerClick.INSTANCE);
        eventTracker.track();
    }


    /**
     * Single search word. The index goes to IndexPlusOneParam, while searchWords and wordRequestId
     * go to the vitals section rather than request. trackSearchWordList is the list-valued
     * counterpart.
     */
    public final void trackSearchWord(int i, String searchWords, String wordRequestId) {
        Intrinsics.checkParameterIsNotNull(searchWords, "searchWords");
        Intrinsics.checkParameterIsNotNull(wordRequestId, "wordRequestId");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new IndexPlusOneParam(i));
        eventTracker.configureData(QuabeToOnlySearchWord.INSTANCE);
        eventTracker.configureVitals(new ProfileParamsSetter(searchWords, wordRequestId));
        eventTracker.configureEvent(SearchWordTrendingTrack.INSTANCE);
        eventTracker.track();
    }


    /**
     * Video note on a trend tab. tabId travels with i in the app section, and noteId, both floats,
     * trackId and i2 go together to request. tagId and tagName fill the tag section.
     */
    public final void trackNoteTabTrack(int i, String tabId, String noteId, float f, float f2, String trackId, int i2, String tagId, String tagName) {
        Intrinsics.checkParameterIsNotNull(tabId, "tabId");
        Intrinsics.checkParameterIsNotNull(noteId, "noteId");
        Intrinsics.checkParameterIsNotNull(trackId, "trackId");
        Intrinsics.checkParameterIsNotNull(tagId, "tagId");
        Intrinsics.checkParameterIsNotNull(tagName, "tagName");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new IndexedStringTrack(i, tabId));
        eventTracker.configureRequest(new VideoNoteDetailParams(noteId, f, f2, trackId, i2));
        eventTracker.configureTag(new TwoStringPairSetter(tagId, tagName));
        eventTracker.configureData(QuabeToOnlyNoteTabTrack.INSTANCE);
        eventTracker.configureEvent(NoteVideoEndSingleTrend.INSTANCE);
        eventTracker.track();
    }


    /**
     * Same shape as trackNoteTabTrack but with a single float. The request configurator receives
     * noteId, f, trackId and i2 in that order.
     */
    public final void trackNoteTabFeed(int i, String tabId, String noteId, float f, String trackId, int i2, String tagId, String tagName) {
        Intrinsics.checkParameterIsNotNull(tabId, "tabId");
        Intrinsics.checkParameterIsNotNull(noteId, "noteId");
        Intrinsics.checkParameterIsNotNull(trackId, "trackId");
        Intrinsics.checkParameterIsNotNull(tagId, "tagId");
        Intrinsics.checkParameterIsNotNull(tagName, "tagName");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new IndexedTitleSetter(i, tabId));
        eventTracker.configureRequest(new VideoNoteSetter(noteId, f, trackId, i2));
        eventTracker.configureTag(new ContentKeySetter(tagId, tagName));
        eventTracker.configureData(QuabeToOnlyNoteTabFeed.INSTANCE);
        eventTracker.configureEvent(NoteVideoTrendLogger.INSTANCE);
        eventTracker.track();
    }


    /**
     * Takes trackId before the two floats. The event section uses NoteTrendRecAction, which marks
     * the target as a note_video with action video_stop and entrance note_in_single_trend_rec.
     */
    public final void trackNoteTabScroll(int i, String tabId, String noteId, String trackId, float f, float f2, int i2, String tagId, String tagName) {
        Intrinsics.checkParameterIsNotNull(tabId, "tabId");
        Intrinsics.checkParameterIsNotNull(noteId, "noteId");
        Intrinsics.checkParameterIsNotNull(trackId, "trackId");
        Intrinsics.checkParameterIsNotNull(tagId, "tagId");
        Intrinsics.checkParameterIsNotNull(tagName, "tagName");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new IndexedValueSetter(i, tabId));
        eventTracker.configureRequest(new NoteVideoMetricsSetter(noteId, trackId, f2, f, i2));
        eventTracker.configureTag(new NamedPairSetter(tagId, tagName));
        // QuabeToOnlyNoteTabScroll marks the page as CapaTag.trend_feed.
        eventTracker.configureData(QuabeToOnlyNoteTabScroll.INSTANCE);
        eventTracker.configureEvent(NoteTrendRecAction.INSTANCE);
        eventTracker.track();
    }


    /**
     * List form of trackSearchWord: the whole ArrayList and wordRequestId go to vitals. The null
     * check reports the list under the name searchWords, and an empty list is not rejected here.
     */
    public final void trackSearchWordList(int i, ArrayList<String> arrayList, String wordRequestId) {
        Intrinsics.checkParameterIsNotNull(arrayList, "searchWords");
        Intrinsics.checkParameterIsNotNull(wordRequestId, "wordRequestId");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new AddOneToInt(i));
        eventTracker.configureVitals(new BatchListAndName(arrayList, wordRequestId));
        eventTracker.configureData(QuabeToOnlyShared.INSTANCE);
        eventTracker.configureEvent(SearchWordTrendingImpression.INSTANCE);
        eventTracker.track();
    }


    /**
     * Note on a user tab with two positions. tabName, i and i2 go to app, noteId and noteType to
     * request, and userId to Js through TargetUserIdSetter, which several tab methods share.
     */
    public final void trackTabNoteUser(String tabName, int i, int i2, String noteId, String noteType, String userId) {
        Intrinsics.checkParameterIsNotNull(tabName, "tabName");
        Intrinsics.checkParameterIsNotNull(noteId, "noteId");
        Intrinsics.checkParameterIsNotNull(noteType, "noteType");
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new StringIntIndex(tabName, i, i2));
        eventTracker.configureRequest(new VideoNoteEncodedParam(noteId, noteType));
        eventTracker.configureJs(new TargetUserIdSetter(userId));
        eventTracker.configureData(QuabeToOnlyShared.INSTANCE);
        eventTracker.configureEvent(NoteClickPiecesUserRec.INSTANCE);
        eventTracker.track();
    }


    /**
     * Uses a single position. Only noteId goes to request, and userId goes to Js. Its event
     * section is NoteSingleUserRecAction, so the target becomes a note click with entrance
     * note_in_single_user_rec.
     */
    public final void trackTabNoteRead(String tabName, int i, String noteId, String userId) {
        Intrinsics.checkParameterIsNotNull(tabName, "tabName");
        Intrinsics.checkParameterIsNotNull(noteId, "noteId");
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new IndexedStringSetter(tabName, i));
        eventTracker.configureRequest(new VideoNoteLogger(noteId));
        eventTracker.configureJs(new PayloadSetter(userId));
        eventTracker.configureData(QuabeToOnlyTabNoteRead.INSTANCE);
        eventTracker.configureEvent(NoteSingleUserRecAction.INSTANCE);
        eventTracker.track();
    }


    /**
     * Like trackTabNoteRead, except the request section also receives noteType. The app
     * configurator gets tabName and i in that order.
     */
    public final void trackTabNoteType(String tabName, int i, String noteId, String noteType, String userId) {
        Intrinsics.checkParameterIsNotNull(tabName, "tabName");
        Intrinsics.checkParameterIsNotNull(noteId, "noteId");
        Intrinsics.checkParameterIsNotNull(noteType, "noteType");
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new OffsetIndexParam(tabName, i));
        eventTracker.configureRequest(new EncodedSourceParam(noteId, noteType));
        eventTracker.configureJs(new ContentSetter(userId));
        eventTracker.configureData(QuabeToOnlyTabNoteType.INSTANCE);
        eventTracker.configureEvent(NoteImpressionSingleUser.INSTANCE);
        eventTracker.track();
    }


    /**
     * User-only tab event with no note: tabName goes to app through EventStringOnly and userId to
     * Js through TargetUserIdSetter. trackTabUserTap and trackTabUserSelect reuse these two
     * configurators and differ only in data and event.
     */
    public final void trackTabUser(String tabName, String userId) {
        Intrinsics.checkParameterIsNotNull(tabName, "tabName");
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new EventStringOnly(tabName));
        eventTracker.configureJs(new TargetUserIdSetter(userId));
        eventTracker.configureData(QuabeToOnlyTabUser.INSTANCE);
        eventTracker.configureEvent(UserSlideLeftPiecesUser.INSTANCE);
        eventTracker.track();
    }


    /**
     * Takes no arguments and carries no per-call values: only the shared data configurator and a
     * fixed event singleton are set, so every call is configured identically.
     */
    public final void trackDefault() {
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureData(QuabeToOnlyShared.INSTANCE);
        eventTracker.configureEvent(SearchEntryGotoTrack.INSTANCE);
        eventTracker.track();
    }


    /**
     * The only method whose data configurator is built per call, carrying i. No app section is
     * set, so the index reaches the tracker only through data.
     */
    public final void trackIndex(int i) {
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureData(new QuabeToWithIndex(i));
        eventTracker.configureEvent(PageEndOnly.INSTANCE);
        eventTracker.track();
    }

    /**
     * The sole caller of PositionAction and NoteTypeAction. i becomes a one-based index, and i2
     * becomes a one-based position minus sourceIndex. noteType is converted by NoteTypeHelper
     * before it reaches the request builder.
     */
    public final void trackNoteTagCancel(int i, int i2, String noteType, String noteId, String tagCardId, String tagName) {
        Intrinsics.checkParameterIsNotNull(noteType, "noteType");
        Intrinsics.checkParameterIsNotNull(noteId, "noteId");
        Intrinsics.checkParameterIsNotNull(tagCardId, "tagCardId");
        Intrinsics.checkParameterIsNotNull(tagName, "tagName");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new PositionAction(i, i2));
        eventTracker.configureRequest(new NoteTypeAction(noteId, noteType));
        eventTracker.configureTag(new ValuePairSetter(tagCardId, tagName));
        eventTracker.configureData(QuabeToOnlyShared.INSTANCE);
        eventTracker.configureEvent(NoteImpressionPiecesTrendRec.INSTANCE);
        eventTracker.track();
    }


    /**
     * Same parameters and section layout as trackLiveRecommend, but with its own configurators.
     * name still goes to network info and the four live fields to timing.
     */
    public final void trackLiveCard(int i, int i2, String name, String liveId, String anchorId, String recommendType, String channelName) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(liveId, "liveId");
        Intrinsics.checkParameterIsNotNull(anchorId, "anchorId");
        Intrinsics.checkParameterIsNotNull(recommendType, "recommendType");
        Intrinsics.checkParameterIsNotNull(channelName, "channelName");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new IndexPairSetter(i, i2));
        eventTracker.configureNetworkInfo(new NetworkInfoNameSetter(name));
        eventTracker.configureTiming(new QuadFieldSetter(liveId, anchorId, recommendType, channelName));
        eventTracker.configureData(QuabeToOnlyLiveCard.INSTANCE);
        eventTracker.configureEvent(LiveCardImpressionLogger.INSTANCE);
        eventTracker.track();
    }


    /**
     * Counterpart of trackLinkClick with the same arguments. The index is handed to IndexedLabel
     * instead of LinkClickAction, so the +1 from LinkClickAction does not come into play here.
     */
    public final void trackLinkView(int i, String link) {
        Intrinsics.checkParameterIsNotNull(link, "link");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new IndexedLabel(i, link));
        eventTracker.configureData(QuabeToOnlyShared.INSTANCE);
        eventTracker.configureEvent(SocBannerImpression.INSTANCE);
        eventTracker.track();
    }


    /**
     * Tag card with no note: i goes to app, and tagCardId with tagName to tag. trackTagCardClick
     * and trackTagCardShow take the same three values with their own configurators.
     */
    public final void trackTagCard(int i, String tagCardId, String tagName) {
        Intrinsics.checkParameterIsNotNull(tagCardId, "tagCardId");
        Intrinsics.checkParameterIsNotNull(tagName, "tagName");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new IndexPositionSetter(i));
        eventTracker.configureTag(new ContentPairSetter(tagCardId, tagName));
        eventTracker.configureData(QuabeToOnlyTagCard.INSTANCE);
        eventTracker.configureEvent(NotePiecesTrendDetailSetter.INSTANCE);
        eventTracker.track();
    }


    /**
     * User-tab form of trackNoteTabTrack. The tag section receives tagName only, with no tag id,
     * userId is added to Js, and data uses the shared configurator.
     */
    public final void trackNoteTabUserTrack(int i, String tabId, String noteId, float f, float f2, String trackId, int i2, String tagName, String userId) {
        Intrinsics.checkParameterIsNotNull(tabId, "tabId");
        Intrinsics.checkParameterIsNotNull(noteId, "noteId");
        Intrinsics.checkParameterIsNotNull(trackId, "trackId");
        Intrinsics.checkParameterIsNotNull(tagName, "tagName");
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new PageIndexAndLabel(i, tabId));
        eventTracker.configureRequest(new VideoNoteFloatParams(noteId, f, f2, trackId, i2));
        eventTracker.configureTag(new SetContentName(tagName));
        eventTracker.configureJs(new TargetUserIdSetter(userId));
        eventTracker.configureData(QuabeToOnlyShared.INSTANCE);
        eventTracker.configureEvent(NoteVideoEndTrack.INSTANCE);
        eventTracker.track();
    }


    /**
     * One-float user-tab variant. As in trackNoteTabUserTrack, the tag section gets only tagName
     * and userId goes through TargetUserIdSetter.
     */
    public final void trackNoteTabUserFeed(int i, String tabId, String noteId, float f, String trackId, int i2, String tagName, String userId) {
        Intrinsics.checkParameterIsNotNull(tabId, "tabId");
        Intrinsics.checkParameterIsNotNull(noteId, "noteId");
        Intrinsics.checkParameterIsNotNull(trackId, "trackId");
        Intrinsics.checkParameterIsNotNull(tagName, "tagName");
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new IndexOffsetAndName(i, tabId));
        eventTracker.configureRequest(new VideoNoteFields(noteId, f, trackId, i2));
        eventTracker.configureTag(new SetContentName(tagName));
        eventTracker.configureJs(new TargetUserIdSetter(userId));
        eventTracker.configureData(QuabeToOnlyNoteTabUserFeed.INSTANCE);
        eventTracker.configureEvent(NoteVideoStartSetter.INSTANCE);
        eventTracker.track();
    }


    /**
     * Takes trackId before the two floats and passes noteId, trackId, f, f2, i2 to the request
     * configurator in parameter order. Tag gets tagName only, and Js gets userId.
     */
    public final void trackNoteTabUserScroll(int i, String tabId, String noteId, String trackId, float f, float f2, int i2, String tagName, String userId) {
        Intrinsics.checkParameterIsNotNull(tabId, "tabId");
        Intrinsics.checkParameterIsNotNull(noteId, "noteId");
        Intrinsics.checkParameterIsNotNull(trackId, "trackId");
        Intrinsics.checkParameterIsNotNull(tagName, "tagName");
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new IndexedLabelSetter(i, tabId));
        eventTracker.configureRequest(new VideoNoteDetailSetter(noteId, trackId, f, f2, i2));
        eventTracker.configureTag(new ContentValueSetter(tagName));
        eventTracker.configureJs(new TextPayloadSetter(userId));
        eventTracker.configureData(QuabeToOnlyNoteTabUserScroll.INSTANCE);
        eventTracker.configureEvent(NoteVideoStopLogger.INSTANCE);
        eventTracker.track();
    }


    /**
     * Same parameters as trackTabNoteUser and the same routing: tabName with both positions to
     * app, noteId and noteType to request, userId to Js. Every configurator is different, though.
     */
    public final void trackTabNoteUserType(String tabName, int i, int i2, String noteId, String noteType, String userId) {
        Intrinsics.checkParameterIsNotNull(tabName, "tabName");
        Intrinsics.checkParameterIsNotNull(noteId, "noteId");
        Intrinsics.checkParameterIsNotNull(noteType, "noteType");
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new PositionedStringParam(tabName, i, i2));
        eventTracker.configureRequest(new EncodedTargetParam(noteId, noteType));
        eventTracker.configureJs(new QuerySetter(userId));
        eventTracker.configureData(QuabeToOnlyTabNoteUserType.INSTANCE);
        eventTracker.configureEvent(NoteImpressionPiecesUser.INSTANCE);
        eventTracker.track();
    }


    /**
     * Two-string tab event: tabName goes to app and userId to Js, through configurators separate
     * from those of trackTabUser.
     */
    public final void trackTabUserOnly(String tabName, String userId) {
        Intrinsics.checkParameterIsNotNull(tabName, "tabName");
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new TargetValueSetter(tabName));
        eventTracker.configureJs(new TargetNameSetter(userId));
        eventTracker.configureData(QuabeToOnlyTabUserOnly.INSTANCE);
        eventTracker.configureEvent(NotePiecesUserImpressionSetter.INSTANCE);
        eventTracker.track();
    }


    /**
     * Takes no arguments, like trackDefault, but has its own data configurator and uses
     * PageviewOnly for the event section.
     */
    public final void trackClose() {
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureData(QuabeToOnlyClose.INSTANCE);
        eventTracker.configureEvent(PageviewOnly.INSTANCE);
        eventTracker.track();
    }


    /**
     * Same arguments and sections as trackNoteTagExpose and trackNoteTagCancel. i and i2 go to
     * IndexAndOffset, and noteId with noteType to NameAndEncodedValue, in that order.
     */
    public final void trackNoteTagShow(int i, int i2, String noteType, String noteId, String tagCardId, String tagName) {
        Intrinsics.checkParameterIsNotNull(noteType, "noteType");
        Intrinsics.checkParameterIsNotNull(noteId, "noteId");
        Intrinsics.checkParameterIsNotNull(tagCardId, "tagCardId");
        Intrinsics.checkParameterIsNotNull(tagName, "tagName");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new IndexAndOffset(i, i2));
        eventTracker.configureRequest(new NameAndEncodedValue(noteId, noteType));
        eventTracker.configureTag(new ValuePairSetter(tagCardId, tagName));
        eventTracker.configureData(QuabeToOnlyNoteTagShow.INSTANCE);
        eventTracker.configureEvent(NoteSingleTrendImpressionSetter.INSTANCE);
        eventTracker.track();
    }


    /**
     * Index and name. IndexAction sets i unchanged, so 0 is recorded as 0, whereas trackLinkClick
     * adds one. TitleAction writes name into network info.
     */
    public final void trackNameEvent(int i, String name) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new IndexAction(i));
        eventTracker.configureNetworkInfo(new TitleAction(name));
        eventTracker.configureData(QuabeToOnlyShared.INSTANCE);
        eventTracker.configureEvent(LiveModulePageSlideTrendRec.INSTANCE);
        eventTracker.track();
    }


    /**
     * Tag removal. i goes to IndexOffset, and tagCardId with tagName to the ValuePairSetter that
     * the note-tag methods also use.
     */
    public final void trackTagRemove(int i, String tagCardId, String tagName) {
        Intrinsics.checkParameterIsNotNull(tagCardId, "tagCardId");
        Intrinsics.checkParameterIsNotNull(tagName, "tagName");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new IndexOffset(i));
        eventTracker.configureTag(new ValuePairSetter(tagCardId, tagName));
        eventTracker.configureData(QuabeToOnlyTagRemove.INSTANCE);
        eventTracker.configureEvent(TrendNoteSlideTrack.INSTANCE);
        eventTracker.track();
    }


    /**
     * Two-string tab event whose app, Js, data and event configurators are all its own.
     */
    public final void trackTabUserClick(String tabName, String userId) {
        Intrinsics.checkParameterIsNotNull(tabName, "tabName");
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new SourceLabelSetter(tabName));
        eventTracker.configureJs(new StringPayloadSetter(userId));
        eventTracker.configureData(QuabeToOnlyTabUserClick.INSTANCE);
        eventTracker.configureEvent(UserFollowApiLogger.INSTANCE);
        eventTracker.track();
    }


    /**
     * The only method that configures the event section alone. No data configurator or any other
     * section is set before track().
     */
    public final void trackNoneEvent() {
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureEvent(QuabeToGuideImpression.INSTANCE);
        eventTracker.track();
    }


    /**
     * Same inputs as trackNameEvent. i goes to IntOnly instead of IndexAction, while the
     * network-info TitleAction and the shared data configurator are the same.
     */
    public final void trackNameExpose(int i, String name) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new IntOnly(i));
        eventTracker.configureNetworkInfo(new TitleAction(name));
        eventTracker.configureData(QuabeToOnlyShared.INSTANCE);
        eventTracker.configureEvent(LiveModuleClickTrack.INSTANCE);
        eventTracker.track();
    }


    /**
     * Tag deletion takes tagId rather than tagCardId. The pair goes to TwoStringParamSetter
     * instead of ValuePairSetter.
     */
    public final void trackTagDelete(int i, String tagId, String tagName) {
        Intrinsics.checkParameterIsNotNull(tagId, "tagId");
        Intrinsics.checkParameterIsNotNull(tagName, "tagName");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new IndexOffsetParam(i));
        eventTracker.configureTag(new TwoStringParamSetter(tagId, tagName));
        eventTracker.configureData(QuabeToOnlyTagDelete.INSTANCE);
        eventTracker.configureEvent(TrendTagImpressionPiecesTrend.INSTANCE);
        eventTracker.track();
    }


    /**
     * Data comes from FeedSourceAction, which casts its input to TrackPageBuilder, so the data
     * section must receive a TrackPageBuilder. tabName goes to app and userId to Js.
     */
    public final void trackTabUserView(String tabName, String userId) {
        Intrinsics.checkParameterIsNotNull(tabName, "tabName");
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new StringSetter(tabName));
        eventTracker.configureJs(new TextSetter(userId));
        eventTracker.configureData(FeedSourceAction.INSTANCE);
        eventTracker.configureEvent(UserImpressionPiecesUserRec.INSTANCE);
        eventTracker.track();
    }


    /**
     * Index and name, but network info is filled by StringTagSetter rather than TitleAction, and
     * the data configurator is dedicated to this method.
     */
    public final void trackNameDetail(int i, String name) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new IndexParam(i));
        eventTracker.configureNetworkInfo(new StringTagSetter(name));
        eventTracker.configureData(QuabeToOnlyNameDetail.INSTANCE);
        eventTracker.configureEvent(LiveModuleImpressionTrack.INSTANCE);
        eventTracker.track();
    }


    /**
     * Tag edit. The index goes to IndexMinusOffset, and tagId with tagName share ValuePairSetter
     * with the note-tag methods.
     */
    public final void trackTagEdit(int i, String tagId, String tagName) {
        Intrinsics.checkParameterIsNotNull(tagId, "tagId");
        Intrinsics.checkParameterIsNotNull(tagName, "tagName");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new IndexMinusOffset(i));
        eventTracker.configureTag(new ValuePairSetter(tagId, tagName));
        eventTracker.configureData(QuabeToOnlyTagEdit.INSTANCE);
        eventTracker.configureEvent(TrendTagImpressionTrend.INSTANCE);
        eventTracker.track();
    }


    /**
     * Built from the same app and Js configurators as trackTabUser, but uses the shared data
     * configurator and its own event singleton.
     */
    public final void trackTabUserTap(String tabName, String userId) {
        Intrinsics.checkParameterIsNotNull(tabName, "tabName");
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new EventStringOnly(tabName));
        eventTracker.configureJs(new TargetUserIdSetter(userId));
        eventTracker.configureData(QuabeToOnlyShared.INSTANCE);
        eventTracker.configureEvent(UserUnfollowPiecesRec.INSTANCE);
        eventTracker.track();
    }


    /**
     * Same inputs as trackTagCard. PositionOffsetSetter takes the index, and a dedicated pair
     * setter takes tagCardId and tagName.
     */
    public final void trackTagCardClick(int i, String tagCardId, String tagName) {
        Intrinsics.checkParameterIsNotNull(tagCardId, "tagCardId");
        Intrinsics.checkParameterIsNotNull(tagName, "tagName");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new PositionOffsetSetter(i));
        eventTracker.configureTag(new TagCardClickContentPairSetter(tagCardId, tagName));
        eventTracker.configureData(QuabeToOnlyTagCardClick.INSTANCE);
        eventTracker.configureEvent(NotePiecesSingleTrendDetailSetter.INSTANCE);
        eventTracker.track();
    }


    /**
     * Two-string tab event whose four configurators are not used by any other method in this
     * class.
     */
    public final void trackTabUserPress(String tabName, String userId) {
        Intrinsics.checkParameterIsNotNull(tabName, "tabName");
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new StringParamSetter(tabName));
        eventTracker.configureJs(new StringFieldSetter(userId));
        eventTracker.configureData(QuabeToOnlyTabUserPress.INSTANCE);
        eventTracker.configureEvent(UserClickTrack.INSTANCE);
        eventTracker.track();
    }


    /**
     * Tag card shown: tagId and tagName go through PairValueSetter, and the index goes through
     * IndexOffsetSetter.
     */
    public final void trackTagCardShow(int i, String tagId, String tagName) {
        Intrinsics.checkParameterIsNotNull(tagId, "tagId");
        Intrinsics.checkParameterIsNotNull(tagName, "tagName");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new IndexOffsetSetter(i));
        eventTracker.configureTag(new PairValueSetter(tagId, tagName));
        eventTracker.configureData(QuabeToOnlyTagCardShow.INSTANCE);
        eventTracker.configureEvent(TrendTagClickLogger.INSTANCE);
        eventTracker.track();
    }


    /**
     * Two-string tab event whose data section uses QuabeToOnly rather than one of the named
     * variants.
     */
    public final void trackTabUserSwipe(String tabName, String userId) {
        Intrinsics.checkParameterIsNotNull(tabName, "tabName");
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new StringPropSetter(tabName));
        eventTracker.configureJs(new SetSourceName(userId));
        eventTracker.configureData(QuabeToOnly.INSTANCE);
        eventTracker.configureEvent(UserFollowSingleUser.INSTANCE);
        eventTracker.track();
    }


    /**
     * Tag selection. TagAction writes tagId as the content id and tagName as the content name, and
     * the index goes to IndexSetter.
     */
    public final void trackTagSelect(int i, String tagId, String tagName) {
        Intrinsics.checkParameterIsNotNull(tagId, "tagId");
        Intrinsics.checkParameterIsNotNull(tagName, "tagName");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new IndexSetter(i));
        eventTracker.configureTag(new TagAction(tagId, tagName));
        // QuabeToOnlyTagSelect marks the page as CapaTag.trend_feed.
        eventTracker.configureData(QuabeToOnlyTagSelect.INSTANCE);
        eventTracker.configureEvent(TrendTagImpressionSingleTrendRec.INSTANCE);
        eventTracker.track();
    }


    /**
     * Same app and Js configurators as trackTabUser. Data comes from QuabeToPageSetter and the
     * event from NoteSingleUserImpressionSetter.
     */
    public final void trackTabUserSelect(String tabName, String userId) {
        Intrinsics.checkParameterIsNotNull(tabName, "tabName");
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new EventStringOnly(tabName));
        eventTracker.configureJs(new TargetUserIdSetter(userId));
        eventTracker.configureData(QuabeToPageSetter.INSTANCE);
        eventTracker.configureEvent(NoteSingleUserImpressionSetter.INSTANCE);
        eventTracker.track();
    }


    /**
     * Two-string tab event with its own configurators. Like every other method, it calls track()
     * only after all configure steps.
     */
    public final void trackTabUserLoad(String tabName, String userId) {
        Intrinsics.checkParameterIsNotNull(tabName, "tabName");
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new SourceNameSetter(tabName));
        eventTracker.configureJs(new TargetLabelSetter(userId));
        eventTracker.configureData(QuabeToSetter.INSTANCE);
        eventTracker.configureEvent(UserUnfollowApiLogger.INSTANCE);
        eventTracker.track();
    }
}
