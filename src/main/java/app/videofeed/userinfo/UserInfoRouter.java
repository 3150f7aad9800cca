/*
 * Holds together one row's view, controller and component as returned by UserInfoBuilder.build.
 */
package app.videofeed.userinfo;

import android.view.View;

import app.framework.BaseLinker;

public final class UserInfoRouter extends BaseLinker<View, UserInfoController, UserInfoRouter, UserInfoBuilder.UserInfoComponentBuilder> {

    public UserInfoRouter(View view, UserInfoController controller, UserInfoBuilder.UserInfoComponentBuilder component) {
        super(view, controller, component);
    }
}
