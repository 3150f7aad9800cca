/*
 * Reports tag-picker analytics events. Each report* and open* method creates a fresh EventTracker,
 * attaches builder objects to some of its sections (context, app, timing, request, UI, vitals,
 * data, event), and calls track() once. The tracker is a local, so nothing carries over between
 * calls. Methods that take a Context first ask CapaTagUtils for a page source, a non-text flag and
 * a note type, then feed them to the context and request builders. Tab positions are shifted from
 * zero-based to one-based and wrapped in Ref.IntRef before any builder sees them. The open*Page
 * methods, except openTagPage, start from buildTrack. setSessionInfo and reportNoteType hold
 * shared static state.
 */
package app.capa.event;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import app.tags.popzi.CapaTagUtils;
import app.tracker.event.EventTracker;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import tracker.model.ActionType;
import tracker.model.ClickTag;
import tracker.model.NoteEditSource;
import tracker.model.EntranceType;
import tracker.model.ItemType;
import tracker.model.NoteType;
import tracker.model.TrackSource;
import tracker.model.CapaTag;

/**
 * Has no instance fields, so the single INSTANCE built in the static initializer is
 * interchangeable with any other instance.
 */
@SuppressLint("ClassTooLong")
public final class TagTracker {
    /**
     * Static and shared by all callers. The static initializer sets it to an empty string, and
     * setSessionInfo overwrites it.
     */
    public static String sessionId;
    /**
     * Stays null until setSessionInfo runs, unlike sessionId and extraInfo, which start as empty
     * strings.
     */
    public static NoteEditSource editSource;
    public static String extraInfo;
    /**
     * Assigned in the static initializer. TagNoteTypeLambda reaches pageFor through it.
     */
    public static final TagTracker INSTANCE;

    /**
     * Returns a tracker with only the data and event sections set and does not call track(), so
     * callers can add request, app or context builders first. The open*Page methods pass null for
     * any item, entrance or clickTag they lack, and these nulls go unchecked into
     * EntryEventWithOptionals.
     */
    public final EventTracker buildTrack(final CapaTag page, final ActionType action, final ItemType item, final EntranceType entrance, final ClickTag clickTag) {
        EventTracker pTracker = new EventTracker();
        pTracker.configureData(new PageLambda(page));
        pTracker.configureEvent(new EntryEventWithOptionals(action, item, entrance, clickTag));
        return pTracker;
    }

    /**
     * true maps to capa_edit_page and false to capa_compose_page. TagNoteTypeLambda turns the
     * result into a page name with toString.
     */
    public final CapaTag pageFor(final boolean isEdit) {
        return isEdit ? CapaTag.capa_edit_page : CapaTag.capa_compose_page;
    }

    /**
     * The context is passed straight to CapaTagUtils without a null check. The non-text flag goes
     * to the context section, the note type and source together go to the request section, and
     * TagRecommendPageLambda fixes the page to the recommend page.
     */
    public final void reportPageView(final Context context) {
        String sourceId2 = CapaTagUtils.INSTANCE.getPageSource(context);
        boolean isImported2 = CapaTagUtils.INSTANCE.isFromNonText(context);
        NoteType noteType2 = CapaTagUtils.INSTANCE.getNoteType(context);
        EventTracker tracker = new EventTracker();
        tracker.configureContext(new BooleanStateTracker(isImported2));
        tracker.configureRequest(new NoteStringTracker(noteType2, sourceId2));
        tracker.configureData(TagRecommendPageLambda.INSTANCE);
        tracker.configureEvent(TargetEditWordsEvent.INSTANCE);
        tracker.track();
    }

    /**
     * Same lookups as reportPageView, plus an app section. index is passed to
     * IncrementedIndexEvent as given; it is not shifted here as the tab methods shift theirs.
     */
    public final void reportPageViewWithIndex(final Context ctx, final int index) {
        String source = CapaTagUtils.INSTANCE.getPageSource(ctx);
        boolean mode = CapaTagUtils.INSTANCE.isFromNonText(ctx);
        NoteType note = CapaTagUtils.INSTANCE.getNoteType(ctx);
        EventTracker tracker = new EventTracker();
        tracker.configureContext(new EnumNameEvent(mode));
        tracker.configureApp(new IncrementedIndexEvent(index));
        tracker.configureRequest(new ObjectStringEvent(note, source));
        tracker.configureData(PageViewWithIndexRecommendPageSetter.INSTANCE);
        tracker.configureEvent(StepIntoPageEvent.INSTANCE);
        tracker.track();
    }

