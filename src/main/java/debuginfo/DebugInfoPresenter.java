/*
 * Turns clicks on the debug TextView into an Observable of Unit through ViewClicks.
 * DebugInfoController subscribes to this stream in onAttach.
 */
package debuginfo;

import android.widget.TextView;

import app.framework.BasePresenter2;
import app.utils.rx.ViewClicks;

import io.reactivex.Observable;

import kotlin.Unit;

public final class DebugInfoPresenter extends BasePresenter2<TextView> {
  public DebugInfoPresenter(TextView view) {
    super(view);
  }

  public final Observable<Unit> clickObservable() {

    return ViewClicks.clicks(getView(), 0, 1, (Object) null);

  }
}
