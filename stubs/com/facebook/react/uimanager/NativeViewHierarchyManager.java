/* Stand-in for React Native (not served in the API this code uses): called members only. */
package com.facebook.react.uimanager;

import android.util.SparseArray;
import android.view.View;

/** Finds the native views of a root view by their React tag (the view id). */
public class NativeViewHierarchyManager {
    private final SparseArray<View> views = new SparseArray<>();

    public void addView(int tag, View view) {
        views.put(tag, view);
    }

    public View resolveView(int tag) {
        View view = views.get(tag);
        if (view == null) {
            throw new IllegalViewOperationException("Trying to resolve view with tag " + tag + " which doesn't exist");
        }
        return view;
    }

    public static class IllegalViewOperationException extends RuntimeException {
        public IllegalViewOperationException(String message) {
            super(message);
        }
    }
}
