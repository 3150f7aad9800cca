/*
 * Ties the segment progress view, its controller and its component together by passing all three
 * to BaseLinker, adding no behaviour of its own.
 */
package segmentprogress;

import android.widget.LinearLayout;

import segmentprogress.SegmentProgressBuilder.SegmentProgressParentComponent;
import app.framework.BaseLinker;

public final class SegmentProgressRouter extends BaseLinker<LinearLayout, SegmentProgressController, SegmentProgressRouter, SegmentProgressParentComponent> {
    public SegmentProgressRouter(LinearLayout linearLayout, SegmentProgressController segmentProgressController, SegmentProgressParentComponent segmentProgressParentComponent) {
        super(linearLayout, segmentProgressController, segmentProgressParentComponent);
    }
}
