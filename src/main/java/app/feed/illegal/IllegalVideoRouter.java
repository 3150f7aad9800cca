/*
 * Links the illegal-video view, controller and component through BaseLinker; the builder creates
 * it after assembling the component.
 */
package app.feed.illegal;

import android.view.View;

import app.framework.BaseLinker;

import org.jetbrains.annotations.NotNull;

public final class IllegalVideoRouter extends BaseLinker<View, IllegalVideoController, IllegalVideoRouter, IllegalVideoBuilder.Component> {

    public IllegalVideoRouter(@NotNull View view, @NotNull IllegalVideoController controller, @NotNull IllegalVideoBuilder.Component component) {
        super(view, controller, component);
    }
}
