package app.recommend.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Exposes module.provideUserId() as the String binding. The message states that a null return is
 * not permitted.
 */
public final class UserIdProvider implements Factory<String> {
    public final RecommendUserBuilder.RecommendUserModule module;

    public UserIdProvider(RecommendUserBuilder.RecommendUserModule module) {
        this.module = module;
    }

    public static UserIdProvider create(RecommendUserBuilder.RecommendUserModule module) {
        return new UserIdProvider(module);
    }

    public static String provideUserId(RecommendUserBuilder.RecommendUserModule module) {
        return Preconditions.checkNotNull(module.provideUserId(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public String get() {
        return provideUserId(module);
    }
}
