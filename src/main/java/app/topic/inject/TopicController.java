/*
 * Drives the list of notes shown in a topic's related section. Once its fields are injected and it
 * is attached, it fills the adapter with the first tab's notes, configures the presenter and wires
 * three event streams. Note clicks open the note page and log a click. A tap on the link text logs
 * it and routes to the link URL. Positions reported by the presenter become impression events. All
 * these paths share the injected activity, adapter, info and page id, and each throws
 * UninitializedPropertyAccessException if it reads one of them before injection.
 */
package app.topic.inject;

import android.os.Bundle;

import app.framework.BaseController;
import app.error.ErrorLogger;
import app.page.session.PageSessionHelper;
import app.topic.model.TopicInfo;
import topic.relatednote.adapter.RelatedNoteAdapter;
import app.tracking.page.PageEventLogger;
import app.utils.rx.ViewClicks;

import com.lorvodex.android.xhscomm.router.RouterBuilder;
import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.matrix.v2.topic.TopicActivity;
import com.lorvodex.pages.NoteDetailV2Page;
import com.lorvodex.pages.Page;
import com.lorvodex.pages.PageExtensionsKt;
import com.lorvodex.pages.VideoFeedV2Page;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import tracker.model.ActionType;

public final class TopicController extends BaseController<TopicRelatedPresenter, TopicController, AltRelatedTopicsLinker> {
    /**
     * TopicInjector writes these four fields during DaggerTopicComponent.injectTopic, and they
     * stay null until then, which is why every read below is checked.
     */
    public TopicActivity activity;
    public MultiTypeAdapter adapter;
    public TopicInfo.RelatedTopicsAltInfo info;
    public String pageId;
    /**
     * Binder for NoteItem rows, created per controller. bindContent registers it on the adapter,
     * and its click subject feeds ClickItemFunction.
     */
    public final RelatedNoteAdapter relatedTopicBinder = new RelatedNoteAdapter();

    /**
     * Static bridges through which the inner function classes reach the controller's handlers.
     */
    public static final void access$handlePosition(TopicController topicController, int i) {
        topicController.trackImpression(i);
    }

    public static final void access$handleItemClick(TopicController topicController, TopicInfo.NoteItem noteItem) {
        topicController.openNote(noteItem);
    }

    @Override
    public void onAttach(Bundle bundle) {
        // Binding needs the injected fields, so inject must run before attach, or bindContent
        // throws.
        super.onAttach(bundle);
        bindContent();
    }

