/*
 * Holds the debug TextView, its controller and its component together, and adds nothing beyond
 * passing all three to BaseLinker.
 */
package debuginfo;

import android.widget.TextView;

import app.framework.BaseLinker;

public final class DebugInfoRouter extends BaseLinker<TextView, DebugInfoController, DebugInfoRouter, DebugViewBuilder.Component> {

    public DebugInfoRouter(TextView view, DebugInfoController controller, DebugViewBuilder.Component component) {
        super(view, controller, component);
    }
}
