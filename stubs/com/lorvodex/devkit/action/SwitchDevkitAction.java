package com.lorvodex.devkit.action;

import com.lorvodex.devkit.ActionChangedListener;

/** Stand-in for the developer-kit library's on/off entry; its value is "true" or "false". */
public class SwitchDevkitAction extends DevkitAction {
    public SwitchDevkitAction(String group, String title, String value, ActionChangedListener listener) {
        super(group, title, value, listener);
    }
}
