/*
 * Fills the popup's three count text views and exposes confirm-button clicks as an Observable for
 * the controller. Each method finds its view through the popup view's cached lookup and checks
 * that it is non-null. The count setters then write the result of CountFormatter.format.
 */
package app.profile.collectlike.di;

import android.widget.TextView;

import com.lorvodex.matrix.R;
import com.lorvodex.matrix.v2.profile.newpage.basicinfo.relationshipchain.collectAndLikesPop.CollectAndLikePopView;

import app.framework.BasePresenter2;
import app.ui.util.CountFormatter;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class CollectAndLikePresenter extends BasePresenter2<CollectAndLikePopView> {
   public CollectAndLikePresenter(CollectAndLikePopView view) {
      super(view);
      Intrinsics.checkParameterIsNotNull(view, "view");
   }

   public final void setPublishNoteCount(int count) {
      TextView countView = (TextView)((CollectAndLikePopView)this.getView())._$_findCachedViewById(R.id.currentPublishNoteCount);
      Intrinsics.checkExpressionValueIsNotNull(countView, "view.currentPublishNoteCount");
      // The text comes from CountFormatter.format rather than the raw integer. The like and
      // collect setters below do the same with their own views.
      countView.setText(CountFormatter.format(count));
   }

   public final void setLikeCount(int count) {
      TextView countView = (TextView)((CollectAndLikePopView)this.getView())._$_findCachedViewById(R.id.currentGetLikeCount);
      Intrinsics.checkExpressionValueIsNotNull(countView, "view.currentGetLikeCount");
      countView.setText(CountFormatter.format(count));
   }

   public final void setCollectCount(int count) {
      TextView countView = (TextView)((CollectAndLikePopView)this.getView())._$_findCachedViewById(R.id.currentGetCollectCount);
      Intrinsics.checkExpressionValueIsNotNull(countView, "view.currentGetCollectCount");
      countView.setText(CountFormatter.format(count));
   }

   public final Observable<Unit> confirmClicks() {
      TextView confirmView = (TextView)((CollectAndLikePopView)this.getView())._$_findCachedViewById(R.id.collectAndLikeConfirmView);
      Intrinsics.checkExpressionValueIsNotNull(confirmView, "view.collectAndLikeConfirmView");
      // RxView.clicks emits one Unit per click on the confirm view. The controller subscribes to
      // it and observes it on the main thread.
      return com.jakewharton.rxbinding3.view.RxView.clicks(confirmView);
   }
}
