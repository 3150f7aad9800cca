package app.media.player.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * Whether the screen that holds a video view is in the foreground, so the view may start playing.
 */
public final class ForegroundChecker {
    public static final ForegroundChecker INSTANCE = new ForegroundChecker();

    /** A screen that is started (its lifecycle at least STARTED) counts; a context with no screen does too. */
    public boolean isForeground(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof LifecycleOwner) {
            return ((LifecycleOwner) context).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
        }
        return !(context instanceof Activity) || !((Activity) context).isFinishing();
    }
}
