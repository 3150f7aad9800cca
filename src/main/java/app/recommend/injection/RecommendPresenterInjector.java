package app.recommend.injection;

import app.social.action.UserActions;

/**
 * Member injector with only a static setter. It writes the repository's model field directly and
 * performs no null check.
 */
public final class RecommendPresenterInjector {

    public static void injectModel(LordaRelRepository repository, UserActions model) {
        repository.model = model;
    }
}
