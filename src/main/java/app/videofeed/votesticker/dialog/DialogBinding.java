/*
 * Pairs a DialogController with the component that injects it, through the framework's ViewRouter
 * base, with no added behaviour.
 */
package app.videofeed.votesticker.dialog;

import app.framework.ViewRouter;

public final class DialogBinding extends ViewRouter<DialogController, DialogBinding, DialogBuilder.DialogComponent> {
    public DialogBinding(DialogController controller, DialogBuilder.DialogComponent component) {
        super(controller, component);
    }
}
