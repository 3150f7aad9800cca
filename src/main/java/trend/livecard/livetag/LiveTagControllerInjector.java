/*
 * Sets the controller's fragment field directly; LiveTagComponent calls it as the last step of
 * each injection.
 */
package trend.livecard.livetag;

import com.lorvodex.foundation.framework.v2.XhsFragment;

import dagger.MembersInjector;

public final class LiveTagControllerInjector {
    public static void injectFragment(LiveTagController liveTagController, XhsFragment xhsFragment) {
        liveTagController.fragment = xhsFragment;
    }
}
