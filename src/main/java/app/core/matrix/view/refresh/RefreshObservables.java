package app.core.matrix.view.refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.reactivex.Observable;
import kotlin.Unit;

/** Pull-to-refresh gestures as a stream. */
public final class RefreshObservables {

    private RefreshObservables() {
    }

    /** One Unit per pull to refresh; disposing removes the listener. */
    public static Observable<Unit> refreshes(SwipeRefreshLayout layout) {
        return Observable.create(emitter -> {
            layout.setOnRefreshListener(() -> emitter.onNext(Unit.INSTANCE));
            emitter.setCancellable(() -> layout.setOnRefreshListener(null));
        });
    }
}
