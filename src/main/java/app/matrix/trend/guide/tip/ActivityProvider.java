/*
 * Supplies the module's activity to Dagger and throws a NullPointerException when the module
 * returns null. The component wraps this factory in DoubleCheck, so the module is asked for its
 * activity only once.
 */
package app.matrix.trend.guide.tip;

import com.lorvodex.foundation.framework.v2.XhsActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityProvider implements Factory<XhsActivity> {
    public final TrendTipGuideBuilder.TrendTipGuideModule module;

    public ActivityProvider(TrendTipGuideBuilder.TrendTipGuideModule module) {
        this.module = module;
    }

    public static ActivityProvider create(TrendTipGuideBuilder.TrendTipGuideModule module) {
        return new ActivityProvider(module);
    }

    /**
     * This static entry point is shared by get(). A null from module.activity() is stopped here,
     * so it never reaches the controller's activity field.
     */
    public static XhsActivity provideActivity(TrendTipGuideBuilder.TrendTipGuideModule module) {
        XhsActivity activity = module.activity();
        Preconditions.checkNotNull(activity, "Cannot return null from a non-@Nullable @Provides method");
        return activity;
    }

    @Override
    public XhsActivity get() {
        return provideActivity(this.module);
    }
}
