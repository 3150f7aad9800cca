package com.lorvodex.matrix.v2.topic.plugin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The topic page's plugin area: the plugin blocks (banner, related topics and notes, users, goods,
 * movies, places) one under another, in the order the server lists them.
 */
public class TopicPluginView extends LinearLayout {
    public TopicPluginView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public TopicPluginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
