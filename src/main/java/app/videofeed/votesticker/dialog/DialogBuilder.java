/*
 * Assembles the vote sticker dialog. build makes a fresh controller, then a component from this
 * builder's dependencies and a module around that controller, and returns the controller and
 * component paired in a DialogBinding. The module's presenter() gives a new plain BasePresenter on
 * each call.
 */
package app.videofeed.votesticker.dialog;

import com.lorvodex.foundation.framework.v2.XhsActivity;

import app.framework.BaseBuilder;
import app.framework.BaseComponent;
import app.framework.arch.BasePresenter;
import app.framework.arch.ControllerModule;

public final class DialogBuilder extends BaseBuilder<DialogBinding, DialogBuilder.DialogDependencies> {

    public DialogBuilder(DialogDependencies dependency) {
        super(dependency);
    }

    public final DialogBinding build() {
        DialogController dialogController = new DialogController();
        DaggerDialogComponent.Builder builder = DaggerDialogComponent.builder();
        builder.setDependencies(getDependency());
        // The module wraps this same controller instance, so the module and the returned binding
        // share one controller.
        builder.setPresenterModule(new PresenterModule(dialogController));
        DialogComponent component = builder.build();
        return new DialogBinding(dialogController, component);
    }

    public interface DialogComponent extends BaseComponent<DialogController> {
    }

    public static final class PresenterModule extends ControllerModule<DialogController> {
        public PresenterModule(DialogController controller) {
            super(controller);
        }

        public final BasePresenter presenter() {
            return new BasePresenter();
        }
    }

    /**
     * Only an activity is required; the dialog is created on it and its work is posted to it.
     */
    public interface DialogDependencies {
        XhsActivity activity();
    }
}
