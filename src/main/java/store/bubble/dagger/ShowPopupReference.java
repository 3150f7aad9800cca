/*
 * Wraps StoreBubbleController.showPopup as a one-argument function bound to a controller. It is
 * used as the success callback of the popup stream that the controller subscribes to. invoke casts
 * its argument to PopupBean and forwards it, while name, owner and signature only describe the
 * target for Kotlin reflection.
 */
package store.bubble.dagger;

import app.store.popup.model.PopupBean;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class ShowPopupReference extends FunctionReference implements Function1 {
    public ShowPopupReference(StoreBubbleController storeBubbleController) {
        super(1, storeBubbleController);
    }

    public final void showPopup(PopupBean p1) {
        // A null popup throws here, before the controller's visibility check runs.
        Intrinsics.checkParameterIsNotNull(p1, "p1");
        ((StoreBubbleController) this.receiver).showPopup(p1);
    }

    @Override
    public final String getName() {
        return "showPopup";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(StoreBubbleController.class);
    }

    @Override
    public final String getSignature() {
        return "showPopup(Lcom/lorvodex/matrix/v2/store/storedialog/entities/PopupBean;)V";
    }

    @Override
    public Unit invoke(Object popup) {
        showPopup((PopupBean) popup);
        return Unit.INSTANCE;
    }
}
