package app.modules.widgets.dialog;

import android.widget.AdapterView;

/**
 * Told which entry of a list dialog was picked.
 */
public interface DialogItemClickListener extends AdapterView.OnItemClickListener {
}
