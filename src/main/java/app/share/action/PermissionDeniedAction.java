/*
 * A stateless callback that takes no arguments. When run, it reports code 1 for the
 * write-external-storage permission through WebPageShareHelper.Companion and then returns Unit.
 */
package app.share.action;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PermissionDeniedAction extends Lambda<Unit> implements Function0<Unit> {
    /**
     * A single shared instance is enough because the class holds no fields.
     */
    public static final PermissionDeniedAction INSTANCE = new PermissionDeniedAction();

    public PermissionDeniedAction() {
        super(0);
    }

    @Override
    public Unit invoke() {
        this.onInvoke();
        return Unit.INSTANCE;
    }

    public final void onInvoke() {
        WebPageShareHelper.StoragePermissionHelper.invokeRequestStoragePermission(WebPageShareHelper.Companion, 1);
    }
}
