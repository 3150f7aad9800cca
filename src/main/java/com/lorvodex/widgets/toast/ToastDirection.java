package com.lorvodex.widgets.toast;

/** Which side of its anchor view a toast shows on. */
public enum ToastDirection {
    DIR_TOP,
    DIR_BOTTOM
}