    /**
     * Same three context lookups and the same section layout as reportPageView. Only the builder
     * classes differ, ending with UnfoldTargetTag as the event.
     */
    public final void reportPageExit(final Context ctx) {
        String pSrc = CapaTagUtils.INSTANCE.getPageSource(ctx);
        boolean pChannel = CapaTagUtils.INSTANCE.isFromNonText(ctx);
        NoteType noteTypeValue = CapaTagUtils.INSTANCE.getNoteType(ctx);
        EventTracker goToPageTagSet = new EventTracker();
        goToPageTagSet.configureContext(new PageExitPageNameSetter(pChannel));
        goToPageTagSet.configureRequest(new PageExitNoteSessionSetter(noteTypeValue, pSrc));
        goToPageTagSet.configureData(PageExitRecommendPageSetter.INSTANCE);
        goToPageTagSet.configureEvent(UnfoldTargetTag.INSTANCE);
        goToPageTagSet.track();
    }

    /**
     * Context-driven like reportPageExit. EmojiClickTracker is the event and
     * RecommendPageViewTracker the data builder.
     */
    public final void reportPageLeave(final Context ctx) {
        String srcId = CapaTagUtils.INSTANCE.getPageSource(ctx);
        boolean channelFlag = CapaTagUtils.INSTANCE.isFromNonText(ctx);
        NoteType typeVal = CapaTagUtils.INSTANCE.getNoteType(ctx);
        EventTracker $receiver = new EventTracker();
        $receiver.configureContext(new PageLeavePageNameSetter(channelFlag));
        $receiver.configureRequest(new PageLeaveNoteSessionSetter(typeVal, srcId));
        $receiver.configureData(RecommendPageViewTracker.INSTANCE);
        $receiver.configureEvent(EmojiClickTracker.INSTANCE);
        $receiver.track();
    }

    /**
     * Context-driven report with ModalCardRefreshTag as the event. The non-text flag feeds the
     * context section.
     */
    public final void reportPageResume(final Context ctx) {
        String source = CapaTagUtils.INSTANCE.getPageSource(ctx);
        boolean mode = CapaTagUtils.INSTANCE.isFromNonText(ctx);
        NoteType noteType = CapaTagUtils.INSTANCE.getNoteType(ctx);
        EventTracker tracker = new EventTracker();
        tracker.configureContext(new PageResumePageNameSetter(mode));
        tracker.configureRequest(new PageResumeNoteLabelSetter(noteType, source));
        tracker.configureData(PageResumeRecommendPageSetter.INSTANCE);
        tracker.configureEvent(ModalCardRefreshTag.INSTANCE);
        tracker.track();
    }

    /**
     * All four reference arguments must be non-null. The failure messages name them itemId,
     * itemName, itemType and tagNoteType rather than the Java names. isEdit drives the context
     * section, the note type alone goes to the request section, and the three strings go to the UI
     * section.
     */
    public final void reportItemClick(final String id, final String name, final String itemType, final boolean isEdit, final NoteType noteType) {
        Intrinsics.checkParameterIsNotNull(id, "itemId");
        Intrinsics.checkParameterIsNotNull(name, "itemName");
        Intrinsics.checkParameterIsNotNull(itemType, "itemType");
        Intrinsics.checkParameterIsNotNull(noteType, "tagNoteType");
        EventTracker tracker = new EventTracker();
        tracker.configureContext(new EditOrComposeBranch(isEdit));
        tracker.configureRequest(new ItemClickNoteTypeSetter(noteType));
        tracker.configureUi(new SourceTargetEvent(id, name, itemType));
        tracker.configureData(ItemClickRecommendPageSetter.INSTANCE);
        tracker.configureEvent(AddToNoteTag.INSTANCE);
        tracker.track();
    }

    /**
     * id and name are checked before CapaTagUtils is queried, so a null id fails without touching
     * the context. The record id and name go to the UI section.
     */
    public final void reportRecordShow(final Context ctx, final String id, final String name) {
        Intrinsics.checkParameterIsNotNull(id, "recordId");
        Intrinsics.checkParameterIsNotNull(name, "recordName");
        String pSrcId = CapaTagUtils.INSTANCE.getPageSource(ctx);
        boolean pChannelFlag = CapaTagUtils.INSTANCE.isFromNonText(ctx);
        NoteType pNoteType = CapaTagUtils.INSTANCE.getNoteType(ctx);
        EventTracker tracker = new EventTracker();
        tracker.configureContext(new EnumNameWithTagEvent(pChannelFlag));
        tracker.configureRequest(new ObjectStringLabelEvent(pNoteType, pSrcId));
        tracker.configureUi(new StringPairParamsEvent(id, name));
        tracker.configureData(RecordShowRecommendPageSetter.INSTANCE);
        tracker.configureEvent(AddToNoteTopEvent.INSTANCE);
        tracker.track();
    }

    /**
     * Same inputs and order as reportRecordShow. The request builder here receives the note type
     * and source, and PreferredRecommendTracker is the event.
     */
    public final void reportRecordEnter(final Context ctx, final String id, final String name) {
        Intrinsics.checkParameterIsNotNull(id, "recordId");
        Intrinsics.checkParameterIsNotNull(name, "recordName");
        String src = CapaTagUtils.INSTANCE.getPageSource(ctx);
        boolean isCh = CapaTagUtils.INSTANCE.isFromNonText(ctx);
        NoteType cur = CapaTagUtils.INSTANCE.getNoteType(ctx);
        EventTracker tracker = new EventTracker();
        tracker.configureContext(new RecordEnterPageNameSetter(isCh));
        tracker.configureRequest(new BindEventSourceWithKey(cur, src));
        tracker.configureUi(new BindStringPair(id, name));
        tracker.configureData(CapaRecommendPageIdTracker.INSTANCE);
        tracker.configureEvent(PreferredRecommendTracker.INSTANCE);
        tracker.track();
    }

