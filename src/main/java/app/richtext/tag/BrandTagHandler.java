/*
 * Brand tag builder: the flag chooses between two icon drawables, and the type is a fixed Chinese
 * label.
 */
package app.richtext.tag;

import app.hashtag.span.HashTagSpanBuilder;
import com.lorvodex.redview.R;

public class BrandTagHandler extends HashTagSpanBuilder {
    @Override
    public int getIconResId(boolean forSpecialOfficialUser) {
        if (forSpecialOfficialUser) {
            return R.drawable.red_view_brand_video_tag_icon;
        }
        return R.drawable.red_view_brand_tag_icon;
    }

    public String getTagType() {
        return "品牌";

    }
}
