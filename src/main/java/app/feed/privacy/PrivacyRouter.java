/*
 * Router holding the privacy label's view, its PrivacyController and the component built for it,
 * all passed to BaseLinker.
 */
package app.feed.privacy;

import android.view.View;

import app.framework.BaseLinker;

public final class PrivacyRouter extends BaseLinker<View, PrivacyController, PrivacyRouter, PrivacyViewBuilder.PrivacyComponent> {
    public PrivacyRouter(View view, PrivacyController controller, PrivacyViewBuilder.PrivacyComponent component) {
        super(view, controller, component);
    }
}