    /**
     * Same flow as reportRecordShow, with ModalCardTracker as the event and RecommendPageIdTracker
     * as the data builder.
     */
    public final void reportRecordClick(final Context ctx, final String id, final String name) {
        Intrinsics.checkParameterIsNotNull(id, "recordId");
        Intrinsics.checkParameterIsNotNull(name, "recordName");
        String src = CapaTagUtils.INSTANCE.getPageSource(ctx);
        boolean isChannel = CapaTagUtils.INSTANCE.isFromNonText(ctx);
        NoteType type = CapaTagUtils.INSTANCE.getNoteType(ctx);
        EventTracker tracker = new EventTracker();
        tracker.configureContext(new BindEnumFlag(isChannel));
        tracker.configureRequest(new RecordClickNoteSessionSetter(type, src));
        tracker.configureUi(new BindCheckinTypeKeys(id, name));
        tracker.configureData(RecommendPageIdTracker.INSTANCE);
        tracker.configureEvent(ModalCardTracker.INSTANCE);
        tracker.track();
    }

    /**
     * Same flow as reportRecordShow, with ImpressionTag as the event.
     */
    public final void reportRecordExpose(final Context ctx, final String id, final String name) {
        Intrinsics.checkParameterIsNotNull(id, "recordId");
        Intrinsics.checkParameterIsNotNull(name, "recordName");
        String src = CapaTagUtils.INSTANCE.getPageSource(ctx);
        boolean channel = CapaTagUtils.INSTANCE.isFromNonText(ctx);
        NoteType val = CapaTagUtils.INSTANCE.getNoteType(ctx);
        EventTracker tracker = new EventTracker();
        tracker.configureContext(new PageStateTag(channel));
        tracker.configureRequest(new RecordExposeNoteLabelSetter(val, src));
        tracker.configureUi(new TwoStringEvent(id, name));
        tracker.configureData(RecordExposeRecommendPageSetter.INSTANCE);
        tracker.configureEvent(ImpressionTag.INSTANCE);
        tracker.track();
    }

    /**
     * Same flow as reportRecordShow. Its event section uses TagImpressionLambda, which records a
     * tag impression entered from preferred recommendations.
     */
    public final void reportRecordLeave(final Context ctx, final String id, final String name) {
        Intrinsics.checkParameterIsNotNull(id, "recordId");
        Intrinsics.checkParameterIsNotNull(name, "recordName");
        String sourceId = CapaTagUtils.INSTANCE.getPageSource(ctx);
        boolean isTabPage = CapaTagUtils.INSTANCE.isFromNonText(ctx);
        NoteType targetNoteType = CapaTagUtils.INSTANCE.getNoteType(ctx);
        EventTracker tracker = new EventTracker();
        tracker.configureContext(new RecordLeavePageNameSetter(isTabPage));
        tracker.configureRequest(new RecordLeaveNoteSessionSetter(targetNoteType, sourceId));
        tracker.configureUi(new ParamPairTracker(id, name));
        tracker.configureData(RecommendPageExposureTracker.INSTANCE);
        tracker.configureEvent(TagImpressionLambda.INSTANCE);
        tracker.track();
    }

    /**
     * Only the emoji string is checked. It goes to the app section, while the context supplies the
     * values for the context and request sections.
     */
    public final void reportEmojiClick(final Context ctx, final String id) {
        Intrinsics.checkParameterIsNotNull(id, "emoji");
        String pSrcId = CapaTagUtils.INSTANCE.getPageSource(ctx);
        boolean viaChannel = CapaTagUtils.INSTANCE.isFromNonText(ctx);
        NoteType recordNoteType = CapaTagUtils.INSTANCE.getNoteType(ctx);
        EventTracker tracker = new EventTracker();
        tracker.configureContext(new EmojiClickPageNameSetter(viaChannel));
        tracker.configureApp(new EmojiClickTextSetter(id));
        tracker.configureRequest(new EmojiClickNoteSessionSetter(recordNoteType, pSrcId));
        tracker.configureData(CapaRecommendPageTracker.INSTANCE);
        tracker.configureEvent(TargetFoldEmojiTracker.INSTANCE);
        tracker.track();
    }

