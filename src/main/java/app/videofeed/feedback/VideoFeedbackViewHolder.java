/*
 * Gives the controller access to the feedback view: a stream of submit clicks, the submit button's
 * enabled state and the list setup. bindAdapter installs the adapter, a layout manager and
 * dividers that appear only between rows.
 */
package app.videofeed.feedback;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.redview.widgets.recyclerview.divider.RVLinearDivider;
import com.lorvodex.matrix.explorefeed.widgets.ExploreStaggeredGridLayoutManager;
import com.lorvodex.matrix.v2.videofeed.videofeedback.VideoFeedbackView;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;
import com.lorvodex.xhstheme.R;

import app.framework.BasePresenter2;
import app.theme.ColorUtils;
import app.utils.rx.ViewClicks;

public final class VideoFeedbackViewHolder extends BasePresenter2<VideoFeedbackView> {
    /**
     * Each click on the submit view is emitted as one Unit through ViewClicks.
     */
    public final io.reactivex.Observable<kotlin.Unit> submitClicks() {
        return ViewClicks.clicks(((VideoFeedbackView) getView()).getSubmitView(), 0L, 1, (Object) null);
    }

    public final RecyclerView getRecyclerView() {
        return ((VideoFeedbackView) getView()).getRecyclerView();
    }

    /**
     * Lets the controller enable or disable submission according to the current list state.
     */
    public final void setSubmitEnabled(boolean enabled) {
        ((VideoFeedbackView) getView()).getSubmitView().setEnabled(enabled);
    }

    public final void bindAdapter(MultiTypeAdapter multiTypeAdapter) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(multiTypeAdapter, "controllerAdapter");
        RecyclerView recyclerView = getRecyclerView();
        recyclerView.setAdapter(multiTypeAdapter);
        // Stops the list from taking part in nested scrolling with its parent views.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new ExploreStaggeredGridLayoutManager(1, 1, recyclerView));
        RVLinearDivider.Builder builder = new RVLinearDivider.Builder();
        // With first and last dividers switched off, a list of n rows gets n minus 1 dividers, one
        // between each pair.
        builder.setDrawFirst(false);
        builder.setDrawLast(false);
        builder.setMarginStart(0);
        // The drawer receives the RecyclerView only so that it can look up its inset dimension
        // through the view's resources.
        builder.setDrawer(new DividerDecoration(recyclerView, ColorUtils.getColor(R.color.xhsTheme_colorGrayLevel5)));
        builder.setMarginEnd(0);
        builder.setDividerSize(1);
        recyclerView.addItemDecoration(builder.build());
    }

    public VideoFeedbackViewHolder(VideoFeedbackView videoFeedbackView) {
        super(videoFeedbackView);
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(videoFeedbackView, "view");
    }
}
