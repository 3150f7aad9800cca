/*
 * Reports an enabled flag that starts false, and answers isSupported with false for every context.
 */
package app.share.action;

import android.content.Context;

public final class ShareSwitch {
    public static boolean enabled;
    public static final ShareSwitch INSTANCE;

    public final boolean isSupported(Context context) {
        return false;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    static {
        ShareSwitch instance = new ShareSwitch();
        INSTANCE = instance;
    }
}