    /**
     * The unit reaches the event's value through SearchUnitLambda in the app section. The page
     * comes from RecommendPageTagOnlyEvent.
     */
    public final void reportUnitClick(final Context ctx, final String unit) {
        Intrinsics.checkParameterIsNotNull(unit, "unit");
        String pSrc = CapaTagUtils.INSTANCE.getPageSource(ctx);
        boolean channel = CapaTagUtils.INSTANCE.isFromNonText(ctx);
        NoteType kind = CapaTagUtils.INSTANCE.getNoteType(ctx);
        EventTracker tracker = new EventTracker();
        tracker.configureContext(new VisibilityStateTracker(channel));
        tracker.configureApp(new SearchUnitLambda(unit));
        tracker.configureRequest(new ObjectLabelEvent(kind, pSrc));
        tracker.configureData(RecommendPageTagOnlyEvent.INSTANCE);
        tracker.configureEvent(FoldTargetEvent.INSTANCE);
        tracker.track();
    }

    /**
     * Takes no Context, so the caller supplies isEdit and the note type directly. id travels with
     * the note type in the request section, and its null-check message calls it sessionId.
     */
    public final void reportTagClick(final String id, final boolean isEdit, final NoteType noteType) {
        Intrinsics.checkParameterIsNotNull(id, "sessionId");
        Intrinsics.checkParameterIsNotNull(noteType, "tagNoteType");
        EventTracker pTracker = new EventTracker();
        pTracker.configureContext(new TagClickPageNameSetter(isEdit));
        pTracker.configureRequest(new TagClickNoteSessionSetter(noteType, id));
        pTracker.configureData(RecommendPageClickTracker.INSTANCE);
        pTracker.configureEvent(BackPressTracker.INSTANCE);
        pTracker.track();
    }

    /**
     * index goes to IntCodeSetter in the app section without the zero-to-one shift the tab methods
     * apply.
     */
    public final void reportTagIndex(final String sessionId, final boolean isEdit, final NoteType noteType, final int index) {
        Intrinsics.checkParameterIsNotNull(sessionId, "sessionId");
        Intrinsics.checkParameterIsNotNull(noteType, "tagNoteType");
        EventTracker tracker = new EventTracker();
        tracker.configureContext(new EnumNameSetter(isEdit));
        tracker.configureApp(new IntCodeSetter(index));
        tracker.configureRequest(new ObjectStringSetter(noteType, sessionId));
        tracker.configureData(TagRecommendPageSetter.INSTANCE);
        tracker.configureEvent(PageviewEvent.INSTANCE);
        tracker.track();
    }

    /**
     * Search events set no context section. The keyword goes to the vitals section, and the search
     * id with the note type goes to the request section. The failure messages name them sessionId,
     * searchWordStr and tagNoteType.
     */
    public final void reportSearchExpose(final String searchId, final String keyword, final NoteType noteType) {
        Intrinsics.checkParameterIsNotNull(searchId, "sessionId");
        Intrinsics.checkParameterIsNotNull(keyword, "searchWordStr");
        Intrinsics.checkParameterIsNotNull(noteType, "tagNoteType");
        EventTracker pTracker = new EventTracker();
        pTracker.configureRequest(new SearchExposeNoteSessionSetter(noteType, searchId));
        pTracker.configureVitals(new SearchExposeTitleSetter(keyword));
        pTracker.configureData(SearchExposeSearchPageSetter.INSTANCE);
        pTracker.configureEvent(SearchEntryClickTracker.INSTANCE);
        pTracker.track();
    }

    /**
     * Same shape as reportSearchExpose, ending with CancelSearchEvent.
     */
    public final void reportSearchLeave(final String id, final String searchKey, final NoteType type) {
        Intrinsics.checkParameterIsNotNull(id, "sessionId");
        Intrinsics.checkParameterIsNotNull(searchKey, "searchWordStr");
        Intrinsics.checkParameterIsNotNull(type, "tagNoteType");
        EventTracker tracker = new EventTracker();
        tracker.configureRequest(new SearchLeaveNoteLabelSetter(type, id));
        tracker.configureVitals(new TitleSetter(searchKey));
        tracker.configureData(TagSearchPageSetter.INSTANCE);
        tracker.configureEvent(CancelSearchEvent.INSTANCE);
        tracker.track();
    }

    /**
     * Same shape as reportSearchExpose, with BackToPreviousTag as the event and SearchPageTag as
     * the data builder.
     */
    public final void reportSearchWord(final String sessionId, final String searchWordStr, final NoteType tagNoteType) {
        Intrinsics.checkParameterIsNotNull(sessionId, "sessionId");
        Intrinsics.checkParameterIsNotNull(searchWordStr, "searchWordStr");
        Intrinsics.checkParameterIsNotNull(tagNoteType, "tagNoteType");
        EventTracker tracker = new EventTracker();
        tracker.configureRequest(new OperationEventWithLabel(tagNoteType, sessionId));
        tracker.configureVitals(new SearchWordEvent(searchWordStr));
        tracker.configureData(SearchPageTag.INSTANCE);
        tracker.configureEvent(BackToPreviousTag.INSTANCE);
        tracker.track();
    }

