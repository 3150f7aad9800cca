/*
 * Supplies the screen's activity to Dagger. Both get() and the static provideActivity read it from
 * the module and reject a null result, so the component never injects a null activity into the
 * controller.
 */
package disk.cache.manage;

import com.lorvodex.foundation.framework.v2.XhsActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityProvider implements Factory<XhsActivity> {
    public final DiskCacheManageModule module;

    public ActivityProvider(DiskCacheManageModule diskCacheManageModule) {
        this.module = diskCacheManageModule;
    }

    public static ActivityProvider create(DiskCacheManageModule diskCacheManageModule) {
        return new ActivityProvider(diskCacheManageModule);
    }

    public static XhsActivity provideActivity(DiskCacheManageModule diskCacheManageModule) {
        XhsActivity activity = diskCacheManageModule.getActivity();
        // Throws NullPointerException with this message if the module returns null.
        Preconditions.checkNotNull(activity, "Cannot return null from a non-@Nullable @Provides method");
        return activity;
    }

    @Override // javax.inject.Provider
    public XhsActivity get() {
        return provideActivity(this.module);
    }
}
