/*
 * Routes the segmented video page. On attach it builds the segment progress bar as a child router
 * inside the view's progressBarLayout, sharing this router's component.
 */
package app.segment.video.presenter;

import android.widget.LinearLayout;

import com.lorvodex.matrix.R;
import com.lorvodex.matrix.v2.segment.page.SegmentedVideoView;

import app.framework.BaseLinker;
import segmentprogress.SegmentProgressBuilder;

public final class SegmentVideoRouter extends
BaseLinker<SegmentedVideoView, SegmentVideoController, SegmentVideoRouter, SegmentedVideoBuilder.SegmentedVideoComponent> {
    /**
     * Finds progressBarLayout through the view's cached lookup and attaches the built progress
     * router as a child.
     */
    public final void attachProgressBar() {
        attachChild(new SegmentProgressBuilder(getComponent())
                .buildRouter(getView(), (LinearLayout) getView().findCachedViewById(R.id.progressBarLayout)));
    }

    @Override
    public void onAttach() {
        // The base attach runs first, then the progress bar child is added.
        super.onAttach();
        attachProgressBar();
    }

    public SegmentVideoRouter(SegmentedVideoView view, SegmentVideoController segmentVideoController, SegmentedVideoBuilder.SegmentedVideoComponent component) {
        super(view, segmentVideoController, component);
    }
}
