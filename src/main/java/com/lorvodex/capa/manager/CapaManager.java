package com.lorvodex.capa.manager;

import android.os.SystemClock;

/**
 * Process-wide state of the note editor's flow: the time its latest page (such as the tag picker)
 * started, so a later step can tell how long the user has been in it.
 */
public final class CapaManager {
    private static final CapaManager INSTANCE = new CapaManager();

    private long pageStartTime;

    private CapaManager() {
    }

    public static CapaManager getInstance() {
        return INSTANCE;
    }

    public void onPageStart() {
        pageStartTime = SystemClock.elapsedRealtime();
    }

    public long getPageStartTime() {
        return pageStartTime;
    }
}
