/*
 * Drives the collect-and-like popup. When attached, it copies the user's posted, liked and
 * collected note counts into the presenter's text views, then listens for the confirm button. The
 * members injector fills the userInfo and dialog fields, and reading either one while it is unset
 * throws through the Kotlin uninitialized-property check. Confirm clicks arrive on the main thread
 * and are disposed with the controller's lifecycle.
 */
package app.profile.collectlike.di;

import android.os.Bundle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.lorvodex.account.entities.UserInfo;
import com.lorvodex.matrix.v2.profile.newpage.basicinfo.relationshipchain.collectAndLikesPop.CollectAndLikeDialog;

import app.framework.BaseController;
import app.utils.rx.ViewClicks;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CollectAndLikeController extends BaseController<CollectAndLikePresenter, CollectAndLikeController, CollectAndLikeRouter> {
   public final CollectAndLikeDialog getDialog() {
      CollectAndLikeDialog current = this.dialog;
      if (current != null) {
         return current;
      }
      // throwUninitializedPropertyAccessException always throws, so the line after it is never
      // reached.
      Intrinsics.throwUninitializedPropertyAccessException("dialog");
      throw null;
   }

   public final void initListener() {
      Observable<Unit> clicks = ((CollectAndLikePresenter)this.getPresenter()).confirmClicks().observeOn(AndroidSchedulers.mainThread());
      Intrinsics.checkExpressionValueIsNotNull(clicks, "presenter.confirmClicks(\u2026dSchedulers.mainThread())");
      // AutoDispose ties the subscription to this controller's scope, so clicks stop being handled
      // once that scope ends.
      ObservableSubscribeProxy<Unit> proxy = clicks.as(AutoDispose.<Unit>autoDisposable(this));
      Intrinsics.checkExpressionValueIsNotNull(proxy, "this.`as`(AutoDispose.autoDisposable(provider))");
      ViewClicks.subscribe(proxy, new Function1<Unit, Unit>() {
         @Override
         public Unit invoke(Unit it) {
            // The isShowing check makes repeated confirm clicks harmless, because only a visible
            // dialog is dismissed.
            if (CollectAndLikeController.this.getDialog().isShowing()) {
               CollectAndLikeController.this.getDialog().dismiss();
            }

            return Unit.INSTANCE;
         }
      });
   }

   public final void updateStats() {
      UserInfo info = this.userInfo;
      // A null userInfo throws here, so each count below is read only from an injected user.
      if (info == null) {
         Intrinsics.throwUninitializedPropertyAccessException("userInfo");
      }

      if (info != null) {
         UserInfo.NoteNumStat postedStat = info.getNoteNumStat();
         // A missing note stat skips this count and leaves its text view unchanged. The liked and
         // collected counts are still read afterwards.
         if (postedStat != null) {
            int posted = postedStat.getPosted();
            ((CollectAndLikePresenter)this.getPresenter()).setPublishNoteCount(posted);
         }

         info = this.userInfo;
         if (info == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userInfo");
         }

         if (info != null) {
            UserInfo.NoteNumStat likedStat = info.getNoteNumStat();
            if (likedStat != null) {
               int liked = likedStat.getLiked();
               ((CollectAndLikePresenter)this.getPresenter()).setLikeCount(liked);
            }

            info = this.userInfo;
            if (info == null) {
               Intrinsics.throwUninitializedPropertyAccessException("userInfo");
            }

            if (info != null) {
               UserInfo.NoteNumStat collectedStat = info.getNoteNumStat();
               if (collectedStat != null) {
                  int collected = collectedStat.getCollected();
                  ((CollectAndLikePresenter)this.getPresenter()).setCollectCount(collected);
               }
            }
         }
      }
   }

   @Override
   public void onAttach(Bundle bundle) {
      super.onAttach(bundle);
      // Both steps read injected members, so injection must finish before the controller is
      // attached.
      this.updateStats();
      this.initListener();
   }

   public UserInfo userInfo;
   public CollectAndLikeDialog dialog;
}
