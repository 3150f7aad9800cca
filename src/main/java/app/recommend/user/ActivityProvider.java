/*
 * Supplies the XhsActivity binding by asking the RecommendUserModule for its activity.
 * RecommendUserComponentImpl wraps the result of create in a caching provider, so the controller
 * and the component share one activity instance.
 */
package app.recommend.user;

import app.common.matrix.v2.profile.recommend.RecommendUserBuilder;
import com.lorvodex.foundation.framework.v2.XhsActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityProvider implements Factory<XhsActivity> {
    public final RecommendUserBuilder.RecommendUserModule module;

    public ActivityProvider(RecommendUserBuilder.RecommendUserModule module) {
        this.module = module;
    }

    public static XhsActivity provideActivity(RecommendUserBuilder.RecommendUserModule module) {
        // checkNotNull throws a NullPointerException with this message when module.activity()
        // returns null, so consumers never receive null.
        return Preconditions.checkNotNull(module.activity(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ActivityProvider create(RecommendUserBuilder.RecommendUserModule module) {
        return new ActivityProvider(module);
    }

    @Override
    public XhsActivity get() {
        return provideActivity(module);
    }
}
