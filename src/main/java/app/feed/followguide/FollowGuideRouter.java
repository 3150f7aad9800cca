/*
 * Links the follow-guide root view, its FollowLeadController and its component through BaseLinker;
 * it adds nothing beyond the constructor.
 */
package app.feed.followguide;

import android.view.View;

import app.framework.BaseLinker;

import org.jetbrains.annotations.NotNull;

public final class FollowGuideRouter extends BaseLinker<View, FollowLeadController, FollowGuideRouter, FollowGuideBuilder.FollowGuideComponent> {

    public FollowGuideRouter(@NotNull View view, @NotNull FollowLeadController controller, @NotNull FollowGuideBuilder.FollowGuideComponent component) {
        super(view, controller, component);
    }
}