    /**
     * Each field is re-read and null-checked before use, and the throw at the end of each else
     * branch names the missing field.
     */
    public final void bindContent() {
        MultiTypeAdapter multiTypeAdapter = this.adapter;
        if (multiTypeAdapter != null) {
            TopicInfo.RelatedTopicsAltInfo relatedTopicsAltInfo = this.info;
            // Notes come from tab 0 only, so an info with an empty tab list makes get(0) throw
            // IndexOutOfBoundsException before anything else is bound.
            if (relatedTopicsAltInfo != null) {
                // Only the notes of the first tab are listed
                multiTypeAdapter.setItems(((TopicInfo.TopicNoteTab) relatedTopicsAltInfo.getNoteTabList().get(0)).getNoteList());
                multiTypeAdapter = this.adapter;
                if (multiTypeAdapter != null) {
                    // Registering NoteItem with relatedTopicBinder tells the adapter how to draw
                    // each note. This happens before setupRecycler hands the adapter to the
                    // presenter.
                    multiTypeAdapter.register(TopicInfo.NoteItem.class, relatedTopicBinder);
                    TopicRelatedPresenter topicRelatedPresenter = (TopicRelatedPresenter) getPresenter();
                    multiTypeAdapter = this.adapter;
                    if (multiTypeAdapter != null) {
                        topicRelatedPresenter.setupRecycler(multiTypeAdapter);
                        TopicRelatedPresenter topicRelatedPresenter2 = (TopicRelatedPresenter) getPresenter();
                        relatedTopicsAltInfo = this.info;
                        if (relatedTopicsAltInfo != null) {
                            // Title and link text both come from the injected info.
                            topicRelatedPresenter2.setTitleText(relatedTopicsAltInfo.getTitle());
                            TopicRelatedPresenter topicRelatedPresenter3 = (TopicRelatedPresenter) getPresenter();
                            relatedTopicsAltInfo = this.info;
                            if (relatedTopicsAltInfo != null) {
                                topicRelatedPresenter3.setReferText(relatedTopicsAltInfo.getLinkName());
                                // Three subscriptions, each pairing a handler with an
                                // ErrorLogger-backed error handler and passing this controller as
                                // the provider argument: note clicks, link-text clicks and
                                // impression positions.
                                ViewClicks.subscribeWithProvider(this.relatedTopicBinder.getClickSubject(), this, new ClickItemFunction(), new ItemClickErrorReference(ErrorLogger.INSTANCE));
                                ViewClicks.subscribeWithProvider(com.jakewharton.rxbinding3.view.RxView.clicks(((TopicRelatedPresenter) getPresenter()).getReferTextView()), this, new OpenLinkFunction(), new LinkClickErrorReference(ErrorLogger.INSTANCE));
                                ViewClicks.subscribeWithProvider(((TopicRelatedPresenter) getPresenter()).getImpressionSubject(), this, new PositionFunction(), new ImpressionErrorReference(ErrorLogger.INSTANCE));
                                // Success exits here; every line after it handles a missing field.
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("info");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("info");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("info");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    /**
     * Builds a destination page for the note and opens it from the injected activity. Type "video"
     * selects VideoFeedV2Page; any other type, null included, selects NoteDetailV2Page with mode
     * "multiple". Both carry the note id and the current session id as source.
     */
    public final void openNote(TopicInfo.NoteItem noteItem) {
        Page noteDetailV2Page;
        String source = PageSessionHelper.getSessionId();
        if (Intrinsics.areEqual(noteItem.getType(), "video")) {
            noteDetailV2Page = new VideoFeedV2Page(noteItem.getId(), source, "", "", 0L, "", null, -1f, -1L, -1, "", "");
        } else {
            noteDetailV2Page = new NoteDetailV2Page(noteItem.getId(), source, null, null, "multiple");
        }
        // The router gets the page URL plus a Bundle built from the page.
        RouterBuilder build = Routers.build(noteDetailV2Page.getUrl(), PageExtensionsKt.toBundle(noteDetailV2Page));
        TopicActivity topicActivity = this.activity;
        if (topicActivity != null) {
            build.open(topicActivity);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
    }

    /**
     * Logs an impression for the item at position i. getOrNull yields null for an out-of-range
     * index, for example i = 5 with three items, and non-note items are skipped, so both cases
     * return without logging.
     */
    public final void trackImpression(int i) {
        MultiTypeAdapter multiTypeAdapter = this.adapter;
        if (multiTypeAdapter != null) {
            Object item = CollectionsKt.getOrNull(multiTypeAdapter.getItems(), i);
            // Only note items are tracked
            if (item != null && item instanceof TopicInfo.NoteItem) {
                PageEventLogger pageEventLogger = PageEventLogger.INSTANCE;
                TopicActivity topicActivity = this.activity;
                if (topicActivity != null) {
                    String pageId = this.pageId;
                    if (pageId != null) {
                        pageEventLogger.trackTopicNote(topicActivity, pageId, (TopicInfo.NoteItem) item, ActionType.impression);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("pageId");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    /**
     * Throws UninitializedPropertyAccessException while the field is null; the inner function
     * classes read fields through this getter and the two below.
     */
    public final TopicActivity getActivity() {
        TopicActivity topicActivity = this.activity;
        if (topicActivity != null) {
            return topicActivity;
        }
        Intrinsics.throwUninitializedPropertyAccessException("activity");
        throw null;
    }

    public final TopicInfo.RelatedTopicsAltInfo getInfo() {
        TopicInfo.RelatedTopicsAltInfo relatedTopicsAltInfo = this.info;
        if (relatedTopicsAltInfo != null) {
            return relatedTopicsAltInfo;
        }
        Intrinsics.throwUninitializedPropertyAccessException("info");
        throw null;
    }

    public final String getPageId() {
        String pageId = this.pageId;
        if (pageId != null) {
            return pageId;
        }
        Intrinsics.throwUninitializedPropertyAccessException("pageId");
        throw null;
    }

    /**
     * Handles a click event from relatedTopicBinder: it opens the note first, then logs a click
     * for the same note. The cast expects each click event to carry a NoteItem.
     */
    private final class ClickItemFunction extends Lambda implements Function1 {
        public ClickItemFunction() {
            super(1);
        }

        public final void invoke(RelatedNoteAdapter.NoteClickInfoWithPos noteClickEvent) {
            TopicController.access$handleItemClick(TopicController.this, (TopicInfo.NoteItem) noteClickEvent.getTopicNoteInfo());
            PageEventLogger.INSTANCE.trackTopicNote(TopicController.this.getActivity(), TopicController.this.getPageId(), noteClickEvent.getTopicNoteInfo(), ActionType.click);
        }

        /**
         * Generic Function1 entry point: casts, delegates and returns Unit.
         */
        @Override
        public Object invoke(Object o) {
            invoke((RelatedNoteAdapter.NoteClickInfoWithPos) o);
            return Unit.INSTANCE;
        }
    }

    /**
     * Runs on each click of the presenter's link text view. It logs a name action with the link
     * name, then routes to the info's link URL from the injected activity.
     */
    private final class OpenLinkFunction extends Lambda implements Function1 {
        public OpenLinkFunction() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            invoke((Unit) o);
            return Unit.INSTANCE;
        }

        public final void invoke(Unit unit) {
            Intrinsics.checkParameterIsNotNull(unit, "it");
            PageEventLogger.INSTANCE.trackNameAction(TopicController.this.getActivity(), TopicController.this.getPageId(), TopicController.this.getInfo().getLinkName(), ActionType.click, null);
            Routers.build(TopicController.this.getInfo().getLinkUrl()).open(TopicController.this.getActivity());
        }
    }

    /**
     * Receives positions from the presenter's impression subject and forwards them to
     * trackImpression. A null Integer fails the checkExpressionValueIsNotNull check before it is
     * unboxed.
     */
    private final class PositionFunction extends Lambda implements Function1 {
        public PositionFunction() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            invoke((Integer) o);
            return Unit.INSTANCE;
        }

        public final void invoke(Integer integer) {
            TopicController topicController = TopicController.this;
            Intrinsics.checkExpressionValueIsNotNull(integer, "pos");
            TopicController.access$handlePosition(topicController, integer.intValue());
        }
    }

    /**
     * Function reference to ErrorLogger.logError, used as the error handler for the note-click
     * subscription. getName, getOwner and getSignature describe that target for Kotlin reflection,
     * and invoke passes the throwable on.
     */
    public static final class ItemClickErrorReference extends FunctionReference implements Function1 {
        public ItemClickErrorReference(ErrorLogger errorLogger) {
            super(1, errorLogger);
        }

        public final String getName() {
            return "logError";
        }

        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(ErrorLogger.class);
        }

        public final String getSignature() {
            return "logError(Ljava/lang/Throwable;)V";
        }

        @Override
        public Object invoke(Object o) {
            invoke((Throwable) o);
            return Unit.INSTANCE;
        }

        public final void invoke(Throwable th) {
            Intrinsics.checkParameterIsNotNull(th, "p1");
            ErrorLogger.logError(th);
        }
    }

    /**
     * Same as ItemClickErrorReference, but paired with the link-click subscription.
     */
    public static final class LinkClickErrorReference extends FunctionReference implements Function1 {
        public LinkClickErrorReference(ErrorLogger errorLogger) {
            super(1, errorLogger);
        }

        public final String getName() {
            return "logError";
        }

        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(ErrorLogger.class);
        }

        public final String getSignature() {
            return "logError(Ljava/lang/Throwable;)V";
        }

        @Override
        public Object invoke(Object o) {
            invoke((Throwable) o);
            return Unit.INSTANCE;
        }

        public final void invoke(Throwable th) {
            Intrinsics.checkParameterIsNotNull(th, "p1");
            ErrorLogger.logError(th);
        }
    }

    /**
     * Same again, paired with the impression subscription.
     */
    public static final class ImpressionErrorReference extends FunctionReference implements Function1 {
        public ImpressionErrorReference(ErrorLogger errorLogger) {
            super(1, errorLogger);
        }

        public final String getName() {
            return "logError";
        }

        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(ErrorLogger.class);
        }

        public final String getSignature() {
            return "logError(Ljava/lang/Throwable;)V";
        }

        @Override
        public Object invoke(Object o) {
            invoke((Throwable) o);
            return Unit.INSTANCE;
        }

        public final void invoke(Throwable th) {
            Intrinsics.checkParameterIsNotNull(th, "p1");
            ErrorLogger.logError(th);
        }
    }
}
