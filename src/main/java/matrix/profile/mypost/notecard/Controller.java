/*
 * Handles clicks on note cards in a user's posts list. onAttach subscribes to the presenter's
 * note-click and like-click streams through small function wrappers bound to this controller. A
 * note click is first tracked with the profile owner's id, fan and discovery counts and the
 * repository's tag state, then routed by note type to a video feed, a note detail page or the note
 * opener. A like click is pushed into a subject shared through the dependency. Every injected
 * field must be set before the first click, or the handlers throw an uninitialized-property
 * exception.
 */
package matrix.profile.mypost.notecard;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.lorvodex.android.xhscomm.router.RouterBuilder;
import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.entities.MultiItemBean;
import com.lorvodex.entities.NoteItemBean;
import com.lorvodex.entities.VideoFeed;
import com.lorvodex.matrix.R;
import com.lorvodex.pages.NoteDetailV2Page;
import com.lorvodex.pages.Page;
import com.lorvodex.pages.PageExtensionsKt;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.account.AccountManager;
import app.note.filter.model.UserNotesRepository;
import app.profile.track.data.BrandUserTrackData;
import app.note.track.NoteOpener;
import app.common.track.TopicGuiderTracker;
import app.note.util.BeanConverter;
import app.ui.util.CountFormatter;
import app.page.session.PageSessionHelper;
import app.page.transition.PageTransition;
import app.profile.status.ProfileUserInfoForTrack;
import explore.note.cards.CardComponent;
import explore.note.cards.ExploreLikeNoteDelegate;
import app.framework.BaseController;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import kotlin.Unit;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import app.utils.rx.ViewClicks;

public final class Controller extends BaseController<Presenter, Controller, PostsRouter> {
    /**
     * Used both to open routes and to derive the track source passed to the note opener.
     */
    public Context context;
    public MultiTypeAdapter adapter;
    public ProfileUserInfoForTrack profileUserInfoForTrack;
    public UserNotesRepository userNotesRepo;
    public String userId;
    /**
     * Shared with the builder's dependency; pushing into it lets outside subscribers see like
     * clicks, and as a BehaviorSubject it replays the latest click to new subscribers.
     */
    public io.reactivex.subjects.BehaviorSubject<ExploreLikeNoteDelegate.LikeClickInfo> noteLikeClickObservable;


    /**
     * The super call runs first so the base class can set up the presenter and lifecycle before
     * the streams are read. AutoDispose ties each subscription to this controller's scope, so
     * clicks stop arriving once that scope ends.
     */
    @Override
    public void onAttach(Bundle bundle) {
        super.onAttach(bundle);

        {
            Object proxy = getPresenter().getNoteClickObservable().as(AutoDispose.autoDisposable(this));
            Intrinsics.checkExpressionValueIsNotNull(proxy, "this.`as`(AutoDispose.autoDisposable(provider))");
            // The wrapper forwards each emitted event to onNoteClick on this controller.
            ViewClicks.subscribe((ObservableSubscribeProxy) proxy, new NoteClickFunction(this));
        }

        {
            Object proxy = getPresenter().getLikeClickObservable().as(AutoDispose.autoDisposable(this));
            Intrinsics.checkExpressionValueIsNotNull(proxy, "this.`as`(AutoDispose.autoDisposable(provider))");
            ViewClicks.subscribe((ObservableSubscribeProxy) proxy, new LikeClickFunction(this));
        }
    }

