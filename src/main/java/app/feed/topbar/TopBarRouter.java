/*
 * Router holding the top bar view, its FeedController and the TopBarComponent built for it, all
 * passed to BaseLinker.
 */
package app.feed.topbar;

import android.view.View;

import app.framework.BaseLinker;

public final class TopBarRouter extends BaseLinker<View, FeedController, TopBarRouter, TopBarViewBuilder.TopBarComponent> {
    public TopBarRouter(View view, FeedController controller, TopBarViewBuilder.TopBarComponent component) {
        super(view, controller, component);
    }
}
