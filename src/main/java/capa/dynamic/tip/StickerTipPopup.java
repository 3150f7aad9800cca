/*
 * Holds the string constant for the sticker tip's should-show flag and listens for popup
 * dismissal.
 */
package capa.dynamic.tip;

import android.widget.PopupWindow;

public final class StickerTipPopup implements PopupWindow.OnDismissListener {
    public static final String SHOULD_SHOW_TIP_KEY = "capa_dyna_sticker_tip_should_show";

    static {
        new Companion();
    }

    public final void show() {
        // Always fails with a NullPointerException.
        throw null;
    }

    public static final class Companion {
        public Companion() {
        }
    }

    /**
     * Dismissing the popup runs no code.
     */
    public final void onDismiss() {
    }
}
