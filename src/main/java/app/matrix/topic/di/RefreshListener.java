/*
 * Adapts a Kotlin no-argument callback into a SwipeRefreshLayout refresh listener, so each
 * pull-to-refresh gesture invokes refreshAction.
 */
package app.matrix.topic.di;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final Function0<Unit> refreshAction;

    public RefreshListener(boolean enabled, Function0<Unit> refreshAction) {
        this.refreshAction = refreshAction;
    }

    @Override
    public final void onRefresh() {
        refreshAction.invoke();
    }
}
