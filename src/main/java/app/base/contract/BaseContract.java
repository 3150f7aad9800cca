package app.base.contract;

import android.text.SpannableStringBuilder;

import com.lorvodex.matrix.videofeed.itembinder.VideoTopicItemViewBinder;

import java.util.ArrayList;

/**
 * What a note's folding text block offers its presenter: the text, its time and brand line and
 * its topics, and folding it open or shut.
 */
public interface BaseContract {
    void setNoteContent(SpannableStringBuilder content, SpannableStringBuilder info,
                        ArrayList<VideoTopicItemViewBinder.TopicItem> topicList);

    boolean isExpanded();

    void collapseNote();

    void expandNote();
}
