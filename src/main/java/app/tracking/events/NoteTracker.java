package app.tracking.events;

import android.annotation.SuppressLint;

import java.util.ArrayList;

import app.tracker.event.EventTracker;

import kotlin.jvm.internal.Intrinsics;

/**
 * Entry point for trend-feed tracking. Every method builds a new EventTracker, fills only the
 * sections its event needs, then sends it with track(), so no configuration carries over between
 * calls. The one state shared across calls is sourceIndex.
 */
@SuppressLint("ClassTooLong")
public final class NoteTracker {
    /**
     * PositionAction reads sourceIndex through this instance's getter.
     */
    public static final NoteTracker INSTANCE = new NoteTracker();

    // Subtracted from card positions when they are reported
    public static int sourceIndex = 0;

    /**
     * Returns the static field, so a value written directly to sourceIndex and one set through
     * setSourceIndex are both seen here. The default of 0 leaves positions unshifted.
     */
    public final int getSourceIndex() {
        return sourceIndex;
    }

    /**
     * Affects every position that PositionAction computes after this call, whoever makes it.
     * Example: after setSourceIndex(2), card position 4 is reported as (4 + 1) - 2 = 3.
     */
    public final void setSourceIndex(int i) {
        sourceIndex = i;
    }


    /**
     * The two ints go together to the app section. The note id alone goes to the request section,
     * and the tag card id and name go to the tag section.
     */
    public final void trackNoteTagClick(int i, int i2, String str, String str2, String str3) {
        Intrinsics.checkParameterIsNotNull(str, "noteId");
        Intrinsics.checkParameterIsNotNull(str2, "tagCardId");
        Intrinsics.checkParameterIsNotNull(str3, "tagName");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new IndexPairOffset(i, i2));
        eventTracker.configureRequest(new VideoNoteWithString(str));
        eventTracker.configureTag(new ValuePairSetter(str2, str3));
        eventTracker.configureData(QuabeToOnlyShared.INSTANCE);
        eventTracker.configureEvent(NoteClickTrack.INSTANCE);
        eventTracker.track();
    }


    public final void trackNoteTagExpose(int i, int i2, String str, String str2, String str3, String str4) {
        Intrinsics.checkParameterIsNotNull(str, "noteType");
        Intrinsics.checkParameterIsNotNull(str2, "noteId");
        Intrinsics.checkParameterIsNotNull(str3, "tagCardId");
        Intrinsics.checkParameterIsNotNull(str4, "tagName");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new IndexPairOffsetSetter(i, i2));
        // NoteCodeLogger receives noteId first and then noteType, the reverse of this method's
        // parameter order.
        eventTracker.configureRequest(new NoteCodeLogger(str2, str));
        eventTracker.configureTag(new ValuePairSetter(str3, str4));
        eventTracker.configureData(QuabeToOnlyNoteTagExpose.INSTANCE);
        eventTracker.configureEvent(NoteClickLogger.INSTANCE);
        eventTracker.track();
    }


    /**
     * The name goes to the network-info section. The four ids go to the timing section in
     * parameter order.
     */
    public final void trackLiveRecommend(int i, int i2, String str, String str2, String str3, String str4, String str5) {
        Intrinsics.checkParameterIsNotNull(str, "name");
        Intrinsics.checkParameterIsNotNull(str2, "liveId");
        Intrinsics.checkParameterIsNotNull(str3, "anchorId");
        Intrinsics.checkParameterIsNotNull(str4, "recommendType");
        Intrinsics.checkParameterIsNotNull(str5, "channelName");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new IndexAndLastVisibleOffset(i, i2));
        eventTracker.configureNetworkInfo(new ActionNameSetter(str));
        eventTracker.configureTiming(new ExtraFieldsSetter(str2, str3, str4, str5));
        eventTracker.configureData(QuabeToOnlyLiveRecommend.INSTANCE);
        eventTracker.configureEvent(NotePiecesLiveCardSetter.INSTANCE);
        eventTracker.track();
    }


    /**
     * LinkClickAction reports the index one-based, so i = 0 is sent as 1, together with the link.
     */
    public final void trackLinkClick(int i, String str) {
        Intrinsics.checkParameterIsNotNull(str, "link");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new LinkClickAction(i, str));
        eventTracker.configureData(QuabeToOnlyLinkClick.INSTANCE);
        eventTracker.configureEvent(SocBannerClick.INSTANCE);
        eventTracker.track();
    }


    /**
     * Takes one search word. trackSearchWordList is the list form and is logged as an impression.
     */
    public final void trackSearchWord(int i, String str, String str2) {
        Intrinsics.checkParameterIsNotNull(str, "searchWords");
        Intrinsics.checkParameterIsNotNull(str2, "wordRequestId");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new IndexPlusOneParam(i));
        eventTracker.configureData(QuabeToOnlySearchWord.INSTANCE);
        eventTracker.configureVitals(new ProfileParamsSetter(str, str2));
        eventTracker.configureEvent(SearchWordTrendingTrack.INSTANCE);
        eventTracker.track();
    }


    /**
     * tabId follows the index. noteId, both floats, trackId and i2 go to VideoNoteDetailParams in
     * that order. Tag id and name go together to the tag section.
     */
    public final void trackNoteTabTrack(int i, String str, String str2, float f, float f2, String str3, int i2, String str4, String str5) {
        Intrinsics.checkParameterIsNotNull(str, "tabId");
        Intrinsics.checkParameterIsNotNull(str2, "noteId");
        Intrinsics.checkParameterIsNotNull(str3, "trackId");
        Intrinsics.checkParameterIsNotNull(str4, "tagId");
        Intrinsics.checkParameterIsNotNull(str5, "tagName");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new IndexedStringTrack(i, str));
        eventTracker.configureRequest(new VideoNoteDetailParams(str2, f, f2, str3, i2));
        eventTracker.configureTag(new TwoStringPairSetter(str4, str5));
        eventTracker.configureData(QuabeToOnlyNoteTabTrack.INSTANCE);
        eventTracker.configureEvent(NoteVideoEndSingleTrend.INSTANCE);
        eventTracker.track();
    }


    /**
     * Same routing as trackNoteTabTrack, but with a single float.
     */
    public final void trackNoteTabFeed(int i, String str, String str2, float f, String str3, int i2, String str4, String str5) {
        Intrinsics.checkParameterIsNotNull(str, "tabId");
        Intrinsics.checkParameterIsNotNull(str2, "noteId");
        Intrinsics.checkParameterIsNotNull(str3, "trackId");
        Intrinsics.checkParameterIsNotNull(str4, "tagId");
        Intrinsics.checkParameterIsNotNull(str5, "tagName");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new IndexedTitleSetter(i, str));
        eventTracker.configureRequest(new VideoNoteSetter(str2, f, str3, i2));
        eventTracker.configureTag(new ContentKeySetter(str4, str5));
        eventTracker.configureData(QuabeToOnlyNoteTabFeed.INSTANCE);
        eventTracker.configureEvent(NoteVideoTrendLogger.INSTANCE);
        eventTracker.track();
    }


    /**
     * Unlike trackNoteTabTrack, trackId comes before the two floats in this signature.
     */
    public final void trackNoteTabScroll(int i, String str, String str2, String str3, float f, float f2, int i2, String str4, String str5) {
        Intrinsics.checkParameterIsNotNull(str, "tabId");
        Intrinsics.checkParameterIsNotNull(str2, "noteId");
        Intrinsics.checkParameterIsNotNull(str3, "trackId");
        Intrinsics.checkParameterIsNotNull(str4, "tagId");
        Intrinsics.checkParameterIsNotNull(str5, "tagName");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new IndexedValueSetter(i, str));
        eventTracker.configureRequest(new NoteVideoMetricsSetter(str2, str3, f2, f, i2));
        eventTracker.configureTag(new NamedPairSetter(str4, str5));
        // QuabeToOnlyNoteTabScroll marks the page as CapaTag.trend_feed.
        eventTracker.configureData(QuabeToOnlyNoteTabScroll.INSTANCE);
        // NoteTrendRecAction logs a video stop on a note video from single-trend recommendations.
        eventTracker.configureEvent(NoteTrendRecAction.INSTANCE);
        eventTracker.track();
    }


    /**
     * The whole word list goes with one request id to the vitals section.
     */
    public final void trackSearchWordList(int i, ArrayList<String> arrayList, String str) {
        Intrinsics.checkParameterIsNotNull(arrayList, "searchWords");
        Intrinsics.checkParameterIsNotNull(str, "wordRequestId");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new AddOneToInt(i));
        eventTracker.configureVitals(new BatchListAndName(arrayList, str));
        eventTracker.configureData(QuabeToOnlyShared.INSTANCE);
        eventTracker.configureEvent(SearchWordTrendingImpression.INSTANCE);
        eventTracker.track();
    }


    /**
     * tabName comes first here, whereas the trackNoteTab* methods lead with the index. userId goes
     * to the Js section.
     */
    public final void trackTabNoteUser(String str, int i, int i2, String str2, String str3, String str4) {
        Intrinsics.checkParameterIsNotNull(str, "tabName");
        Intrinsics.checkParameterIsNotNull(str2, "noteId");
        Intrinsics.checkParameterIsNotNull(str3, "noteType");
        Intrinsics.checkParameterIsNotNull(str4, "userId");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new StringIntIndex(str, i, i2));
        eventTracker.configureRequest(new VideoNoteEncodedParam(str2, str3));
        eventTracker.configureJs(new TargetUserIdSetter(str4));
        eventTracker.configureData(QuabeToOnlyShared.INSTANCE);
        eventTracker.configureEvent(NoteClickPiecesUserRec.INSTANCE);
        eventTracker.track();
    }


    /**
     * NoteSingleUserRecAction marks this as a note click from single-user recommendations.
     */
    public final void trackTabNoteRead(String str, int i, String str2, String str3) {
        Intrinsics.checkParameterIsNotNull(str, "tabName");
        Intrinsics.checkParameterIsNotNull(str2, "noteId");
        Intrinsics.checkParameterIsNotNull(str3, "userId");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new IndexedStringSetter(str, i));
        eventTracker.configureRequest(new VideoNoteLogger(str2));
        eventTracker.configureJs(new PayloadSetter(str3));
        eventTracker.configureData(QuabeToOnlyTabNoteRead.INSTANCE);
        eventTracker.configureEvent(NoteSingleUserRecAction.INSTANCE);
        eventTracker.track();
    }


    /**
     * Like trackTabNoteUser, but it takes a single int.
     */
    public final void trackTabNoteType(String str, int i, String str2, String str3, String str4) {
        Intrinsics.checkParameterIsNotNull(str, "tabName");
        Intrinsics.checkParameterIsNotNull(str2, "noteId");
        Intrinsics.checkParameterIsNotNull(str3, "noteType");
        Intrinsics.checkParameterIsNotNull(str4, "userId");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new OffsetIndexParam(str, i));
        eventTracker.configureRequest(new EncodedSourceParam(str2, str3));
        eventTracker.configureJs(new ContentSetter(str4));
        eventTracker.configureData(QuabeToOnlyTabNoteType.INSTANCE);
        eventTracker.configureEvent(NoteImpressionSingleUser.INSTANCE);
        eventTracker.track();
    }


    /**
     * In the trackTabUser* methods, tabName goes to the app section and userId to the Js section.
     * The variants differ only in their page and event setters.
     */
    public final void trackTabUser(String str, String str2) {
        Intrinsics.checkParameterIsNotNull(str, "tabName");
        Intrinsics.checkParameterIsNotNull(str2, "userId");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new EventStringOnly(str));
        eventTracker.configureJs(new TargetUserIdSetter(str2));
        eventTracker.configureData(QuabeToOnlyTabUser.INSTANCE);
        eventTracker.configureEvent(UserSlideLeftPiecesUser.INSTANCE);
        eventTracker.track();
    }


    /**
     * Sets no app, request or tag data; only the page and event sections are filled.
     */
    public final void trackDefault() {
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureData(QuabeToOnlyShared.INSTANCE);
        eventTracker.configureEvent(SearchEntryGotoTrack.INSTANCE);
        eventTracker.track();
    }


    /**
     * Here the index goes into the page section rather than the app section.
     */
    public final void trackIndex(int i) {
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureData(new QuabeToWithIndex(i));
        eventTracker.configureEvent(PageEndOnly.INSTANCE);
        eventTracker.track();
    }

    /**
     * The reported position passes through PositionAction, so it depends on the value of
     * sourceIndex when that action runs.
     */
    public final void trackNoteTagCancel(int i, int i2, String str, String str2, String str3, String str4) {
        Intrinsics.checkParameterIsNotNull(str, "noteType");
        Intrinsics.checkParameterIsNotNull(str2, "noteId");
        Intrinsics.checkParameterIsNotNull(str3, "tagCardId");
        Intrinsics.checkParameterIsNotNull(str4, "tagName");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new PositionAction(i, i2));
        // NoteTypeAction takes noteId first, so the two strings are passed in the reverse of this
        // method's parameter order.
        eventTracker.configureRequest(new NoteTypeAction(str2, str));
        eventTracker.configureTag(new ValuePairSetter(str3, str4));
        eventTracker.configureData(QuabeToOnlyShared.INSTANCE);
        eventTracker.configureEvent(NoteImpressionPiecesTrendRec.INSTANCE);
        eventTracker.track();
    }


    /**
     * Argument routing is the same as in trackLiveRecommend; only the data and event setters
     * differ.
     */
    public final void trackLiveCard(int i, int i2, String str, String str2, String str3, String str4, String str5) {
        Intrinsics.checkParameterIsNotNull(str, "name");
        Intrinsics.checkParameterIsNotNull(str2, "liveId");
        Intrinsics.checkParameterIsNotNull(str3, "anchorId");
        Intrinsics.checkParameterIsNotNull(str4, "recommendType");
        Intrinsics.checkParameterIsNotNull(str5, "channelName");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new IndexPairSetter(i, i2));
        eventTracker.configureNetworkInfo(new NetworkInfoNameSetter(str));
        eventTracker.configureTiming(new QuadFieldSetter(str2, str3, str4, str5));
        eventTracker.configureData(QuabeToOnlyLiveCard.INSTANCE);
        eventTracker.configureEvent(LiveCardImpressionLogger.INSTANCE);
        eventTracker.track();
    }


    /**
     * Takes the same arguments as trackLinkClick, but uses different page and event setters.
     */
    public final void trackLinkView(int i, String str) {
        Intrinsics.checkParameterIsNotNull(str, "link");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new IndexedLabel(i, str));
        eventTracker.configureData(QuabeToOnlyShared.INSTANCE);
        eventTracker.configureEvent(SocBannerImpression.INSTANCE);
        eventTracker.track();
    }


    public final void trackTagCard(int i, String str, String str2) {
        Intrinsics.checkParameterIsNotNull(str, "tagCardId");
        Intrinsics.checkParameterIsNotNull(str2, "tagName");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new IndexPositionSetter(i));
        eventTracker.configureTag(new ContentPairSetter(str, str2));
        eventTracker.configureData(QuabeToOnlyTagCard.INSTANCE);
        eventTracker.configureEvent(NotePiecesTrendDetailSetter.INSTANCE);
        eventTracker.track();
    }


    /**
     * Unlike trackNoteTabTrack, the last two strings are tagName and userId. tagName goes alone to
     * the tag section and userId to the Js section.
     */
    public final void trackNoteTabUserTrack(int i, String str, String str2, float f, float f2, String str3, int i2, String str4, String str5) {
        Intrinsics.checkParameterIsNotNull(str, "tabId");
        Intrinsics.checkParameterIsNotNull(str2, "noteId");
        Intrinsics.checkParameterIsNotNull(str3, "trackId");
        Intrinsics.checkParameterIsNotNull(str4, "tagName");
        Intrinsics.checkParameterIsNotNull(str5, "userId");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new PageIndexAndLabel(i, str));
        eventTracker.configureRequest(new VideoNoteFloatParams(str2, f, f2, str3, i2));
        eventTracker.configureTag(new SetContentName(str4));
        eventTracker.configureJs(new TargetUserIdSetter(str5));
        eventTracker.configureData(QuabeToOnlyShared.INSTANCE);
        eventTracker.configureEvent(NoteVideoEndTrack.INSTANCE);
        eventTracker.track();
    }


    /**
     * Same routing as trackNoteTabUserTrack, but with a single float.
     */
    public final void trackNoteTabUserFeed(int i, String str, String str2, float f, String str3, int i2, String str4, String str5) {
        Intrinsics.checkParameterIsNotNull(str, "tabId");
        Intrinsics.checkParameterIsNotNull(str2, "noteId");
        Intrinsics.checkParameterIsNotNull(str3, "trackId");
        Intrinsics.checkParameterIsNotNull(str4, "tagName");
        Intrinsics.checkParameterIsNotNull(str5, "userId");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new IndexOffsetAndName(i, str));
        eventTracker.configureRequest(new VideoNoteFields(str2, f, str3, i2));
        eventTracker.configureTag(new SetContentName(str4));
        eventTracker.configureJs(new TargetUserIdSetter(str5));
        eventTracker.configureData(QuabeToOnlyNoteTabUserFeed.INSTANCE);
        eventTracker.configureEvent(NoteVideoStartSetter.INSTANCE);
        eventTracker.track();
    }


    /**
     * Same routing as trackNoteTabUserTrack, except that trackId comes before the floats.
     */
    public final void trackNoteTabUserScroll(int i, String str, String str2, String str3, float f, float f2, int i2, String str4, String str5) {
        Intrinsics.checkParameterIsNotNull(str, "tabId");
        Intrinsics.checkParameterIsNotNull(str2, "noteId");
        Intrinsics.checkParameterIsNotNull(str3, "trackId");
        Intrinsics.checkParameterIsNotNull(str4, "tagName");
        Intrinsics.checkParameterIsNotNull(str5, "userId");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new IndexedLabelSetter(i, str));
        eventTracker.configureRequest(new VideoNoteDetailSetter(str2, str3, f, f2, i2));
        eventTracker.configureTag(new ContentValueSetter(str4));
        eventTracker.configureJs(new TextPayloadSetter(str5));
        eventTracker.configureData(QuabeToOnlyNoteTabUserScroll.INSTANCE);
        eventTracker.configureEvent(NoteVideoStopLogger.INSTANCE);
        eventTracker.track();
    }


    public final void trackTabNoteUserType(String str, int i, int i2, String str2, String str3, String str4) {
        Intrinsics.checkParameterIsNotNull(str, "tabName");
        Intrinsics.checkParameterIsNotNull(str2, "noteId");
        Intrinsics.checkParameterIsNotNull(str3, "noteType");
        Intrinsics.checkParameterIsNotNull(str4, "userId");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new PositionedStringParam(str, i, i2));
        eventTracker.configureRequest(new EncodedTargetParam(str2, str3));
        eventTracker.configureJs(new QuerySetter(str4));
        eventTracker.configureData(QuabeToOnlyTabNoteUserType.INSTANCE);
        eventTracker.configureEvent(NoteImpressionPiecesUser.INSTANCE);
        eventTracker.track();
    }


    public final void trackTabUserOnly(String str, String str2) {
        Intrinsics.checkParameterIsNotNull(str, "tabName");
        Intrinsics.checkParameterIsNotNull(str2, "userId");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new TargetValueSetter(str));
        eventTracker.configureJs(new TargetNameSetter(str2));
        eventTracker.configureData(QuabeToOnlyTabUserOnly.INSTANCE);
        eventTracker.configureEvent(NotePiecesUserImpressionSetter.INSTANCE);
        eventTracker.track();
    }


    /**
     * Like trackDefault, only the page and event sections are set.
     */
    public final void trackClose() {
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureData(QuabeToOnlyClose.INSTANCE);
        eventTracker.configureEvent(PageviewOnly.INSTANCE);
        eventTracker.track();
    }


    public final void trackNoteTagShow(int i, int i2, String str, String str2, String str3, String str4) {
        Intrinsics.checkParameterIsNotNull(str, "noteType");
        Intrinsics.checkParameterIsNotNull(str2, "noteId");
        Intrinsics.checkParameterIsNotNull(str3, "tagCardId");
        Intrinsics.checkParameterIsNotNull(str4, "tagName");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new IndexAndOffset(i, i2));
        // NameAndEncodedValue gets noteId before noteType, the reverse of this signature, as in
        // trackNoteTagCancel.
        eventTracker.configureRequest(new NameAndEncodedValue(str2, str));
        eventTracker.configureTag(new ValuePairSetter(str3, str4));
        eventTracker.configureData(QuabeToOnlyNoteTagShow.INSTANCE);
        eventTracker.configureEvent(NoteSingleTrendImpressionSetter.INSTANCE);
        eventTracker.track();
    }


    public final void trackNameEvent(int i, String str) {
        Intrinsics.checkParameterIsNotNull(str, "name");
        EventTracker eventTracker = new EventTracker();
        // IndexAction reports i unchanged, unlike LinkClickAction and PositionAction, which add 1.
        eventTracker.configureApp(new IndexAction(i));
        // TitleAction stores the name as the action name.
        eventTracker.configureNetworkInfo(new TitleAction(str));
        eventTracker.configureData(QuabeToOnlyShared.INSTANCE);
        eventTracker.configureEvent(LiveModulePageSlideTrendRec.INSTANCE);
        eventTracker.track();
    }


    public final void trackTagRemove(int i, String str, String str2) {
        Intrinsics.checkParameterIsNotNull(str, "tagCardId");
        Intrinsics.checkParameterIsNotNull(str2, "tagName");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new IndexOffset(i));
        eventTracker.configureTag(new ValuePairSetter(str, str2));
        eventTracker.configureData(QuabeToOnlyTagRemove.INSTANCE);
        eventTracker.configureEvent(TrendNoteSlideTrack.INSTANCE);
        eventTracker.track();
    }


    public final void trackTabUserClick(String str, String str2) {
        Intrinsics.checkParameterIsNotNull(str, "tabName");
        Intrinsics.checkParameterIsNotNull(str2, "userId");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new SourceLabelSetter(str));
        eventTracker.configureJs(new StringPayloadSetter(str2));
        eventTracker.configureData(QuabeToOnlyTabUserClick.INSTANCE);
        eventTracker.configureEvent(UserFollowApiLogger.INSTANCE);
        eventTracker.track();
    }


    /**
     * Only the event section is configured; this event has no page section.
     */
    public final void trackNoneEvent() {
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureEvent(QuabeToGuideImpression.INSTANCE);
        eventTracker.track();
    }


    /**
     * The name goes to the network-info section, as in trackNameEvent.
     */
    public final void trackNameExpose(int i, String str) {
        Intrinsics.checkParameterIsNotNull(str, "name");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new IntOnly(i));
        eventTracker.configureNetworkInfo(new TitleAction(str));
        eventTracker.configureData(QuabeToOnlyShared.INSTANCE);
        eventTracker.configureEvent(LiveModuleClickTrack.INSTANCE);
        eventTracker.track();
    }


    /**
     * Takes tagId rather than tagCardId, unlike trackTagCard and trackTagRemove.
     */
    public final void trackTagDelete(int i, String str, String str2) {
        Intrinsics.checkParameterIsNotNull(str, "tagId");
        Intrinsics.checkParameterIsNotNull(str2, "tagName");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new IndexOffsetParam(i));
        eventTracker.configureTag(new TwoStringParamSetter(str, str2));
        eventTracker.configureData(QuabeToOnlyTagDelete.INSTANCE);
        eventTracker.configureEvent(TrendTagImpressionPiecesTrend.INSTANCE);
        eventTracker.track();
    }


    public final void trackTabUserView(String str, String str2) {
        Intrinsics.checkParameterIsNotNull(str, "tabName");
        Intrinsics.checkParameterIsNotNull(str2, "userId");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new StringSetter(str));
        eventTracker.configureJs(new TextSetter(str2));
        // FeedSourceAction also marks the page as CapaTag.trend_feed.
        eventTracker.configureData(FeedSourceAction.INSTANCE);
        eventTracker.configureEvent(UserImpressionPiecesUserRec.INSTANCE);
        eventTracker.track();
    }


    /**
     * The name goes to the network-info section, as in trackNameEvent.
     */
    public final void trackNameDetail(int i, String str) {
        Intrinsics.checkParameterIsNotNull(str, "name");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new IndexParam(i));
        eventTracker.configureNetworkInfo(new StringTagSetter(str));
        eventTracker.configureData(QuabeToOnlyNameDetail.INSTANCE);
        eventTracker.configureEvent(LiveModuleImpressionTrack.INSTANCE);
        eventTracker.track();
    }


    public final void trackTagEdit(int i, String str, String str2) {
        Intrinsics.checkParameterIsNotNull(str, "tagId");
        Intrinsics.checkParameterIsNotNull(str2, "tagName");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new IndexMinusOffset(i));
        eventTracker.configureTag(new ValuePairSetter(str, str2));
        eventTracker.configureData(QuabeToOnlyTagEdit.INSTANCE);
        eventTracker.configureEvent(TrendTagImpressionTrend.INSTANCE);
        eventTracker.track();
    }


    public final void trackTabUserTap(String str, String str2) {
        Intrinsics.checkParameterIsNotNull(str, "tabName");
        Intrinsics.checkParameterIsNotNull(str2, "userId");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new EventStringOnly(str));
        eventTracker.configureJs(new TargetUserIdSetter(str2));
        eventTracker.configureData(QuabeToOnlyShared.INSTANCE);
        eventTracker.configureEvent(UserUnfollowPiecesRec.INSTANCE);
        eventTracker.track();
    }


    public final void trackTagCardClick(int i, String str, String str2) {
        Intrinsics.checkParameterIsNotNull(str, "tagCardId");
        Intrinsics.checkParameterIsNotNull(str2, "tagName");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new PositionOffsetSetter(i));
        eventTracker.configureTag(new TagCardClickContentPairSetter(str, str2));
        eventTracker.configureData(QuabeToOnlyTagCardClick.INSTANCE);
        eventTracker.configureEvent(NotePiecesSingleTrendDetailSetter.INSTANCE);
        eventTracker.track();
    }


    public final void trackTabUserPress(String str, String str2) {
        Intrinsics.checkParameterIsNotNull(str, "tabName");
        Intrinsics.checkParameterIsNotNull(str2, "userId");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new StringParamSetter(str));
        eventTracker.configureJs(new StringFieldSetter(str2));
        eventTracker.configureData(QuabeToOnlyTabUserPress.INSTANCE);
        eventTracker.configureEvent(UserClickTrack.INSTANCE);
        eventTracker.track();
    }


    public final void trackTagCardShow(int i, String str, String str2) {
        Intrinsics.checkParameterIsNotNull(str, "tagId");
        Intrinsics.checkParameterIsNotNull(str2, "tagName");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new IndexOffsetSetter(i));
        eventTracker.configureTag(new PairValueSetter(str, str2));
        eventTracker.configureData(QuabeToOnlyTagCardShow.INSTANCE);
        eventTracker.configureEvent(TrendTagClickLogger.INSTANCE);
        eventTracker.track();
    }


    public final void trackTabUserSwipe(String str, String str2) {
        Intrinsics.checkParameterIsNotNull(str, "tabName");
        Intrinsics.checkParameterIsNotNull(str2, "userId");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new StringPropSetter(str));
        eventTracker.configureJs(new SetSourceName(str2));
        eventTracker.configureData(QuabeToOnly.INSTANCE);
        eventTracker.configureEvent(UserFollowSingleUser.INSTANCE);
        eventTracker.track();
    }


    public final void trackTagSelect(int i, String str, String str2) {
        Intrinsics.checkParameterIsNotNull(str, "tagId");
        Intrinsics.checkParameterIsNotNull(str2, "tagName");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new IndexSetter(i));
        // TagAction copies tagId and tagName into the content id and name.
        eventTracker.configureTag(new TagAction(str, str2));
        // QuabeToOnlyTagSelect marks the page as CapaTag.trend_feed.
        eventTracker.configureData(QuabeToOnlyTagSelect.INSTANCE);
        eventTracker.configureEvent(TrendTagImpressionSingleTrendRec.INSTANCE);
        eventTracker.track();
    }


    public final void trackTabUserSelect(String str, String str2) {
        Intrinsics.checkParameterIsNotNull(str, "tabName");
        Intrinsics.checkParameterIsNotNull(str2, "userId");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new EventStringOnly(str));
        eventTracker.configureJs(new TargetUserIdSetter(str2));
        eventTracker.configureData(QuabeToPageSetter.INSTANCE);
        eventTracker.configureEvent(NoteSingleUserImpressionSetter.INSTANCE);
        eventTracker.track();
    }


    public final void trackTabUserLoad(String str, String str2) {
        Intrinsics.checkParameterIsNotNull(str, "tabName");
        Intrinsics.checkParameterIsNotNull(str2, "userId");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new SourceNameSetter(str));
        eventTracker.configureJs(new TargetLabelSetter(str2));
        eventTracker.configureData(QuabeToSetter.INSTANCE);
        eventTracker.configureEvent(UserUnfollowApiLogger.INSTANCE);
        eventTracker.track();
    }
}
