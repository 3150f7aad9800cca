/*
 * Sets the controller's public activity field. The component calls the static injectActivity
 * directly, after the presenter is injected, while injectMembers does the same step through its
 * own provider.
 */
package disk.cache.manage;

import com.lorvodex.foundation.framework.v2.XhsActivity;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class DiskCacheActivityInjector implements MembersInjector<DiskCacheManageController> {
    private final Provider<XhsActivity> activityProvider;

    public DiskCacheActivityInjector(Provider<XhsActivity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public void injectMembers(DiskCacheManageController instance) {
        injectActivity(instance, activityProvider.get());
    }

    public static void injectActivity(DiskCacheManageController diskCacheManageController, XhsActivity xhsActivity) {
        diskCacheManageController.activity = xhsActivity;
    }
}
