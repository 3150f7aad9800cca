/*
 * Composite progress view that inflates a layout holding a RoundProgressView, a text label and a
 * Lottie finish animation. setProgress pushes one percent value to all three: the ring, the
 * formatted label and the animation's frame. The animation starts playing once the value reaches
 * 100. Child views are looked up through findCachedView, which keeps each found view in a map
 * keyed by id.
 */
package com.lorvodex.redview.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvodex.redview.R;

import java.util.HashMap;

/**
 * 包含进度文案的组合进度条
 */
public final class ProgressViewWithText extends RelativeLayout {
    /**
     * Created lazily on the first findCachedView call; maps boxed view ids to the views found for
     * them.
     */
    public HashMap  viewCache;


    public ProgressViewWithText(Context context) {
        this(context, null);
    }

    public ProgressViewWithText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressViewWithText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(this.getContext()).inflate((int)R.layout.red_view_progress_view_with_text, this);
        RoundProgressView progressBar = (RoundProgressView)this.findCachedView((int)R.id.progressBar);
        Resources system = Resources.getSystem();
        // 2.5 dp converted with system display metrics, e.g. 5 px at density 2.0, which overrides
        // the ring's own 6 dp default.
        progressBar.setReachedWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.5F, system.getDisplayMetrics()));
    }

    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            // Only a cache miss walks the view hierarchy; later lookups for the same id are served
            // from the map.
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }


    public final void showFinishAnimation(int progress) {
        LottieAnimationView finishAnimView = (LottieAnimationView)this.findCachedView((int)R.id.finishAnimView);
        // Sets the animation to the given percent progress, then starts it once progress reaches 100.
        finishAnimView.setProgress(progress / 100F);
        // The isAnimating check stops repeated calls at or above 100 from restarting an animation
        // that is already running.
        if (progress >= 100 && !finishAnimView.isAnimating()) {
            ((LottieAnimationView)this.findCachedView(R.id.finishAnimView)).playAnimation();
        }
    }

    public final void setProgress(int progress) {
        RoundProgressView progressBar = (RoundProgressView) this.findCachedView(R.id.progressBar);
        progressBar.setProgress(progress);
        TextView progressText = (TextView) this.findCachedView(R.id.progressText);
        // Label text comes from a string resource with the progress value as its format argument.
        progressText.setText((CharSequence)this.getResources().getString(R.string.red_view_progress_text, progress));
        this.showFinishAnimation(progress);
    }
}
