/*
 * Record tag builder; the flag selects between two icon drawables, and getTagType gives a fixed
 * Chinese label.
 */
package app.richtext.tag;

import app.hashtag.span.HashTagSpanBuilder;
import com.lorvodex.redview.R;

public final class RecordTagHandler extends HashTagSpanBuilder {

    @Override
    public int getIconResId(boolean forSpecialOfficialUser) {
        if (forSpecialOfficialUser) {
            return R.drawable.red_view_record_video_tag_icon;
        }
        return R.drawable.red_view_record_tag_icon;
    }

    @Override
    public String getTagType() {
        return "打卡";
    }
}
