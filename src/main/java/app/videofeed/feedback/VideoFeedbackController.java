/*
 * Runs a feedback dialog whose list shows title rows and feedback item rows in one
 * MultiTypeAdapter. On attach it registers the row binders and reacts to three streams. Item
 * clicks toggle the single selected item and refilter the list. Text changes store the typed
 * reason and report content length. Submit clicks send the selected item's type and reason. Every
 * list update from the model arrives as a list paired with a DiffUtil result and goes through
 * applyDiff, and a send ends by dismissing the dialog whether it succeeds or fails.
 */
package app.videofeed.feedback;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DiffUtil;

import app.error.ErrorLogger;
import app.entities.CommonResult;
import app.framework.BaseController;
import app.modules.common.feedback.entities.FeedbackItem;
import app.utils.rx.ViewClicks;
import com.google.common.base.Optional;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.lorvodex.matrix.v2.videofeed.videofeedback.item.VideoFeedbackListItemBinder;
import com.lorvodex.matrix.v2.videofeed.videofeedback.item.VideoFeedbackTitleItemBinder;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class VideoFeedbackController extends BaseController<VideoFeedbackViewHolder, VideoFeedbackController, VideoFeedbackRouter> {
  /**
   * VideoFeedbackInjector fills these public fields during component injection, and they stay null
   * until then. The getters below throw UninitializedPropertyAccessException instead of returning
   * null.
   */
  public MultiTypeAdapter adapter;
  
  public AppCompatActivity activity;
  
  public PublishSubject<Unit> callBackSubject;
  
  public Dialog dialog;
  
  /**
   * The currently chosen feedback item, or null when none is chosen. It is the only field the
   * controller itself assigns, from item clicks, and submit reads it.
   */
  public FeedbackItem selectedItem;
  
  public VideoFeedbackModel repository;
  
  public VideoFeedbackTitleItemBinder titleBinder;
  
  public VideoFeedbackListItemBinder listItemBinder;
  
  /**
   * Replaces the adapter's items before dispatching the diff, so the insert, remove and change
   * notifications refer to positions in the new list. Swapping the order would notify against the
   * old items.
   */
  public final void applyDiff(Pair<? extends List<? extends Object>, ? extends DiffUtil.DiffResult> paramPair, MultiTypeAdapter paramMultiTypeAdapter) {
    paramMultiTypeAdapter.setItems((List)paramPair.getFirst());
    ((DiffUtil.DiffResult)paramPair.getSecond()).dispatchUpdatesTo(paramMultiTypeAdapter);
  }
  
  /**
   * Registers one row binder for each item class, wires the title's dismiss events and the list's
   * click and text events, and binds the adapter to the presenter last. A missing injected field
   * throws before any later step runs.
   */
  public final void setupBinders() {
    MultiTypeAdapter multiTypeAdapter = this.adapter;
    if (multiTypeAdapter == null)
      Intrinsics.throwUninitializedPropertyAccessException("adapter"); 
    VideoFeedbackTitleItemBinder videoFeedbackTitleItemBinder = this.titleBinder;
    if (videoFeedbackTitleItemBinder == null)
      Intrinsics.throwUninitializedPropertyAccessException("videoFeedbackTitleItemBinder"); 
    // String items render as title rows and FeedbackItem items as list rows, so the list emitted
    // by the model may mix both classes.
    multiTypeAdapter.register(String.class, videoFeedbackTitleItemBinder);
    VideoFeedbackListItemBinder videoFeedbackListItemBinder = this.listItemBinder;
    if (videoFeedbackListItemBinder == null)
      Intrinsics.throwUninitializedPropertyAccessException("videoFeedbackListItemBinder"); 
    multiTypeAdapter.register(FeedbackItem.class, videoFeedbackListItemBinder);
    videoFeedbackTitleItemBinder = this.titleBinder;
    if (videoFeedbackTitleItemBinder == null)
      Intrinsics.throwUninitializedPropertyAccessException("videoFeedbackTitleItemBinder"); 
    final class CloseClickAction extends Lambda implements Function1 {
      public CloseClickAction() {
        super(1);
      }

      @Override
      public Object invoke(Object o) {
        invoke((Unit) o);
        return Unit.INSTANCE;
      }

      public final void invoke(Unit unit) {
        VideoFeedbackController.this.getDialog().dismiss();
      }
    }
    // The dismiss events are tied to this controller through subscribeWithScope, and they only
    // close the dialog.
    ViewClicks.subscribeWithScope(videoFeedbackTitleItemBinder.getDismissSubject(), this, new CloseClickAction());
    videoFeedbackListItemBinder = this.listItemBinder;
    if (videoFeedbackListItemBinder == null)
      Intrinsics.throwUninitializedPropertyAccessException("videoFeedbackListItemBinder"); 
    final class ItemClickAction extends Lambda implements Function1 {
      public ItemClickAction() {
        super(1);
      }

      @Override
      public Object invoke(Object o) {
        invoke((VideoFeedbackListItemBinder.OnClickEvent) o);
        return Unit.INSTANCE;
      }

      /**
       * Selection toggles by type. With an item of type "A" selected, a click on "A" clears it and
       * a click on "B" selects the clicked item. With nothing selected, the click selects its
       * item.
       */
      public final void invoke(VideoFeedbackListItemBinder.OnClickEvent click) {
        VideoFeedbackController controller = VideoFeedbackController.this;
        FeedbackItem current = controller.selectedItem;
        FeedbackItem nextItem;
        if (current != null) {
          FeedbackItem previous = VideoFeedbackController.this.selectedItem;
          String type;
          if (previous != null) {
            type = previous.getType();
          } else {
            type = null;
          }
          // Tapping the already selected type clears the selection
          if (Intrinsics.areEqual(type, click.getData().getType())) {
            nextItem = null;
          } else {
            nextItem = click.getData();
          }
        } else {
          nextItem = click.getData();
        }
        controller.selectedItem = nextItem;
        FeedbackItem selected = VideoFeedbackController.this.selectedItem;
        // Only a non-null selection takes the click's reason. Clearing the selection leaves the
        // old item's reason as it was.
        if (selected != null) {
          selected.setReason(click.getReason());
        }
        VideoFeedbackViewHolder presenter = (VideoFeedbackViewHolder) VideoFeedbackController.this.getPresenter();
        boolean enabled = true;
        // Submit stays off after a deselect or when the click carries a blank reason; for example,
        // a selected item with the reason " " disables it.
        if (VideoFeedbackController.this.selectedItem == null || StringsKt.isBlank(click.getReason())) {
          enabled = false;
        }
        presenter.setSubmitEnabled(enabled);
        final class SelectionListUpdateAction extends Lambda implements Function1 {
          public SelectionListUpdateAction() {
            super(1);
          }

          @Override
          public Object invoke(Object o) {
            invoke((Pair) o);
            return Unit.INSTANCE;
          }

          public final void invoke(Pair<? extends List<? extends Object>, ? extends DiffUtil.DiffResult> pair) {
            Intrinsics.checkParameterIsNotNull(pair, "list");
            VideoFeedbackController owner = VideoFeedbackController.this;
            owner.applyDiff(pair, owner.getAdapter());
          }
        }
        // The list is refiltered by the clicked type even when the click cleared the selection.
        // Each click starts its own subscription, and its diff is applied through applyDiff.
        ViewClicks.subscribeWithScope(VideoFeedbackController.this.getRepository().filterByType(click.getData().getType()), VideoFeedbackController.this, new SelectionListUpdateAction());
      }
    }
    ViewClicks.subscribeWithScope(videoFeedbackListItemBinder.getClickEvents(), this, new ItemClickAction());
    videoFeedbackListItemBinder = this.listItemBinder;
    if (videoFeedbackListItemBinder == null)
      Intrinsics.throwUninitializedPropertyAccessException("videoFeedbackListItemBinder"); 
    final class ReasonInputAction extends Lambda implements Function1 {
      public ReasonInputAction() {
        super(1);
      }

      @Override
      public Object invoke(Object o) {
        invoke((VideoFeedbackListItemBinder.OnTextChangedEvent) o);
        return Unit.INSTANCE;
      }

      public final void invoke(VideoFeedbackListItemBinder.OnTextChangedEvent input) {
        VideoFeedbackViewHolder presenter = (VideoFeedbackViewHolder) VideoFeedbackController.this.getPresenter();
        boolean enabled;
        // This path enables submit only when an item is selected and the content is not blank.
        if (VideoFeedbackController.this.selectedItem != null && !StringsKt.isBlank(input.getContent())) {
          enabled = true;
        } else {
          enabled = false;
        }
        presenter.setSubmitEnabled(enabled);
        // Typed content becomes the selected item's reason, even when the typing came from a
        // different row than the selected one.
        FeedbackItem selected = VideoFeedbackController.this.selectedItem;
        if (selected != null) {
          selected.setReason(input.getContent());
        }
        final class InputListUpdateAction extends Lambda implements Function1 {
          public InputListUpdateAction() {
            super(1);
          }

          @Override
          public Object invoke(Object o) {
            invoke((Pair) o);
            return Unit.INSTANCE;
          }

          public final void invoke(Pair<? extends List<? extends Object>, ? extends DiffUtil.DiffResult> pair) {
            Intrinsics.checkParameterIsNotNull(pair, "list");
            VideoFeedbackController owner = VideoFeedbackController.this;
            owner.applyDiff(pair, owner.getAdapter());
          }
        }
        // Content length is reported for the row that raised the event, not for the selection; for
        // example, typing "abc" in type "B" calls updateContentLength("B", 3).
        ViewClicks.subscribeWithScope(VideoFeedbackController.this.getRepository().updateContentLength(input.getData().getType(), input.getContent().length()), VideoFeedbackController.this,
            new InputListUpdateAction());
      }
    }
    ViewClicks.subscribeWithScope(videoFeedbackListItemBinder.getTextChangeEvents(), this, new ReasonInputAction());
    VideoFeedbackViewHolder videoFeedbackViewHolder = (VideoFeedbackViewHolder)getPresenter();
    multiTypeAdapter = this.adapter;
    if (multiTypeAdapter == null)
      Intrinsics.throwUninitializedPropertyAccessException("adapter"); 
    // The adapter is handed to the presenter only after every binder is registered.
    videoFeedbackViewHolder.bindAdapter(multiTypeAdapter);
  }
  
  /**
   * Same check as the other getters: calling this before injection throws rather than returning
   * null.
   */
  public final MultiTypeAdapter getAdapter() {
    MultiTypeAdapter multiTypeAdapter = this.adapter;
    if (multiTypeAdapter == null)
      Intrinsics.throwUninitializedPropertyAccessException("adapter"); 
    return multiTypeAdapter;
  }
  
  public final Dialog getDialog() {
    Dialog dialog = this.dialog;
    if (dialog == null)
      Intrinsics.throwUninitializedPropertyAccessException("dialog"); 
    return dialog;
  }
  
  public final PublishSubject<Unit> getCallBackSubject() {
    PublishSubject<Unit> subject = this.callBackSubject;
    if (subject == null)
      Intrinsics.throwUninitializedPropertyAccessException("callBackSubject"); 
    return subject;
  }
  
  public final VideoFeedbackModel getRepository() {
    VideoFeedbackModel videoFeedbackModel = this.repository;
    if (videoFeedbackModel == null)
      Intrinsics.throwUninitializedPropertyAccessException("repository"); 
    return videoFeedbackModel;
  }
  
  @Override
  public void onAttach(Bundle paramBundle) {
    // super.onAttach runs first, and the binders are set up before any stream from the model can
    // deliver a list to the adapter.
    super.onAttach(paramBundle);
    setupBinders();
    Observable submits = ((VideoFeedbackViewHolder)getPresenter()).submitClicks().map(new Function<Unit, Optional<FeedbackItem>>() {
      @Override
      public Optional<FeedbackItem> apply(Unit it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // The selection is read when submit is clicked, not when the stream is built, so the
        // latest choice is sent. No selection maps to an absent Optional.
        return Optional.fromNullable(VideoFeedbackController.this.selectedItem);
      }
    });
    Intrinsics.checkExpressionValueIsNotNull(submits, "presenter.submitClick().…mNullable(selectedItem) }");
    final class SubmitAction extends Lambda implements Function1 {
      public SubmitAction() {
        super(1);
      }

      @Override
      public Object invoke(Object o) {
        invoke((FeedbackItem) o);
        return Unit.INSTANCE;
      }

      public final void invoke(FeedbackItem item) {
        // The request is bound to this controller through AutoDispose, so it is disposed with the
        // controller's lifecycle scope.
        Object result = VideoFeedbackController.this.getRepository().sendFeedback(item.getType(), item.getReason()).as(AutoDispose.autoDisposable(VideoFeedbackController.this));
        Intrinsics.checkExpressionValueIsNotNull(result, "this.`as`(AutoDispose.autoDisposable(provider))");
        ((ObservableSubscribeProxy<CommonResult>) result).subscribe(new Consumer<CommonResult>() {
          @Override
          public void accept(CommonResult actionResult) {
            // The callback fires before the dialog closes, so listeners learn of a successful send
            // even though both paths end in dismiss.
            VideoFeedbackController.this.getCallBackSubject().onNext(Unit.INSTANCE);
            VideoFeedbackController.this.getDialog().dismiss();
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) {
            // A failed send is logged and the dialog still closes, but the callback subject gets
            // no signal.
            new ErrorLogFunction(ErrorLogger.INSTANCE).invoke(throwable);
            VideoFeedbackController.this.getDialog().dismiss();
          }
        });
      }
    }
    // SubmitAction is given the values that ViewClicks.unwrapOptional emits from the Optional
    // stream and sends their type and reason.
    ViewClicks.subscribeWithScope(ViewClicks.unwrapOptional(submits), this, new SubmitAction());
    VideoFeedbackModel videoFeedbackModel = this.repository;
    if (videoFeedbackModel == null)
      Intrinsics.throwUninitializedPropertyAccessException("repository"); 
    final class ListUpdateAction extends Lambda implements Function1 {
      public ListUpdateAction() {
        super(1);
      }

      @Override
      public Object invoke(Object o) {
        invoke((Pair) o);
        return Unit.INSTANCE;
      }

      public final void invoke(Pair<? extends List<? extends Object>, ? extends DiffUtil.DiffResult> pair) {
        Intrinsics.checkParameterIsNotNull(pair, "it");
        VideoFeedbackController owner = VideoFeedbackController.this;
        owner.applyDiff(pair, owner.getAdapter());
      }
    }
    // The initial list comes from filterByType(null) and reaches the adapter through the same
    // applyDiff path as later updates.
    ViewClicks.subscribeWithScope(videoFeedbackModel.filterByType(null), this, new ListUpdateAction());
  }
}