    /**
     * Every injected field this path reads is checked before any work happens. The click is
     * tracked first, then navigation runs, so the tracking event is sent even when opening a page
     * then fails on a missing context.
     */
    public final void onNoteClick(CardComponent.CardClickEvent clickInfo) {
        NoteItemBean item = clickInfo.getNoteItemBean();
        TopicGuiderTracker tracker = TopicGuiderTracker.INSTANCE;
        String trackUserId = this.userId;
        if (trackUserId != null) {
            int position = clickInfo.getPosition();
            String brandUserId = this.userId;
            if (brandUserId != null) {
                ProfileUserInfoForTrack fansInfo = this.profileUserInfoForTrack;
                if (fansInfo != null) {
                    int fansNum = CountFormatter.parseCount(fansInfo.getFansNum());
                    ProfileUserInfoForTrack discoveryInfo = this.profileUserInfoForTrack;
                    if (discoveryInfo != null) {
                        // The fan count arrives as a display string and is turned into an int by
                        // CountFormatter before it is packed with the profile owner's id and
                        // discovery count.
                        BrandUserTrackData trackData = new BrandUserTrackData(brandUserId, fansNum, discoveryInfo.getNDiscovery());
                        UserNotesRepository notesRepo = this.userNotesRepo;
                        if (notesRepo != null) {
                            tracker.trackNoteClick(item, trackUserId, position, trackData, notesRepo.getTagState());
                            // Cards whose type is not "multi" go through the router here; "multi"
                            // cards skip this block and are opened by the note opener below.
                            if (!Intrinsics.areEqual(((MultiItemBean) item).getType(), "multi")) {
                                String id = item.getId();
                                Intrinsics.checkExpressionValueIsNotNull(id, "item.id");
                                String noteUserId = ((MultiItemBean) item).getUser().getUserid();
                                String nickname = ((MultiItemBean) item).getUser().getNickname();
                                String sourceId;
                                // The source id depends on whether the note's author is the
                                // signed-in account, so the opened page can tell a self-profile
                                // visit from a visit to someone else's profile.
                                if (AccountManager.isCurrentUser(((MultiItemBean) item).getUser().getUserid())) {
                                    sourceId = PageSessionHelper.selfProfileSource();
                                } else {
                                    sourceId = PageSessionHelper.otherProfileSource();
                                }

                                if (Intrinsics.areEqual("video", ((MultiItemBean) item).getType())) {
                                    // The note id is sent under both "id" and "note_id"; search id
                                    // and keyword are empty because the click does not come from a
                                    // search. The width-to-height ratio from the note's video info
                                    // goes with it.
                                    RouterBuilder builder = Routers.build("exampleapp://video_feed_v2")
                                            .withString("id", id).withString("note_id", id).withString("sourceId", sourceId)
                                            .withString("searchId", "").withString("keyword", "")
                                            .withString("userId", noteUserId).withString("profile_source", "posted")
                                            .withFloat("videoWHRatio", item.videoInfo.getWhRatio());
                                    Context ctx = this.context;
                                    if (ctx == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("context");
                                        throw null;
                                    }
                                    builder.open(ctx);
                                } else {
                                    // Any non-video, non-"multi" type opens the note detail page,
                                    // whose fields are turned into a bundle, with "posted" added
                                    // as the profile source.
                                    Page page = new NoteDetailV2Page(noteUserId, sourceId, null, nickname, "anchor", null, "0", id);
                                    RouterBuilder builder = Routers.build(page.getUrl())
                                            .with(PageExtensionsKt.toBundle(page))
                                            .withString("profile_source", "posted");
                                    Context ctx = this.context;
                                    if (ctx == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("context");
                                        throw null;
                                    }
                                    builder.open(ctx);
                                }

                                // Runs after either route opens, so both the video feed and the
                                // detail page use the same open-enter and open-exit animations.
                                Context ctx = this.context;
                                if (ctx != null) {
                                    PageTransition.applyTransition(ctx, R.anim.matrix_activity_open_enter, R.anim.matrix_activity_open_exit);
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("context");
                                throw null;
                            }
                            if (TextUtils.equals(((MultiItemBean) item).getType(), "video")) {
                                Context ctx = this.context;
                                if (ctx != null) {
                                    VideoFeed feed = BeanConverter.convertToVideoFeed(item);
                                    Intrinsics.checkExpressionValueIsNotNull(feed, "BeanConverter.convertToVideoFeed(item)");
                                    Context sourceContext = this.context;
                                    if (sourceContext != null) {
                                        NoteOpener.openVideoFeed(ctx, feed, TopicGuiderTracker.getTrackSource(sourceContext));
                                        return;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("context");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("context");
                                throw null;
                            }
                            // A "multi" card opens its detail through the note opener, with the
                            // track source taken from the context.
                            Context ctx = this.context;
                            if (ctx != null) {
                                if (ctx != null) {
                                    NoteOpener.openNoteDetail(ctx, item, TopicGuiderTracker.getTrackSource(ctx));
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("context");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("context");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("userNotesRepo");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("profileUserInfoForTrack");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("profileUserInfoForTrack");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("userId");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("userId");
        throw null;
    }

    /**
     * Only forwards the click; the like itself is handled by whoever subscribes to the shared
     * subject.
     */
    public final void onLikeOrUnLikeClick(ExploreLikeNoteDelegate.LikeClickInfo clickInfo) {
        io.reactivex.subjects.BehaviorSubject<ExploreLikeNoteDelegate.LikeClickInfo> subject = noteLikeClickObservable;
        if (subject != null) {
            subject.onNext(clickInfo);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("noteLikeClickObservable");
            throw null;
        }
    }

    /**
     * Function-reference wrapper that lets ViewClicks.subscribe call onNoteClick on the controller
     * held as the receiver; getName and getOwner give the reflective metadata for that reference.
     */
    final class NoteClickFunction extends FunctionReference implements Function1 {
        NoteClickFunction(Controller controller) {
            super(1, controller);
        }

        public final String getName() {
            return "onNoteClick";
        }

        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(Controller.class);
        }

        public final String getSignature() {
            return "onNoteClick(Lcom/lorvodex/redview/multiadapter/biz/component/NoteCardContentItemComponents$ClickInfo;)V";
        }

        @Override
        public Object invoke(Object clickInfo) {
            this.dispatch((CardComponent.CardClickEvent) clickInfo);
            return Unit.INSTANCE;
        }

        /**
         * Rejects a null event with an exception before it reaches the controller.
         */
        public final void dispatch(CardComponent.CardClickEvent clickInfo) {
            Intrinsics.checkParameterIsNotNull(clickInfo, "p1");
            ((Controller) receiver).onNoteClick(clickInfo);
        }
    }

    /**
     * Same wrapper pattern as NoteClickFunction, targeting onLikeOrUnLikeClick.
     */
    final class LikeClickFunction extends FunctionReference implements Function1 {
        LikeClickFunction(Controller controller) {
            super(1, controller);
        }

        public final String getName() {
            return "onLikeOrUnLikeClick";
        }

        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(Controller.class);
        }

        public final String getSignature() {
            return "onLikeOrUnLikeClick(Lcom/lorvodex/redview/multiadapter/biz/component/NoteCardUserLikeItemComponent$LikeClickInfo;)V";
        }

        @Override
        public Object invoke(Object clickInfo) {
            this.dispatch((ExploreLikeNoteDelegate.LikeClickInfo) clickInfo);
            return Unit.INSTANCE;
        }

        public final void dispatch(ExploreLikeNoteDelegate.LikeClickInfo clickInfo) {
            Intrinsics.checkParameterIsNotNull(clickInfo, "p1");
            ((Controller) receiver).onLikeOrUnLikeClick(clickInfo);
        }
    }
}
