/*
 * Adapts the module's dialog method to Dagger's Factory, so the component can wrap it in a caching
 * provider and hand the dialog to the controller.
 */
package app.matrix.trend.guide.tip;

import com.lorvodex.matrix.v2.base.MatrixDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DialogProvider implements Factory<MatrixDialog> {
    public final TrendTipGuideBuilder.TrendTipGuideModule module;

    public DialogProvider(TrendTipGuideBuilder.TrendTipGuideModule module) {
        this.module = module;
    }

    public static DialogProvider create(TrendTipGuideBuilder.TrendTipGuideModule module) {
        return new DialogProvider(module);
    }

    /**
     * Throws a NullPointerException with the message below when module.dialog() returns null, so
     * this path never hands the controller a null dialog.
     */
    public static MatrixDialog provideDialog(TrendTipGuideBuilder.TrendTipGuideModule module) {
        MatrixDialog dialog = module.dialog();
        Preconditions.checkNotNull(dialog, "Cannot return null from a non-@Nullable @Provides method");
        return dialog;
    }

    @Override
    public MatrixDialog get() {
        return provideDialog(this.module);
    }
}
