package com.lorvodex.matrix.v2.topic.noteinfo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The topic page's notes: a divider line over the pager that holds one note list per tab.
 */
public class TopicNoteInfoView extends LinearLayout {
    public TopicNoteInfoView(Context context) {
        super(context);
    }

    public TopicNoteInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
