package app.recommend.injection;

import app.social.action.UserActions;

/**
 * Member injector with only a static setter. It writes the presenter's model field directly and
 * performs no null check.
 */
public final class RecommendPresenterInjector {

    public static void injectModel(LordaRelPresenter presenter, UserActions model) {
        presenter.model = model;
    }
}
