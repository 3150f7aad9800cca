package com.lorvodex.matrix.v2.topic.notelist;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import topic.related.tab.TopicTabProvider;

/**
 * One tab's note list of the topic page: a page of the topic's view pager, titled by its tab.
 */
public class TopicNoteView extends RecyclerView implements TopicTabProvider {
    private String viewTitle = "";

    public TopicNoteView(Context context) {
        super(context);
    }

    public TopicNoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewTitle(String title) {
        this.viewTitle = title == null ? "" : title;
    }

    @Override
    public String getTabName(int position) {
        return viewTitle;
    }
}
