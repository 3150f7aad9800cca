/*
 * A dialog in the store popup style whose content comes from a builder: createLinker hands the
 * saved parent dependency, the dialog itself, its context and the container view to
 * StoreDialogBuilder and returns the resulting linker.
 */
package com.lorvodex.matrix.v2.store.storedialog;

import android.content.Context;
import android.view.ViewGroup;

import com.lorvodex.matrix.v2.base.MatrixDialog;

import app.framework.BaseLinker;
import app.store.dialog.popup.StoreDialogBuilder;

public final class StoreDialog extends MatrixDialog {
    public final Context context;
    public final StoreDialogBuilder.Dependency parentComponent;

    public StoreDialog(Context context, StoreDialogBuilder.Dependency dependency) {
        super(context, com.lorvodex.matrix.R.style.StorePopupDialog);
        this.context = context;
        this.parentComponent = dependency;
    }

    public BaseLinker<?, ?, ?, ?> createLinker(ViewGroup viewGroup) {
        return new StoreDialogBuilder(this.parentComponent).build(this, this.context, viewGroup);
    }
}
