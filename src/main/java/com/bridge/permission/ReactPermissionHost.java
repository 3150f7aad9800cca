package com.bridge.permission;

import com.facebook.react.modules.core.PermissionListener;

/** A React page host that hands permission results to the listener the page set. */
public interface ReactPermissionHost {
    void setPermissionListener(PermissionListener listener);
}