    /**
     * Only tabType and itemType are checked. itemId, itemName and noteType pass through unchecked,
     * and null is accepted for them. Each index is copied into its own Ref.IntRef holder and
     * shifted before any builder is constructed, so the builders receive the already shifted
     * values.
     */
    public final void reportTagTabShow(final boolean isEdit, final int posIndex, final int groupIndex, final int position, final String tabType, final NoteType noteType, final String itemId, final String itemName, final TrackSource itemType) {
        Intrinsics.checkParameterIsNotNull(tabType, "tabType");
        Intrinsics.checkParameterIsNotNull(itemType, "tagType");
        Ref.IntRef posIndexWrapper = new Ref.IntRef();
        posIndexWrapper.element = posIndex;
        Ref.IntRef groupIndexWrapper = new Ref.IntRef();
        groupIndexWrapper.element = groupIndex;
        Ref.IntRef posWrapper = new Ref.IntRef();
        posWrapper.element = position;
        // Non-negative positions are reported 1-based
        if (posIndexWrapper.element >= 0) {
            // For example, posIndex 0 becomes 1 and 4 becomes 5, while -1 stays -1 and so stays
            // apart from every shifted value. Integer.MAX_VALUE would wrap to Integer.MIN_VALUE.
            posIndexWrapper.element++;
        }
        // Each index is tested on its own, so a negative groupIndex does not stop position from
        // shifting.
        if (groupIndexWrapper.element >= 0) {
            groupIndexWrapper.element++;
        }
        if (posWrapper.element >= 0) {
            posWrapper.element++;
        }
        // The shifted posIndex goes to the timing section, and groupIndex with position and
        // tabType goes to the app section.
        EventTracker tracker = new EventTracker();
        tracker.configureContext(new EditOrComposePageTag(isEdit));
        tracker.configureTiming(new WrappedFieldEvent(posIndexWrapper));
        tracker.configureApp(new TwoFieldsEvent(groupIndexWrapper, posWrapper, tabType));
        tracker.configureRequest(new OperationEventWithDefaults(noteType));
        tracker.configureUi(new StringsWithGroupEvent(itemId, itemName, itemType));
        tracker.configureData(TagTabShowRecommendPageSetter.INSTANCE);
        tracker.configureEvent(EmojiEventBuilder.INSTANCE);
        tracker.track();
    }

    /**
     * Same checks and shifting as reportTagTabShow, with positional builders of the same layout.
     * RecommendImpressionTracker is the event.
     */
    public final void reportTagTabLeave(final boolean isEdit, final int posIndex, final int groupIndex, final int position, final String tabType, final NoteType noteType, final String itemId, final String itemName, final TrackSource itemType) {
        Intrinsics.checkParameterIsNotNull(tabType, "tabType");
        Intrinsics.checkParameterIsNotNull(itemType, "tagType");
        Ref.IntRef posIndexFixed = new Ref.IntRef();
        posIndexFixed.element = posIndex;
        Ref.IntRef groupIndexFixed = new Ref.IntRef();
        groupIndexFixed.element = groupIndex;
        Ref.IntRef posShifted = new Ref.IntRef();
        posShifted.element = position;
        // Non-negative positions are reported 1-based
        if (posIndexFixed.element >= 0) {
            // posIndex 2 is reported as 3, and a negative value is left unchanged.
            posIndexFixed.element++;
        }
        if (groupIndexFixed.element >= 0) {
            groupIndexFixed.element++;
        }
        if (posShifted.element >= 0) {
            posShifted.element++;
        }
        EventTracker tracker = new EventTracker();
        tracker.configureContext(new PageTypeSetter(isEdit));
        tracker.configureTiming(new WrappedValueSetter(posIndexFixed));
        tracker.configureApp(new DualValueSetter(groupIndexFixed, posShifted, tabType));
        tracker.configureRequest(new ObjectTargetSetter(noteType));
        tracker.configureUi(new ThreeFieldEventSetter(itemId, itemName, itemType));
        tracker.configureData(TagRecommendPageHolder.INSTANCE);
        tracker.configureEvent(RecommendImpressionTracker.INSTANCE);
        tracker.track();
    }

    /**
     * The context comes from TagNoteTypeLambda, so isEdit true reports capa_edit_page as the page
     * name and false reports capa_compose_page.
     */
    public final void reportTagLeave(final String id, final boolean isEdit, final NoteType type) {
        Intrinsics.checkParameterIsNotNull(id, "sessionId");
        Intrinsics.checkParameterIsNotNull(type, "tagNoteType");
        EventTracker $receiver = new EventTracker();
        $receiver.configureContext(new TagNoteTypeLambda(isEdit));
        $receiver.configureRequest(new LabeledObjectEvent(type, id));
        $receiver.configureData(RecommendPageTagEvent.INSTANCE);
        $receiver.configureEvent(SearchEntryEvent.INSTANCE);
        $receiver.track();
    }

