/*
 * Writes the controller's context and title fields directly for the component's injectMembers. The
 * instance injectMembers throws UnsupportedOperationException, so only the static setters do any
 * work.
 */
package app.profile.mypost.titlebar;

import android.content.Context;

import dagger.MembersInjector;

public final class TitleBarMembersInjector implements MembersInjector<TitleBarController> {
    public static void setContext(TitleBarController controller, Context obj) {
        controller.context = obj;
    }

    public static void setTitle(TitleBarController controller, String title) {
        controller.title = title;
    }

    // 仅通过静态方法注入
    @Override
    public void injectMembers(TitleBarController instance) {
        throw new UnsupportedOperationException();
    }
}
