/*
 * Links UserAuthDescView, its controller and the component through BaseLinker, adding nothing
 * beyond passing all three to the base constructor.
 */
package profile.authdesc;

import com.lorvodex.matrix.v2.profile.newpage.basicinfo.authdesc.UserAuthDescView;

import app.framework.BaseLinker;
import profile.authdesc.AuthDescBuilder.Component;

public final class UserAuthDescLinker extends BaseLinker<UserAuthDescView, UserAuthDescController, UserAuthDescLinker, Component> {
    public UserAuthDescLinker(UserAuthDescView userAuthDescView, UserAuthDescController userAuthDescController, Component component) {
        super(userAuthDescView, userAuthDescController, component);
    }
}
