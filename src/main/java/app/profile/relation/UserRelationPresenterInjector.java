/*
 * Static setters that assign the presenter's feedModel and userModel fields from outside;
 * injectUserModel must run before any presenter method that calls userModel.
 */
package app.profile.relation;

import com.lorvodex.matrix.minezo.model.FeedModel;

import app.social.action.UserActions;

public final class UserRelationPresenterInjector {
    public static void injectFeedModel(UserRelationPresenter presenter, FeedModel feedModel) {
        presenter.feedModel = feedModel;
    }

    public static void injectUserModel(UserRelationPresenter presenter, UserActions userModel) {
        presenter.userModel = userModel;
    }
}