    /**
     * The two booleans play different roles. pageMode goes to the context section, as isEdit does
     * elsewhere, while isShow is handed to TargetSelectToggle in the event section. channelTabName
     * is an extra UI field and is not checked.
     */
    public final void reportTagTabShowWithFlag(final boolean isShow, final boolean pageMode, final int posIndex, final int posCategory, final int channelPosition, final String tabType, final NoteType noteType, final String itemId, final String itemName, final TrackSource itemType, final String channelTabName) {
        Intrinsics.checkParameterIsNotNull(tabType, "tabType");
        Intrinsics.checkParameterIsNotNull(itemType, "tagType");
        Ref.IntRef fixedPosIndex = new Ref.IntRef();
        fixedPosIndex.element = posIndex;
        Ref.IntRef fixedCategory = new Ref.IntRef();
        fixedCategory.element = posCategory;
        Ref.IntRef fixedChannelPos = new Ref.IntRef();
        fixedChannelPos.element = channelPosition;
        // Non-negative positions are reported 1-based
        if (fixedPosIndex.element >= 0) {
            fixedPosIndex.element++;
        }
        if (fixedCategory.element >= 0) {
            fixedCategory.element++;
        }
        if (fixedChannelPos.element >= 0) {
            fixedChannelPos.element++;
        }
        EventTracker tracker = new EventTracker();
        tracker.configureContext(new EditOrComposePageEvent(pageMode));
        tracker.configureTiming(new SearchParamsEvent(fixedPosIndex));
        tracker.configureApp(new IndexedPairEvent(fixedCategory, fixedChannelPos, tabType));
        tracker.configureRequest(new ObjectCategoryEvent(noteType));
        tracker.configureUi(new StringPairWithFieldEvent(itemId, itemName, itemType, channelTabName));
        tracker.configureData(TagTabShowWithFlagRecommendPageSetter.INSTANCE);
        tracker.configureEvent(new TargetSelectToggle(isShow));
        tracker.track();
    }

    /**
     * Extends reportTagTabShowWithFlag with from, which goes unchecked to the vitals section. The
     * third index is named page here but is shifted the same way.
     */
    public final void reportTagTabShowWithFlagExtra(final boolean isShow, final boolean isMode, final int posIndex, final int categoryIndex, final int page, final String tabType, final NoteType noteType, final String itemId, final String itemName, final TrackSource itemType, final String channelTabName, final String from) {
        Intrinsics.checkParameterIsNotNull(tabType, "tabType");
        Intrinsics.checkParameterIsNotNull(itemType, "tagType");
        Ref.IntRef posIndexFixed = new Ref.IntRef();
        posIndexFixed.element = posIndex;
        Ref.IntRef categoryIndexFixed = new Ref.IntRef();
        categoryIndexFixed.element = categoryIndex;
        Ref.IntRef pageShift = new Ref.IntRef();
        pageShift.element = page;
        // Non-negative positions are reported 1-based
        if (posIndexFixed.element >= 0) {
            posIndexFixed.element++;
        }
        if (categoryIndexFixed.element >= 0) {
            categoryIndexFixed.element++;
        }
        if (pageShift.element >= 0) {
            pageShift.element++;
        }
        EventTracker tracker = new EventTracker();
        tracker.configureContext(new TagTabShowWithFlagExtraPageNameSetter(isMode));
        tracker.configureTiming(new TagTabShowWithFlagExtraPositionSetter(posIndexFixed));
        tracker.configureApp(new TagTabShowWithFlagExtraTabSetter(categoryIndexFixed, pageShift, tabType));
        tracker.configureRequest(new TagTabShowWithFlagExtraNoteLabelSetter(noteType));
        tracker.configureVitals(new LabelSetter(from));
        tracker.configureUi(new FourFieldEventSetter(itemId, itemName, itemType, channelTabName));
        tracker.configureData(TagSearchPageHolder.INSTANCE);
        tracker.configureEvent(new TargetSelectEvent(isShow));
        tracker.track();
    }

    /**
     * extra always goes to the vitals section through BindStringParam, even when it is empty or
     * null. openTagPage, by contrast, branches on it.
     */
    public final void reportTagTabShowWithExtra(final boolean isEdit, final int posIndex, final int groupIndex, final int position, final String tabType, final NoteType noteType, final String itemId, final String itemName, final TrackSource itemType, final String extra) {
        Intrinsics.checkParameterIsNotNull(tabType, "tabType");
        Intrinsics.checkParameterIsNotNull(itemType, "tagType");
        Ref.IntRef posIndexFixed = new Ref.IntRef();
        posIndexFixed.element = posIndex;
        Ref.IntRef groupIndexFixed = new Ref.IntRef();
        groupIndexFixed.element = groupIndex;
        Ref.IntRef positionFixed = new Ref.IntRef();
        positionFixed.element = position;
        // Non-negative positions are reported 1-based
        if (posIndexFixed.element >= 0) {
            posIndexFixed.element++;
        }
        if (groupIndexFixed.element >= 0) {
            groupIndexFixed.element++;
        }
        if (positionFixed.element >= 0) {
            positionFixed.element++;
        }
        EventTracker tracker = new EventTracker();
        tracker.configureContext(new EditOrComposeSetter(isEdit));
        tracker.configureTiming(new TagTabShowWithExtraPositionSetter(posIndexFixed));
        tracker.configureApp(new TagTabShowWithExtraTabSetter(groupIndexFixed, positionFixed, tabType));
        tracker.configureRequest(new TagTabShowWithExtraNoteSessionSetter(noteType));
        tracker.configureVitals(new BindStringParam(extra));
        tracker.configureUi(new BindPairWithType(itemId, itemName, itemType));
        tracker.configureData(CapaSearchPageTracker.INSTANCE);
        tracker.configureEvent(CircleEmojiTracker.INSTANCE);
        tracker.track();
    }

