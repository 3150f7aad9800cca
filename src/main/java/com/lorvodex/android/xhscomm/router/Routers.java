package com.lorvodex.android.xhscomm.router;

import android.os.Bundle;

/**
 * Opens screens by deep link: build a link, add extras, then open it from a Context.
 */
public final class Routers {
    private Routers() {
    }

    public static RouterBuilder build(String url) {
        return new RouterBuilder(url);
    }

    public static RouterBuilder build(String url, Bundle extras) {
        return new RouterBuilder(url).with(extras);
    }
}
