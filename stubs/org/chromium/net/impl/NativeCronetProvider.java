/*
 * Stand-in for Cronet's native provider (Cronet is not served here): its builder makes the stand-in engine.
 */
package org.chromium.net.impl;

import android.content.Context;

import org.chromium.net.CronetEngine;

public class NativeCronetProvider {
    private final Context context;

    public NativeCronetProvider(Context context) {
        this.context = context;
    }

    public CronetEngine.Builder createBuilder() {
        return new CronetEngine.Builder(context);
    }
}
