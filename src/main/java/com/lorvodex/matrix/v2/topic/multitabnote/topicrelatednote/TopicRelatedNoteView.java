package com.lorvodex.matrix.v2.topic.multitabnote.topicrelatednote;

import android.content.Context;
import android.util.AttributeSet;

import com.lorvodex.matrix.base.widgets.slidedrawer.NestedHorizontalRecyclerView;

import topic.related.tab.TopicTabProvider;

/**
 * One tab's horizontal list of related notes, a page of the related-notes block's pager, titled by
 * its tab.
 */
public class TopicRelatedNoteView extends NestedHorizontalRecyclerView implements TopicTabProvider {
    private String viewTitle = "";

    public TopicRelatedNoteView(Context context) {
        super(context);
    }

    public TopicRelatedNoteView(Context context, AttributeSet attrs) {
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
