/*
 * Notifies that pages were added, passing the related view.
 */
package app.tags.callback;

import android.view.View;

public interface PagesAddCallback {

    void addPagesSuccess(View view);
}
