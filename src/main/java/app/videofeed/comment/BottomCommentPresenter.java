/*
 * Exposes clicks on the root view of the bottom comment layout as an Observable of Unit, built by
 * ViewClicks.
 */
package app.videofeed.comment;

import android.view.View;

import app.framework.BasePresenter2;
import app.utils.rx.ViewClicks;

import io.reactivex.Observable;

import kotlin.Unit;

public final class BottomCommentPresenter extends BasePresenter2<View> {
  public BottomCommentPresenter(View view) {
    super(view);
  }

  public final Observable<Unit> clickObservable() {

    return ViewClicks.clicks(getView(), 0, 1, (Object) null);

  }
}
