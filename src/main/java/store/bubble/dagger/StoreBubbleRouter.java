/*
 * Owns at most one StoreDialog for the bubble controller and opens or closes it when the
 * controller asks. Each dialog is given the controller's activity and this router's component.
 */
package store.bubble.dagger;

import com.lorvodex.matrix.v2.store.storedialog.StoreDialog;

import app.framework.ViewRouter;
import kotlin.jvm.internal.Intrinsics;

public final class StoreBubbleRouter extends ViewRouter<StoreBubbleController, StoreBubbleRouter, StoreBubbleBuilder.StoreBubbleComponent> {

  public StoreDialog dialog;

  public StoreBubbleRouter(StoreBubbleController controller, StoreBubbleBuilder.StoreBubbleComponent component) {
    super(controller, component);
    Intrinsics.checkParameterIsNotNull(controller, "controller");
    Intrinsics.checkParameterIsNotNull(component, "component");
    // getRepository throws if the controller's repository is still unset, so the controller must
    // already be injected when this constructor runs.
    component.injectRepository(controller.getRepository());
  }


  public final void showDialog() {
    dismissDialog();
    dialog = new StoreDialog(getController().getActivity(),getComponent());
    if (dialog != null) {
      dialog.show();
    }
  }

  public final void dismissDialog() {
    if (dialog != null) {
      dialog.dismiss();
    }
    dialog = null;
  }
}