    /**
     * Here the first shifted index is categoryIndex, which goes to the timing section, while page
     * and position go to the app section. SearchImpressionLambda marks the event as a tag
     * impression entered from search results.
     */
    public final void reportTagTabLeaveWithExtra(final boolean isMode, final int categoryIndex, final int page, final int position, final String tabType, final NoteType noteType, final String itemId, final String itemName, final TrackSource itemType, final String extra) {
        Intrinsics.checkParameterIsNotNull(tabType, "tabType");
        Intrinsics.checkParameterIsNotNull(itemType, "tagType");
        Ref.IntRef categoryIndexFixed = new Ref.IntRef();
        categoryIndexFixed.element = categoryIndex;
        Ref.IntRef pageFixed = new Ref.IntRef();
        pageFixed.element = page;
        Ref.IntRef positionFixed = new Ref.IntRef();
        positionFixed.element = position;
        // Non-negative positions are reported 1-based
        if (categoryIndexFixed.element >= 0) {
            categoryIndexFixed.element++;
        }
        if (pageFixed.element >= 0) {
            pageFixed.element++;
        }
        if (positionFixed.element >= 0) {
            positionFixed.element++;
        }
        EventTracker tracker = new EventTracker();
        tracker.configureContext(new CapaPageBinder(isMode));
        tracker.configureTiming(new BindFieldRef(categoryIndexFixed));
        tracker.configureApp(new BindTwoRefsAndString(pageFixed, positionFixed, tabType));
        tracker.configureRequest(new BindEventSourceWithCategory(noteType));
        tracker.configureVitals(new SearchKeywordTracker(extra));
        tracker.configureUi(new TwoParamCapaTracker(itemId, itemName, itemType));
        tracker.configureData(SearchPageTracker.INSTANCE);
        tracker.configureEvent(SearchImpressionLambda.INSTANCE);
        tracker.track();
    }

    /**
     * All three checks run before any assignment, so a null argument throws and leaves the old
     * session values in place. Otherwise the fields are replaced together.
     */
    public final void setSessionInfo(final String id, final NoteEditSource source, final String extra) {
        Intrinsics.checkParameterIsNotNull(id, "sessionId");
        Intrinsics.checkParameterIsNotNull(source, "editSource");
        Intrinsics.checkParameterIsNotNull(extra, "extraInfo");
        sessionId = id;
        editSource = source;
        extraInfo = extra;
    }

    /**
     * Starts from buildTrack with the compose page, the step_into_page action and ClickTag
     * goto_page_by_click_tab, with no item or entrance. It then adds the note type as the request
     * section and sends.
     */
    public final void openComposePage(final NoteType type) {
        Intrinsics.checkParameterIsNotNull(type, "noteType");
        EventTracker $receiver = buildTrack(CapaTag.capa_compose_page, ActionType.step_into_page, null, null, ClickTag.goto_page_by_click_tab);
        $receiver.configureRequest(new ObjectOnlyEvent(type));
        $receiver.track();
    }

    /**
     * The edit page is reached with action goto_page and ClickTag goto_page_by_click_image.
     */
    public final void openEditPage(final NoteType type) {
        Intrinsics.checkParameterIsNotNull(type, "noteType");
        EventTracker $receiver = buildTrack(CapaTag.capa_edit_page, ActionType.goto_page, null, null, ClickTag.goto_page_by_click_image);
        $receiver.configureRequest(new OperationEventSimple(type));
        $receiver.track();
    }

    /**
     * Differs from openEditPage only in ClickTag goto_page_by_click_tab and in its request
     * builder.
     */
    public final void openEditPageByTab(final NoteType type) {
        Intrinsics.checkParameterIsNotNull(type, "noteType");
        EventTracker tracker = buildTrack(CapaTag.capa_edit_page, ActionType.goto_page, null, null, ClickTag.goto_page_by_click_tab);
        tracker.configureRequest(new EditPageByTabNoteTypeSetter(type));
        tracker.track();
    }

    /**
     * Only tabName is checked. type may be null and is passed to OptionalObjectEvent as given. The
     * page is fixed to capa_tag_search_page through buildTrack.
     */
    public final void openSearchTagPage(final String tabName, final boolean isEdit, final NoteType type) {
        Intrinsics.checkParameterIsNotNull(tabName, "tabName");
        EventTracker tracker = buildTrack(CapaTag.capa_tag_search_page, ActionType.goto_channel_tab, ItemType.channel_tab_target, null, null);
        tracker.configureRequest(new OptionalObjectEvent(type));
        tracker.configureApp(new StringLabelEvent(tabName));
        tracker.configureContext(new PageModeBranchEvent(isEdit));
        tracker.track();
    }

