package app.recommend.injection;

import app.user.model.UserModel;
import dagger.MembersInjector;

/**
 * Member injector with only a static setter. It writes the presenter's model field directly and
 * performs no null check.
 */
public final class RecommendPresenterInjector implements MembersInjector<LordaRelPresenter> {

    public static void injectModel(LordaRelPresenter presenter, UserModel model) {
        presenter.model = model;
    }
}
