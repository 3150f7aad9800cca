package com.lorvodex.utils.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a URI in whichever app handles it.
 */
public final class XYUriUtils {
    private XYUriUtils() {
    }

    /**
     * Starts the viewer of the URI, in a new task when the context is no Activity or newTask asks for one. Returns
     * false when no app handles it.
     */
    public static boolean openUri(Context context, Uri uri, boolean newTask) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (newTask || !(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
