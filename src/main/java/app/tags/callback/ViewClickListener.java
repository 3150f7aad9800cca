/*
 * Single-method callback for a click on a view.
 */
package app.tags.callback;

import android.view.View;

public interface ViewClickListener {

    void onViewClick(View v);
}