    /**
     * tabName and sessionId are required, while noteType may be null. The page is
     * capa_tag_recommend_page and the item type is channel_tab_target.
     */
    public final void openRecommendTagPage(final String tabName, final boolean isEdit, final NoteType noteType, final String sessionId) {
        Intrinsics.checkParameterIsNotNull(tabName, "tabName");
        Intrinsics.checkParameterIsNotNull(sessionId, "sessionId");
        EventTracker tracker = buildTrack(CapaTag.capa_tag_recommend_page, ActionType.goto_channel_tab, ItemType.channel_tab_target, null, null);
        tracker.configureRequest(new OptionalOperationEvent(noteType, sessionId));
        tracker.configureApp(new StringEventSetter(tabName));
        tracker.configureContext(new EnumNameBareEvent(isEdit));
        tracker.track();
    }

    /**
     * tagPage, label, itemName, type and channelTabName are required. entrance, noteType, source
     * and extra may be null. The three indices are shifted as in the tab methods; the order (page,
     * index, position) is irrelevant because each check is independent.
     */
    public final void openTagPage(final CapaTag tagPage, final EntranceType entrance, final String label, final String itemName, final TrackSource type, final String channelTabName, final int position, final int index, final int page, final boolean isEdit, final NoteType noteType, final String source, final String extra) {
        Intrinsics.checkParameterIsNotNull(tagPage, "tagPageInstance");
        Intrinsics.checkParameterIsNotNull(label, "tagId");
        Intrinsics.checkParameterIsNotNull(itemName, "tagName");
        Intrinsics.checkParameterIsNotNull(type, "tagType");
        Intrinsics.checkParameterIsNotNull(channelTabName, "tabType");
        Ref.IntRef shiftedPos = new Ref.IntRef();
        shiftedPos.element = position;
        Ref.IntRef shiftedIndex = new Ref.IntRef();
        shiftedIndex.element = index;
        Ref.IntRef shiftedPage = new Ref.IntRef();
        shiftedPage.element = page;
        // Non-negative positions are reported 1-based
        if (shiftedPage.element >= 0) {
            // page 0 is reported as 1, and a negative page is kept as given.
            shiftedPage.element++;
        }
        if (shiftedIndex.element >= 0) {
            shiftedIndex.element++;
        }
        if (shiftedPos.element >= 0) {
            shiftedPos.element++;
        }
        // TextUtils.isEmpty is true for null or a zero-length string. Only the else branch adds a
        // vitals section carrying extra, so null or "" takes the first branch and "x" takes the
        // second.
        if (TextUtils.isEmpty(extra)) {
            EventTracker tracker = new EventTracker();
            tracker.configureContext(new TagPageOpenPageNameSetter(isEdit));
            tracker.configureTiming(new TagPageOpenIndexSetter(shiftedIndex));
            // The shifted position and page go together to the app section, and the shifted index
            // alone goes to the timing section.
            tracker.configureApp(new TagPageOpenTabSetter(shiftedPos, shiftedPage, channelTabName));
            tracker.configureRequest(new NoteImpressionTracker(noteType));
            tracker.configureUi(new FourParamTracker(itemName, label, type, source));
            // PageEditLambda sets the page to the tagPage the caller passed.
            tracker.configureData(new PageEditLambda(tagPage));
            tracker.configureEvent(new TagAddToNoteEvent(entrance));
            tracker.track();
        } else {
            EventTracker tracker = new EventTracker();
            tracker.configureContext(new PageModeEvent(isEdit));
            tracker.configureTiming(new SearchQueryParamsEvent(shiftedIndex));
            tracker.configureApp(new TagPageOpenWithExtraTabSetter(shiftedPos, shiftedPage, channelTabName));
            tracker.configureRequest(new TagPageOpenWithExtraNoteSessionSetter(noteType));
            tracker.configureUi(new TagPageOpenWithExtraItemSetter(itemName, label, type, source));
            // This section is set only when extra is non-empty.
            tracker.configureVitals(new BindStringValue(extra));
            tracker.configureData(new BindSingleEvent(tagPage));
            tracker.configureEvent(new BindAddToNoteTag(entrance));
            tracker.track();
        }
    }

    static {
        // INSTANCE is created first. sessionId and extraInfo then start as empty strings, so reads
        // before setSessionInfo return those rather than null.
        TagTracker that = new TagTracker();
        INSTANCE = that;
        sessionId = "";
        extraInfo = "";
    }

    /** The note type the editor reported before it opened the tag picker. */
    public static NoteType reportedNoteType;

    /**
     * Overwrites the shared static value without a check, so null is stored as given and the last
     * call wins.
     */
    public static void reportNoteType(NoteType noteType) {
        reportedNoteType = noteType;
    }
}
