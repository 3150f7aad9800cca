/*
 * Drives the liked-notes card list of a profile page. On attach it subscribes to the presenter's
 * note-click and like-click streams, tied to its lifecycle through AutoDispose. Note clicks open
 * the portrait or video feed through the router and send a click event. Like clicks ask
 * LikesInteractor to like or unlike the note. The repository's new list and diff arrive on the
 * main thread and are applied to the shared adapter, then an _api event is sent. Its fields are
 * filled by LikedNoteComponentImpl and are null until injection runs.
 */
package app.profile.likednotes.empty.controller;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.DiffUtil;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.lorvodex.android.xhscomm.router.RouterBuilder;
import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.entities.NoteItemBean;
import com.lorvodex.matrix.R;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import java.util.List;

import app.framework.BaseController;
import app.page.session.PageSessionHelper;
import app.profile.likednotes.LikesInteractor;
import app.profile.likednotes.NoteActionTracker;
import app.profile.source.PageType;
import app.utils.StringUtils;
import app.utils.rx.ViewClicks;
import explore.note.cards.CardComponent;
import explore.note.cards.ExploreLikeNoteDelegate;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class LikedNoteController extends BaseController<LikedNotePresenter, LikedNoteController, LikedNoteScope> {

   public String userId;
   public LikesInteractor likesRepository;
   public PageType profileRepository;
   public Context context;
   public MultiTypeAdapter adapter;

   /**
    * Both subscriptions use as(autoDisposable(this)), so they end with the controller's lifecycle
    * and do not call into a detached controller.
    */
   @Override
   public void onAttach(Bundle savedInstanceState) {
        super.onAttach(savedInstanceState);

        ObservableSubscribeProxy<CardComponent.CardClickEvent> noteClicks = this.getPresenter().noteClickStream().as(AutoDispose.autoDisposable(this));

        // Bound reference to onNoteClick on this controller.
        final class NoteClickReference extends FunctionReference implements Function1 {
            NoteClickReference(LikedNoteController controller) {
                super(1, controller);
            }

            public final void onNoteClick(CardComponent.CardClickEvent clickEvent) {
                ((LikedNoteController) this.receiver).onNoteClick(clickEvent);
            }

            @Override
            public final String getName() {
                return "onNoteClick";
            }

            @Override
            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(LikedNoteController.class);
            }

            @Override
            public final String getSignature() {
                return "onNoteClick(Lcom/lorvodex/redview/multiadapter/biz/component/NoteCardContentItemComponents$ClickInfo;)V";
            }

            @Override
            public Object invoke(Object clickEvent) {
                onNoteClick((CardComponent.CardClickEvent) clickEvent);
                return Unit.INSTANCE;
            }
        }
        // The reference's invoke casts each emitted item and forwards it to onNoteClick on this
        // controller.
        ViewClicks.subscribe(noteClicks, new NoteClickReference(this));

        ObservableSubscribeProxy<ExploreLikeNoteDelegate.LikeClickInfo> likeClicks = this.getPresenter().likeClickStream().as(AutoDispose.autoDisposable(this));

        // Bound reference to onLikeOrUnLikeClick on this controller.
        final class LikeClickReference extends FunctionReference implements Function1 {
            LikeClickReference(LikedNoteController controller) {
                super(1, controller);
            }

            public final void onLikeOrUnLikeClick(ExploreLikeNoteDelegate.LikeClickInfo clickInfo) {
                ((LikedNoteController) this.receiver).onLikeOrUnLikeClick(clickInfo);
            }

            @Override
            public final String getName() {
                return "onLikeOrUnLikeClick";
            }

            @Override
            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(LikedNoteController.class);
            }

            @Override
            public final String getSignature() {
                return "onLikeOrUnLikeClick(Lcom/lorvodex/redview/multiadapter/biz/component/NoteCardUserLikeItemComponent$LikeClickInfo;)V";
            }

            @Override
            public Object invoke(Object clickInfo) {
                onLikeOrUnLikeClick((ExploreLikeNoteDelegate.LikeClickInfo) clickInfo);
                return Unit.INSTANCE;
            }
        }
        // Like clicks reach onLikeOrUnLikeClick on this controller in the same way.
        ViewClicks.subscribe(likeClicks, new LikeClickReference(this));
    }

      /**
       * Requests the opposite of the note's current inlikes flag. The event is chosen from the
       * flag as read after toggleLike returns. For a note with inlikes true, an unlike is
       * requested, and trackUnlike fires if the flag still reads true at that point.
       */
      public final void onLikeOrUnLikeClick(ExploreLikeNoteDelegate.LikeClickInfo clickInfo) {
           toggleLike(clickInfo.getPosition(), clickInfo.getNoteItemBean(), !clickInfo.getNoteItemBean().inlikes);
           if (clickInfo.getNoteItemBean().inlikes) {
           NoteActionTracker.trackUnlike(userId, clickInfo.getNoteItemBean(), clickInfo.getPosition());

         }else {
               NoteActionTracker.trackLike(userId, clickInfo.getNoteItemBean(), clickInfo.getPosition());
         }
    }




    /**
     * The click event is sent with the card's zero-based position, which NoteActionTracker sends
     * one higher.
     */
    public final void onNoteClick(CardComponent.CardClickEvent clickEvent) {
        openNoteDetail(clickEvent.getNoteItemBean());
        NoteActionTracker.trackClick(userId, clickEvent.getNoteItemBean(), clickEvent.getPosition());
    }

    /**
     * Only the exact type "video" opens the video feed. Any other type, including null, opens the
     * portrait feed, because "video".equals(null) is false.
     */
    public final void openNoteDetail(NoteItemBean noteItemBean) {
        if ("video".equals(noteItemBean.getType())) {
            this.openVideoFeed(noteItemBean);
        } else {
            this.openPortraitFeed(noteItemBean);
        }
    }

    public final void openPortraitFeed(NoteItemBean noteItemBean) {
        String title = StringUtils.getString(R.string.matrix_liked_notes_string);
        String id = noteItemBean.getId();
        String sourceId = PageSessionHelper.getSessionId();
        // Opens a single-note portrait feed at index 0, with the note id both in the path and as
        // the note parameter. The source id is the current page session id.
        RouterBuilder routerBuilder = Routers.build("xhsdiscover://portrait_feed/" + id).withString("sourceId", sourceId).withString("feedType", "single").withInt("index", 0).withString("filter", "atme").withString("title", title).withString("note", id);

        routerBuilder.open(context);
    }

    public final void openVideoFeed(NoteItemBean noteItemBean) {
        String id = noteItemBean.getId();
        String sourceId = PageSessionHelper.getSessionId();
        // Passes the note id as both id and note_id, leaves the search fields empty, and sends the
        // author's userid and the video's width/height ratio. The note must have user and
        // videoInfo set.
        RouterBuilder routerBuilder = Routers.build("xhsdiscover://video_feed_v2").withString("id", id).withString("note_id", id).withString("sourceId", sourceId).withString("searchId", "").withString("keyword", "").withString("userId", noteItemBean.getUser().getUserid()).withString("profile_source", "liked").withFloat("videoWHRatio", noteItemBean.videoInfo.getWhRatio());

        routerBuilder.open(context);
    }

    /**
     * The new list must be set before dispatchUpdatesTo, so the adapter's notifications describe
     * the list it will read. This runs on the main thread because toggleLike observes there.
     */
    public final void applyDiffResult(Pair<? extends List<? extends Object>, ? extends DiffUtil.DiffResult> diffResult) {
        this.adapter.setItems((List) diffResult.getFirst());
        DiffUtil.DiffResult calculateDiff = diffResult.getSecond();
        calculateDiff.dispatchUpdatesTo(this.adapter);
    }

     /**
      * indexInAll is passed to the repository as the note's position in the full list. The
      * repository replies with a pair of the updated list and its DiffResult.
      */
     public final void toggleLike(final int indexInAll, final NoteItemBean note, final boolean isLike) {
        Observable<Pair<List<Object>, DiffUtil.DiffResult>> likeResult;
        if (isLike) {
            likeResult = this.likesRepository.likeNote(indexInAll, note);
         } else {
            likeResult = this.likesRepository.unlikeNote(indexInAll, note);
         }

        // Results are moved to the main thread before touching the adapter, and the subscription
        // is disposed with the controller.
        ObservableSubscribeProxy<Pair<List<Object>, DiffUtil.DiffResult>> proxy = likeResult.observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(this));

       proxy.subscribe(new Consumer<Pair<? extends List<? extends Object>, ? extends DiffUtil.DiffResult>>() {
            @Override
            public final void accept(Pair<? extends List<? extends Object>, ? extends DiffUtil.DiffResult> it) {
                // The UI update comes first, then the API event. If the request fails,
                // ErrorConsumer logs the error, and neither the adapter update nor the _api event
                // happens.
                applyDiffResult(it);
                if (isLike) {
                    // getUserId reads the field when the result arrives, not when the click
                    // happened.
                    NoteActionTracker.trackLikeApi(LikedNoteController.this.getUserId(), note, indexInAll);
                } else {
                    NoteActionTracker.trackUnlikeApi(LikedNoteController.this.getUserId(), note, indexInAll);
                }
            }
        }, ErrorConsumer.INSTANCE);
    }


    public final String getUserId() {
        return this.userId;
    }
}
