/*
 * Reacts to clicks on note cards. onAttach subscribes to the presenter's note-click and like-click
 * streams, both tied to this controller's lifetime through AutoDispose. A note click is tracked
 * and then opens either a video feed or a portrait feed page through the router, with a source
 * chosen by whether the note's author is the signed-in account. A like click records tracking and
 * asks the repository to like or unlike the note. When the repository emits a new item list with
 * its diff, both are applied to the adapter on the main thread. Reading context, userId,
 * atMeRepository or adapter while unset throws an uninitialized-property exception.
 */
package atme.notecard.injection;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.DiffUtil;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.lorvodex.android.xhscomm.router.RouterBuilder;
import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.entities.MultiItemBean;
import com.lorvodex.entities.NoteItemBean;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import java.util.List;

import app.account.AccountManager;
import app.framework.BaseController;
import app.error.ErrorLogger;
import app.profile.noteinfo.atme.AtMeListController;
import app.profile.noteinfo.atme.NoteLikeTracker;
import app.profile.status.ProfileUserInfoForTrack;
import app.utils.rx.ViewClicks;
import app.page.session.PageSessionHelper;

import explore.note.cards.CardComponent;
import explore.note.cards.ExploreLikeNoteDelegate;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class NoteCardController extends BaseController<NoteCardPresenter, NoteCardController, NoteCardRouter> {

    /**
     * Source of like and unlike updates; its likeNote and unlikeNote observables emit the new item
     * list paired with a DiffUtil result.
     */
    public AtMeListController atMeRepository;

    /**
     * Adapter whose items are replaced and diff-dispatched in dispatchUpdatesToRecyclerView; it is
     * the same instance the component's module was built with.
     */
    public MultiTypeAdapter adapter;

    /**
     * Used both to open routes and as the context for like tracking.
     */
    public Context context;

    /**
     * User id from the dependency. It is sent with every tracking call, passed as userId to both
     * feed routes, and compared with the signed-in account to pick the portrait-feed title.
     */
    public String userId;

    /**
     * Supplies the fans count and the getNDiscovery value sent with every click and like tracking
     * event.
     */
    public ProfileUserInfoForTrack userInfoForTrack;

    /**
     * Records the click with the note, its position and the tracking info, then navigates. Throws
     * if userId was never injected.
     */
    public final void onNoteClick(CardComponent.CardClickEvent info) {
        NoteLikeTracker noteLikeTracker = NoteLikeTracker.instance;
        String currentUserId = this.userId;
        if (currentUserId != null) {
            noteLikeTracker.trackNoteClick(currentUserId, info.getNoteItemBean(), info.getPosition(), this.userInfoForTrack.getFansNum(), this.userInfoForTrack.getNDiscovery());
            handleAtMeClick(info.getNoteItemBean());
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("userId");
        throw null;
    }

    /**
     * The source is the self-profile source when the note's author is the signed-in account, and
     * the other-profile source otherwise. For example, a video note by another user opens the
     * video feed with otherProfileSource(). Only the type string "video" selects the video feed;
     * any other type, including null, goes to the portrait feed.
     */
    public final void handleAtMeClick(NoteItemBean noteItemBean) {
        String pageSource = AccountManager.INSTANCE.isCurrentUser(((MultiItemBean) noteItemBean).getUser().getUserid()) ? PageSessionHelper.selfProfileSource() : PageSessionHelper.otherProfileSource();
        if (Intrinsics.areEqual(((MultiItemBean) noteItemBean).getType(), "video")) {
            openVideoFeed(noteItemBean, pageSource);
        } else {
            openPortraitFeed(noteItemBean, pageSource);
        }
    }

    /**
     * inlikes is the note's current state: true means the note is already liked, so this call
     * unlikes it, and false likes it. Click tracking happens at once. API tracking (unlikeApi or
     * likeApi) runs in doOnNext, once for each emission of the repository's observable. The
     * observable is then subscribed on the main thread and disposed with this controller. Each
     * emission goes to dispatchUpdatesToRecyclerView and any error goes to ErrorLogger.
     */
    public final void updateLikeState(final int position, final NoteItemBean noteItemBean, boolean inlikes) {
        Observable updates;
        if (inlikes) {
            Context currentContext = this.context;
            if (currentContext == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            String id = noteItemBean.getId();
            Intrinsics.checkExpressionValueIsNotNull(id, "noteItemBean.id");
            String type = ((MultiItemBean) noteItemBean).getType();
            String currentUserId = this.userId;
            if (currentUserId == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userId");
                throw null;
            }
            String fansNum = this.userInfoForTrack.getFansNum();
            // Tracks the user's action right away, before the repository call is made.
            NoteLikeTracker.unlike(currentContext, id, type, currentUserId, position, fansNum, this.userInfoForTrack.getNDiscovery());
            AtMeListController atMeListController = this.atMeRepository;
            if (atMeListController != null) {
                // doOnNext runs before the subscriber for each emission, so the API tracking event
                // comes before the adapter update. It reads the controller's state through the
                // checking getters and captures position and the note from the enclosing call.
                updates = atMeListController.unlikeNote(position, noteItemBean).doOnNext(new Consumer<Pair<? extends List<? extends Object>, ? extends DiffUtil.DiffResult>>() {
                    @Override
                    public final void accept(Pair<? extends List<? extends Object>, ? extends DiffUtil.DiffResult> pair) {
                        Context trackContext = NoteCardController.this.getContext();
                        String noteId = noteItemBean.getId();
                        Intrinsics.checkExpressionValueIsNotNull(noteId, "noteItemBean.id");
                        NoteLikeTracker.unlikeApi(trackContext, noteId, ((MultiItemBean) noteItemBean).getType(), NoteCardController.this.getUserId(), position,
                                NoteCardController.this.getUserInfoForTrack().getFansNum(), NoteCardController.this.getUserInfoForTrack().getNDiscovery());
                    }
                });
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("atMeRepository");
                throw null;
            }
        } else {
            Context currentContext = this.context;
            if (currentContext == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            String id = noteItemBean.getId();
            Intrinsics.checkExpressionValueIsNotNull(id, "noteItemBean.id");
            String type = ((MultiItemBean) noteItemBean).getType();
            String currentUserId = this.userId;
            if (currentUserId == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userId");
                throw null;
            }
            String fansNum = this.userInfoForTrack.getFansNum();
            // Mirrors the unlike branch: like tracking now, and likeApi tracking on each emission
            // of likeNote.
            NoteLikeTracker.like(currentContext, id, type, currentUserId, position, fansNum, this.userInfoForTrack.getNDiscovery());
            AtMeListController atMeListController = this.atMeRepository;
            if (atMeListController != null) {
                // Same ordering as the unlike branch: API tracking fires before the list and diff
                // reach the adapter.
                updates = atMeListController.likeNote(position, noteItemBean).doOnNext(new Consumer<Pair<? extends List<? extends Object>, ? extends DiffUtil.DiffResult>>() {
                    @Override
                    public final void accept(Pair<? extends List<? extends Object>, ? extends DiffUtil.DiffResult> pair) {
                        Context trackContext = NoteCardController.this.getContext();
                        String noteId = noteItemBean.getId();
                        Intrinsics.checkExpressionValueIsNotNull(noteId, "noteItemBean.id");
                        NoteLikeTracker.likeApi(trackContext, noteId, ((MultiItemBean) noteItemBean).getType(), NoteCardController.this.getUserId(), position,
                                NoteCardController.this.getUserInfoForTrack().getFansNum(), NoteCardController.this.getUserInfoForTrack().getNDiscovery());
                    }
                });
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("atMeRepository");
                throw null;
            }
        }

        // Function reference to dispatchUpdatesToRecyclerView bound to this controller
        final class DispatchUpdatesReference extends FunctionReference implements Function1 {
            /**
             * Arity 1 with this controller as the bound receiver, so invoke forwards each emitted
             * pair to its dispatchUpdatesToRecyclerView.
             */
            public DispatchUpdatesReference(NoteCardController controller) {
                super(1, controller);
            }

            public final void invoke(Pair<? extends List<? extends Object>, ? extends DiffUtil.DiffResult> pair) {
                Intrinsics.checkParameterIsNotNull(pair, "p1");
                ((NoteCardController) receiver).dispatchUpdatesToRecyclerView(pair);
            }

            public final String getName() {
                return "dispatchUpdatesToRecyclerView";
            }

            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(NoteCardController.class);
            }

            public final String getSignature() {
                return "dispatchUpdatesToRecyclerView(Lkotlin/Pair;)V";
            }

            @Override
            public Object invoke(Object obj) {
                invoke((Pair) obj);
                return Unit.INSTANCE;
            }
        }
        ((ObservableSubscribeProxy) updates.observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(this))).subscribe(new FunctionConsumer(new DispatchUpdatesReference(this)), new FunctionConsumer(new ErrorLogReference(ErrorLogger.ErrorHandler)));
    }

    /**
     * Opens a single-note portrait feed for the note, filtered to "atme", starting at index 0 with
     * firstExpanded set to 0. The title is one of two fixed strings, chosen by whether userId is
     * the signed-in account. userId is read twice and context once, and each read throws if the
     * field is unset.
     */
    public final void openPortraitFeed(NoteItemBean noteItemBean, String sourceId) {
        String title;
        String id = noteItemBean.getId();
        Intrinsics.checkExpressionValueIsNotNull(id, "noteItemBean.id");
        AccountManager accountManager = AccountManager.INSTANCE;
        String currentUserId = this.userId;
        if (currentUserId != null) {
            if (accountManager.isCurrentUser(currentUserId)) {
                title = "@我";
            } else {
                title = "@TA";
            }
            // The note id is appended to the route path and also sent as the "note" extra; the
            // userId extra is added after this builder is created.
            RouterBuilder routerBuilder = Routers.build("xhsdiscover://portrait_feed/" + id).withString("sourceId", sourceId).withString("feedType", "single").withInt("index", 0).withString("filter", "atme").withString("title", title).withInt("firstExpanded", 0).withString("note", id);
            String routeUserId = this.userId;
            if (routeUserId != null) {
                RouterBuilder userRouterBuilder = routerBuilder.withString("userId", routeUserId);
                Context currentContext = this.context;
                if (currentContext != null) {
                    userRouterBuilder.open(currentContext);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("userId");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("userId");
            throw null;
        }
    }

    /**
     * Passes the note id under both "id" and "note_id", with an empty search id and keyword, the
     * userId, an "atme" profile source and the note's video width-to-height ratio. It reads
     * noteItemBean.videoInfo directly, so it needs a note that carries video info.
     */
    public final void openVideoFeed(NoteItemBean noteItemBean, String sourceId) {
        String id = noteItemBean.getId();
        Intrinsics.checkExpressionValueIsNotNull(id, "noteItemBean.id");
        RouterBuilder routerBuilder = Routers.build("xhsdiscover://video_feed_v2").withString("id", id).withString("note_id", id).withString("sourceId", sourceId).withString("searchId", "").withString("keyword", "");
        String currentUserId = this.userId;
        if (currentUserId != null) {
            RouterBuilder userRouterBuilder = routerBuilder.withString("userId", currentUserId).withString("profile_source", "atme").withFloat("videoWHRatio", noteItemBean.videoInfo.getWhRatio());
            Context currentContext = this.context;
            if (currentContext != null) {
                userRouterBuilder.open(currentContext);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("userId");
            throw null;
        }
    }

    /**
     * Returns the injected context, or throws an uninitialized-property exception if injection has
     * not run. The like callbacks read the context through this getter.
     */
    public final Context getContext() {
        Context currentContext = this.context;
        if (currentContext != null) {
            return currentContext;
        }
        Intrinsics.throwUninitializedPropertyAccessException("context");
        throw null;
    }

    /**
     * Same pattern as getContext for userId. The like callbacks use it, so they fail loudly if the
     * id is missing.
     */
    public final String getUserId() {
        String currentUserId = this.userId;
        if (currentUserId != null) {
            return currentUserId;
        }
        Intrinsics.throwUninitializedPropertyAccessException("userId");
        throw null;
    }

    /**
     * Same pattern for the tracking info, which the like callbacks read twice per emission.
     */
    public final ProfileUserInfoForTrack getUserInfoForTrack() {
        ProfileUserInfoForTrack profileUserInfoForTrack = this.userInfoForTrack;
        if (profileUserInfoForTrack != null) {
            return profileUserInfoForTrack;
        }
        Intrinsics.throwUninitializedPropertyAccessException("userInfoForTrack");
        throw null;
    }

    /**
     * Subscriptions are made on each attach and end with the controller's lifecycle through
     * AutoDispose, so nothing is disposed by hand. Both streams come from the binder through the
     * presenter: note clicks go to onNoteClick and like clicks go to onLikeOrUnLikeClick.
     */
    @Override
    public void onAttach(Bundle bundle) {
        super.onAttach(bundle);
        ObservableSubscribeProxy<CardComponent.CardClickEvent> noteClicks = ((NoteCardPresenter) getPresenter()).getNoteClickStream().as(AutoDispose.autoDisposable(this));
        Intrinsics.checkExpressionValueIsNotNull(noteClicks, "this.`as`(AutoDispose.autoDisposable(provider))");

        // Function reference to onNoteClick bound to this controller
        final class NoteClickReference extends FunctionReference implements Function1 {
            /**
             * Binds this controller as the receiver, so each card click event reaches its
             * onNoteClick.
             */
            public NoteClickReference(NoteCardController controller) {
                super(1, controller);
            }

            public final void invoke(CardComponent.CardClickEvent info) {
                Intrinsics.checkParameterIsNotNull(info, "p1");
                ((NoteCardController) receiver).onNoteClick(info);
            }

            public final String getName() {
                return "onNoteClick";
            }

            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(NoteCardController.class);
            }

            public final String getSignature() {
                return "onNoteClick(Lcom/lorvodex/redview/multiadapter/biz/component/NoteCardContentItemComponents$ClickInfo;)V";
            }

            @Override
            public Object invoke(Object obj) {
                invoke((CardComponent.CardClickEvent) obj);
                return Unit.INSTANCE;
            }
        }
        ViewClicks.subscribeClicks(noteClicks, new NoteClickReference(this));
        ObservableSubscribeProxy<ExploreLikeNoteDelegate.LikeClickInfo> likeClicks = ((NoteCardPresenter) getPresenter()).getLikeClickStream().as(AutoDispose.autoDisposable(this));
        Intrinsics.checkExpressionValueIsNotNull(likeClicks, "this.`as`(AutoDispose.autoDisposable(provider))");

        // Function reference to onLikeOrUnLikeClick bound to this controller
        final class LikeClickReference extends FunctionReference implements Function1 {
            /**
             * Binds this controller as the receiver, so each like click reaches its
             * onLikeOrUnLikeClick.
             */
            public LikeClickReference(NoteCardController controller) {
                super(1, controller);
            }

            public final void invoke(ExploreLikeNoteDelegate.LikeClickInfo info) {
                Intrinsics.checkParameterIsNotNull(info, "p1");
                ((NoteCardController) receiver).onLikeOrUnLikeClick(info);
            }

            public final String getName() {
                return "onLikeOrUnLikeClick";
            }

            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(NoteCardController.class);
            }

            public final String getSignature() {
                return "onLikeOrUnLikeClick(Lcom/lorvodex/redview/multiadapter/biz/component/NoteCardUserLikeItemComponent$LikeClickInfo;)V";
            }

            @Override
            public Object invoke(Object obj) {
                invoke((ExploreLikeNoteDelegate.LikeClickInfo) obj);
                return Unit.INSTANCE;
            }
        }
        ViewClicks.subscribeClicks(likeClicks, new LikeClickReference(this));
    }

    /**
     * Passes the note's current inlikes flag, read at click time before the repository updates
     * anything. As a result, a liked note is unliked and an unliked note is liked.
     */
    public final void onLikeOrUnLikeClick(ExploreLikeNoteDelegate.LikeClickInfo info) {
        updateLikeState(info.getPosition(), info.getNoteItemBean(), info.getNoteItemBean().inlikes);
    }

    /**
     * Replaces the adapter's items with the new list first and then dispatches the diff, so the
     * change notifications refer to the list the adapter now holds. For example, if the new list
     * differs only at position 3, the diff reports one change at 3 and the adapter rebinds just
     * that row against the updated item.
     */
    public final void dispatchUpdatesToRecyclerView(Pair<? extends List<? extends Object>, ? extends DiffUtil.DiffResult> resultPair) {
        MultiTypeAdapter multiTypeAdapter = this.adapter;
        if (multiTypeAdapter != null) {
            multiTypeAdapter.setItems((List) resultPair.getFirst());
            DiffUtil.DiffResult diffResult = resultPair.getSecond();
            MultiTypeAdapter currentAdapter = this.adapter;
            if (currentAdapter != null) {
                diffResult.dispatchUpdatesTo(currentAdapter);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }
}
