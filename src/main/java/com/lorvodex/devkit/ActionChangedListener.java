package com.lorvodex.devkit;

import android.view.View;

/**
 * A developer-settings entry: given the view made for it, it fills the view and wires its controls.
 */
public interface ActionChangedListener {
    void onActionChanged(View createdView);
}
