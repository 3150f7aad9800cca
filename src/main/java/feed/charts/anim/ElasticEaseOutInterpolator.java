/*
 * Maps animation progress onto an elastic ease-out curve. The output overshoots 1 and settles back
 * through damped oscillations.
 */
package feed.charts.anim;

import android.view.animation.Interpolator;

/**
 * Elastic ease-out curve; {@code period} sets the length of one oscillation.
 */
public final class ElasticEaseOutInterpolator implements Interpolator {
    public final float period;

    public ElasticEaseOutInterpolator(float period) {
        this.period = period;
    }

    public float getInterpolation(float input) {
        if (input != 0.0f) {
            // Inputs 0 and 1 pass through unchanged. Otherwise the result is
            // 2^(-10t)·sin(2π(t−p/4)/p)+1; for t=0.5 and p=0.4 the sine argument is 2π, so the
            // result is 1.
            return input == 1.0f ? input : (float) (Math.pow(2.0d, ((double) -10) * ((double) input)) * Math.sin((6.283185307179586d * (((double) input) - (((double) this.period) / ((double) 4)))) / ((double) this.period)) + 1);
        } else {
            return input;
        }
    }
}
