package com.lorvodex.devkit;

import android.view.View;

/**
 * Stand-in for the developer-kit library's entry listener: given the view its panel made for an entry, it fills the
 * view and wires its controls.
 */
public interface ActionChangedListener {
    void onActionChanged(View createdView);
}
