package com.lorvodex.devkit.config;

import com.lorvodex.devkit.action.DevkitAction;

import java.util.List;

/**
 * Stand-in for the developer-kit library's config base: a module's set of debug-panel entries, which the panel asks
 * for when it opens.
 */
public abstract class XYDevConfigAbs {
    public abstract List<DevkitAction> config();
}
