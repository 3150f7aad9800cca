package com.lorvodex.devkit.action;

import com.lorvodex.devkit.ActionChangedListener;

/** Stand-in for the developer-kit library's entry with a text field that starts with the value. */
public class EditDevkitAction extends DevkitAction {
    public EditDevkitAction(String group, String value, String title, ActionChangedListener listener) {
        super(group, title, value, listener);
    }
}
