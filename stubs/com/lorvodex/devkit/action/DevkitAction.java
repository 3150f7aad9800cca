package com.lorvodex.devkit.action;

import com.lorvodex.devkit.ActionChangedListener;

/**
 * Stand-in for the developer-kit library's action: one entry of its debug panel, under a group, with a title and the
 * current value. The panel makes the entry's view and hands it to the listener, which fills it and wires its controls.
 */
public abstract class DevkitAction {
    public final String group;
    public final String title;
    public final String value;
    public final ActionChangedListener listener;

    protected DevkitAction(String group, String title, String value, ActionChangedListener listener) {
        this.group = group;
        this.title = title;
        this.value = value;
        this.listener = listener;
    }
}
