/*
 * Contract for flavor-specific update behavior; UpdateManager forwards each of its calls here.
 */
package update.manager;

import android.content.Context;

public interface UpdateActions {
    void checkAutomatically();

    void checkInhouseUpdate();

    void checkManually();

    void downloadApk(Context context);

    void init(Context context, boolean flag);

    void release();
}
