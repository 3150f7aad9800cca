/*
 * Owns the row of progress bars inside the horizontal LinearLayout. renderSegments rebuilds one
 * bar per segment and sends each bar's clicks, as its index, into a PublishSubject that the
 * controller subscribes to. setSegmentProgress updates one bar by position. The view's child order
 * is the segment order, which lets both methods address bars by index.
 */
package segmentprogress;

import android.content.res.Resources;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.lorvodex.matrix.R;

import app.framework.BasePresenter2;
import app.utils.rx.ViewClicks;

import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;

public final class SegmentProgressPresenter extends BasePresenter2<LinearLayout> {
    private final PublishSubject<Integer> itemClickSubject;

    public SegmentProgressPresenter(LinearLayout linearLayout) {
        super(linearLayout);
        PublishSubject<Integer> subject = PublishSubject.create();
        this.itemClickSubject = subject;
    }

    public final void setSegmentProgress(int index, int progress) {
        View childAt = getView().getChildAt(index);
        // An index out of range gets null from getChildAt, and a child that is not a ProgressBar
        // is treated the same way, so such calls are ignored.
        ProgressBar progressBar = (ProgressBar) (!(childAt instanceof ProgressBar) ? null : childAt);
        if (progressBar != null) {
            // The animated two-argument setProgress exists only from API 24.
            if (Build.VERSION.SDK_INT >= 24) {
                progressBar.setProgress(progress, true);
            } else {
                progressBar.setProgress(progress);
            }
        }
    }

    public final PublishSubject<Integer> getItemClickSubject() {
        return this.itemClickSubject;
    }

    public final void renderSegments(int count) {
        // Old bars are removed first, so a new count replaces the row instead of adding to it; a
        // count of 0 or less leaves the row empty.
        getView().removeAllViews();
        int i = 0;
        while (true) {
            if (i >= count) {
                return;
            }
            View inflate = LayoutInflater.from(getView().getContext()).inflate(R.layout.matrix_segmented_progressbar_item, getView(), false);
            // Copied into a final local so each click mapper keeps its own bar's index.
            final int index = i;
            // each click emits the index of the clicked segment
            ViewClicks.clicks$default(inflate, 0L, 1, null).map(new Function() {
                public final int apply(Unit unit) {
                    return index;
                }

                @Override
                public Object apply(Object obj) {
                    return apply((Unit) obj);
                }
            }).subscribe(this.itemClickSubject);
            LinearLayout linearLayout = getView();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(inflate.getLayoutParams());
            // Weight 1 gives every bar an equal share of the width; the 2.5dp margins on each side
            // leave 5dp between neighbours.
            layoutParams.weight = 1.0f;
            layoutParams.setMarginStart((int) TypedValue.applyDimension(1, 2.5f, Resources.getSystem().getDisplayMetrics()));
            layoutParams.setMarginEnd((int) TypedValue.applyDimension(1, 2.5f, Resources.getSystem().getDisplayMetrics()));
            linearLayout.addView(inflate, layoutParams);
            i++;
        }
    }
}
