package app.ui.animation.lottie;

import android.content.Context;
import android.util.Log;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieListener;

/**
 * Binds and plays two-state Lottie icons. Binding shows the still image of the view's selected state; playing runs
 * the state's animation once from the start. An animation asset that cannot be loaded leaves the state's still image
 * in place instead of failing.
 */
public final class LottieManager {
    private static final String TAG = "LottieManager";
    private static final LottieManager INSTANCE = new LottieManager();

    private static final LottieListener<Throwable> LOG_FAILURE = new LottieListener<Throwable>() {
        @Override
        public void onResult(Throwable error) {
            Log.w(TAG, "animation not loaded", error);
        }
    };

    private LottieManager() {
    }

    public static LottieManager getInstance() {
        return INSTANCE;
    }

    /** Stops any animation and shows the still image of the view's selected state. */
    public void setAnimation(LottieAnimationView view, LottieAnimConfig config) {
        view.cancelAnimation();
        view.setImageResource(view.isSelected() ? config.getImageRes() : config.getCancelImageRes());
    }

    /** Same as {@link #setAnimation(LottieAnimationView, LottieAnimConfig)}. */
    public void play(LottieAnimationView view, LottieAnimConfig config) {
        setAnimation(view, config);
    }

    /** Same as {@link #setAnimation(LottieAnimationView, LottieAnimConfig)}. */
    public void bindAnimation(LottieAnimationView view, LottieAnimConfig config) {
        setAnimation(view, config);
    }

    /** Same as {@link #setAnimation(LottieAnimationView, LottieAnimConfig)}. */
    public void bindAnimation(Context context, LottieAnimationView view, LottieAnimConfig config) {
        setAnimation(view, config);
    }

    /**
     * Plays the animation of the view's selected state: the config's animation when selected, its cancel animation
     * otherwise; the state's still image stands in if the asset cannot be loaded.
     */
    public void playAnimation(Context context, LottieAnimationView view, LottieAnimConfig config) {
        boolean selected = view.isSelected();
        view.setFallbackResource(selected ? config.getImageRes() : config.getCancelImageRes());
        start(view, selected ? config.getAnimPath() : config.getCancelAnimPath());
    }

    /** Same as {@link #playAnimation(Context, LottieAnimationView, LottieAnimConfig)}. */
    public void playAnim(Context context, LottieAnimationView view, LottieAnimConfig config) {
        playAnimation(context, view, config);
    }

    /** Plays the given asset once from the start; the view keeps its image if the asset cannot be loaded. */
    public void playAnimation(Context context, LottieAnimationView view, String assetPath) {
        view.setFallbackResource(0);
        start(view, assetPath);
    }

    private static void start(LottieAnimationView view, String assetPath) {
        view.cancelAnimation();
        view.setFailureListener(LOG_FAILURE);
        view.setAnimation(assetPath);
        view.setRepeatCount(0);
        view.setProgress(0f);
        view.playAnimation();
    }
}
