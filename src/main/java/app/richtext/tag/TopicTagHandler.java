/*
 * Topic tag builder; its icon stays the same whatever the flag, and getTagType gives its Chinese
 * label.
 */
package app.richtext.tag;

import app.hashtag.span.HashTagSpanBuilder;
import com.lorvodex.redview.R;

/**
 * 话题 tag handler
 */
public class TopicTagHandler extends HashTagSpanBuilder {

    @Override
    public int getIconResId(boolean cliclkable) {
        return R.drawable.red_view_hash_tag_icon_topic;
    }

    public String getTagType() {
        return "话题";
    }
}
