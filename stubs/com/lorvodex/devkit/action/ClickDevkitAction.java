package com.lorvodex.devkit.action;

import com.lorvodex.devkit.ActionChangedListener;

/** Stand-in for the developer-kit library's entry that runs something when tapped. */
public class ClickDevkitAction extends DevkitAction {
    public ClickDevkitAction(String group, String title, String value, ActionChangedListener listener) {
        super(group, title, value, listener);
    }
}
