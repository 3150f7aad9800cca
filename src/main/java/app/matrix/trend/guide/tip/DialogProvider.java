package app.matrix.trend.guide.tip;

import com.lorvodex.matrix.v2.base.MatrixDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DialogProvider implements Factory<MatrixDialog> {
    public final TipGuideBuilder.Module module;

    public DialogProvider(TipGuideBuilder.Module module) {
        this.module = module;
    }

    public static DialogProvider create(TipGuideBuilder.Module module) {
        return new DialogProvider(module);
    }

    public static MatrixDialog provideDialog(TipGuideBuilder.Module module) {
        MatrixDialog dialog = module.getDialog();
        Preconditions.checkNotNull(dialog, "Cannot return null from a non-@Nullable @Provides method");
        return dialog;
    }

    @Override
    public MatrixDialog get() {
        return provideDialog(this.module);
    }
}
