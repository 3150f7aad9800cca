/*
 * Opens a debug dialog for the current note when its view is clicked. onUpdateData keeps the
 * latest NoteFeed, and onAttach subscribes to the presenter's clicks. Each click shows
 * DebugInfoDialog with the activity and that note's debug info.
 */
package debuginfo;

import android.os.Bundle;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.debug.DebugInfoDialog;
import app.feed.operate.VideoFeedRepository;
import app.utils.rx.ViewClicks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import lorvodex.lifecycle.LifecycleComponentController;

public final class DebugInfoController extends LifecycleComponentController<DebugInfoPresenter, DebugInfoController, DebugInfoRouter, NoteFeed> {
  
  /**
   * Starts as an empty NoteFeed so a click before the first update still has an object to read.
   * Every update replaces it.
   */
  public NoteFeed noteFeed;

  public MultiTypeAdapter adapter;

  public VideoFeedRepository noteData;

  public XhsActivity activity;

  public DebugInfoController() {
    Function0<Integer> defaultPosition = DefaultPositionProvider.INSTANCE;
    this.noteFeed = new NoteFeed();
  }

  @Override
  public void onUpdateData(Function0<Integer> position, NoteFeed data, Object payload) {
    this.noteFeed = data;
  }

  public final XhsActivity getActivity() {
    XhsActivity activity = this.activity;
    if (activity != null) {
      return activity;
    }
    // The activity is injected late; reading it before injection is an error.
    Intrinsics.throwUninitializedPropertyAccessException("activity");
    // This line is never reached, because the call above always throws. It exists so the method
    // has no path that ends without returning.
    throw null;
  }

  @Override
  public void onAttach(Bundle savedInstanceState) {
    super.onAttach(savedInstanceState);
    ViewClicks.subscribeWithScope(getPresenter().clickObservable(), this, new OnClickAction());
  }

  private final class OnClickAction extends Lambda implements Function1 {

    public final void invoke(Unit it) {
      // noteFeed is read at click time, so the dialog shows whichever note the latest update
      // stored.
      DebugInfoDialog.show(getActivity(), noteFeed.getDebugInfo());
    }

    OnClickAction() {
      super(1);
    }


    @Override
    public Object invoke(Object o) {
      invoke((Unit)o);
      return Unit.INSTANCE;
    }
  }
}
