/*
 * Shows or hides the load-more spinner according to the item's loading flag. A full update always
 * applies the flag. A partial update with payloads applies it once for each LOADING payload and
 * ignores other payloads. Detaching always hides the spinner.
 */
package trend.loadmore;

import com.lorvodex.matrix.explorefeed.refactor.loadmore.MatrixLoadMoreItemBean;

import java.util.Collection;
import java.util.List;

import lorvodex.lifecycle.LifecycleComponentController;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import trend.banner.event.TrendVideoState;

public final class LoadMoreController extends LifecycleComponentController<LoadMorePresenter, LoadMoreController, LoadMoreRouter, MatrixLoadMoreItemBean> {
    public final void updateLoadingState(MatrixLoadMoreItemBean matrixLoadMoreItemBean) {
        // isLoading true plays and shows the spinner; false cancels and hides it.
        if (matrixLoadMoreItemBean.isLoading()) {
            getPresenter().showLoading();
            return;
        }
        getPresenter().hideLoading();
    }

    @Override
    public void onUpdateData(Function0<Integer> position, MatrixLoadMoreItemBean matrixLoadMoreItemBean, Object payloads) {
        Intrinsics.checkParameterIsNotNull(position, "position");
        Intrinsics.checkParameterIsNotNull(matrixLoadMoreItemBean, "data");
        // A non-empty payload list only refreshes the loading state for LOADING entries
        if ((payloads instanceof List) && !((Collection) payloads).isEmpty()) {
            for (Object payload : (Iterable) payloads) {
                // Compares by identity with the enum constant. For example, payloads [LOADING,
                // LOADING] apply the state twice, while [OTHER] changes nothing.
                if (payload == TrendVideoState.LOADING) {
                    updateLoadingState(matrixLoadMoreItemBean);
                }
            }
        } else {
            // Reached for a null payload, a non-list payload or an empty list, so the flag is
            // applied unconditionally.
            updateLoadingState(matrixLoadMoreItemBean);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Runs after the base detach so a detached row never keeps a running animation.
        getPresenter().hideLoading();
    }
}
