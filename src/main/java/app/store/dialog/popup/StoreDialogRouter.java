/*
 * Links the store dialog view, controller and component through the framework's base linker,
 * adding nothing of its own.
 */
package app.store.dialog.popup;

import com.lorvodex.matrix.v2.store.storedialog.StoreDialogView;

import app.framework.BaseLinker;

public final class StoreDialogRouter extends BaseLinker<StoreDialogView, StoreDialogController, StoreDialogRouter, StoreDialogBuilder.Component> {
    public StoreDialogRouter(StoreDialogView view, StoreDialogController controller, StoreDialogBuilder.Component component) {
        super(view, controller, component);
    }
}
