package app.core.horizon.context;

import android.app.Activity;
import android.content.Context;

import com.lorvodex.utils.XYUtilsCenter;

/**
 * Where bridge calls run: the activity on top, which a call that opens a screen or a share panel starts from.
 */
public final class HorizonContext {
    private static final HorizonContext INSTANCE = new HorizonContext();

    private HorizonContext() {
    }

    public static HorizonContext getInstance() {
        return INSTANCE;
    }

    /** The activity on top, or null when none is showing. */
    public Activity getActivity() {
        Context top = XYUtilsCenter.getTopActivityOrApp();
        return top instanceof Activity ? (Activity) top : null;
    }
}
