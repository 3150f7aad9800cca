package com.lorvodex.matrix.v2.topic.content.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The topic page's header card: the topic's name, its counts and the follow button.
 */
public class TopicHeaderView extends LinearLayout {
    public TopicHeaderView(Context context) {
        super(context);
    }

    public TopicHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
