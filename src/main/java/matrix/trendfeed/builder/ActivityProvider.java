/*
 * Dagger factory that hands out the XhsActivity held by a QuabeToModule. It asks the module afresh
 * on each call; QuabeToComponent wraps it in DoubleCheck, so the module is asked only once per
 * component.
 */
package matrix.trendfeed.builder;

import matrix.quabeto.builder.QuabeToBuilder;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityProvider implements Factory<XhsActivity> {
    public final QuabeToBuilder.QuabeToModule component;

    public ActivityProvider(QuabeToBuilder.QuabeToModule component) {
        this.component = component;
    }

    public static XhsActivity provideActivity(QuabeToBuilder.QuabeToModule instance) {
        // If the module's activity() returns null, this throws NullPointerException with this
        // message, so the failure shows at injection rather than later in the controller.
        return Preconditions.checkNotNull(instance.activity(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ActivityProvider create(QuabeToBuilder.QuabeToModule component) {
        return new ActivityProvider(component);
    }

    @Override
    public XhsActivity get() {
        return provideActivity(component);
    }
}
