/*
 * User tag builder; it picks the same two drawables as AtUserTagHandler.getIconRes, by the same
 * flag.
 */
package app.richtext.tag;

import app.hashtag.span.HashTagSpanBuilder;
import com.lorvodex.redview.R;

public class UserTagHandler extends HashTagSpanBuilder {

    @Override
    public int getIconResId(boolean forSpecialOfficialUser) {
        if (forSpecialOfficialUser) {
            return R.drawable.red_view_at_video_tag_icon;
        }
        return R.drawable.red_view_at_tag_icon;
    }

    public String getTagType() {
        return "用户";
    }
}
