/*
 * Handles untyped topic tags written as #name#. They are always drawn navy blue, whatever isVideo
 * is, and the topic icon takes the place of the leading #.
 */
package app.hashtag.span;

import app.theme.ColorUtils;
import com.lorvodex.redview.R;

public class TopicSpanBuilder extends HashTagSpanBuilder {

    @Override
    public int getTextColor(boolean isVideo) {
        return ColorUtils.getColor(com.lorvodex.xhstheme.R.color.xhsTheme_colorNaviBlue);
    }

    @Override
    public String getTagType() {
        // The empty type makes extractTagName drop only the closing #, and makes extractTagString
        // write no bracketed part.
        return "";
    }

    @Override
    public String getTagPattern() {
        return "#[^#\\[\\]]{1,}#";
    }

    @Override
    public int getIconResId(boolean isVideo) {
        return R.drawable.red_view_hash_tag_icon_topic;
    }
}
