package app.recommend.user;

import m.c.Factory;
import m.c.Preconditions;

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
        return Preconditions.a(module.provideUserId(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public String get() {
        return provideUserId(module);
    }
}
