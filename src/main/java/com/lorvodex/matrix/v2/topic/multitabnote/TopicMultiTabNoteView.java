package com.lorvodex.matrix.v2.topic.multitabnote;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;

/**
 * The topic's related-notes block with several tabs: a title and a link over a tab strip and a
 * pager of horizontal note lists.
 */
public class TopicMultiTabNoteView extends LinearLayout {
    private final HashMap<Integer, View> viewCache = new HashMap<>();

    public TopicMultiTabNoteView(Context context) {
        super(context);
    }

    public TopicMultiTabNoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Finds a child by id once and keeps it. */
    public View findCachedView(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
