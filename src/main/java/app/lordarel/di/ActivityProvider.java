/*
 * Dagger factory that hands out the XhsActivity returned by the module's activity() method;
 * LordaRelComponentImpl wraps it in DoubleCheck, so the module is asked for it at most once per
 * component.
 */
package app.lordarel.di;

import com.lorvodex.foundation.framework.v2.XhsActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityProvider implements Factory<XhsActivity> {
    public final LordaRelBuilder.LordaRelModule module;

    public ActivityProvider(LordaRelBuilder.LordaRelModule lordaRelModule) {
        this.module = lordaRelModule;
    }

    public static ActivityProvider create(LordaRelBuilder.LordaRelModule lordaRelModule) {
        return new ActivityProvider(lordaRelModule);
    }

    public static XhsActivity provideActivity(LordaRelBuilder.LordaRelModule lordaRelModule) {
        XhsActivity activity = lordaRelModule.activity();
        // A null activity fails here with this message instead of turning up later as a null
        // controller field.
        Preconditions.checkNotNull(activity, "Cannot return null from a non-@Nullable @Provides method");
        return activity;
    }

    @Override
    public XhsActivity get() {
        return provideActivity(this.module);
    }
}
