/*
 * Bound Kotlin function reference to an activity's onBackPressed. The constructor stores the
 * activity as the receiver with arity 0, and invoke calls onBackPressed on it and returns Unit.
 * getName, getOwner and getSignature report the target's metadata; its JVM descriptor means no
 * arguments and a void return.
 */
package app.segment.video.presenter;

import com.lorvodex.foundation.framework.v2.XhsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class BackPressAction extends FunctionReference implements Function0 {
    public final String getName() {
        return "onBackPressed";
    }

    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(XhsActivity.class);
    }

    public final String getSignature() {
        return "onBackPressed()V";
    }

    public BackPressAction(XhsActivity xhsActivity) {
        // Arity 0 with the given activity as the bound receiver that perform casts back to
        // XhsActivity.
        super(0, xhsActivity);
    }

    public final void perform() {
        ((XhsActivity) this.receiver).onBackPressed();
    }

    @Override
    public Unit invoke() {
        perform();
        return Unit.INSTANCE;
    }

}
