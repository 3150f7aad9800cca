/*
 * Shop tag builder: the flag picks one of two icon drawables, and the type is a fixed Chinese
 * label.
 */
package app.richtext.tag;

import app.hashtag.span.HashTagSpanBuilder;
import com.lorvodex.redview.R;

public class ShopTagHandler extends HashTagSpanBuilder {
    @Override
    public int getIconResId(boolean forSpecialOfficialUser) {
        if (forSpecialOfficialUser) {
            return R.drawable.red_view_shop_video_tag_icon;
        }
        return R.drawable.red_view_shop_tag_icon;
    }

    public String getTagType() {
        return "店铺";
    }
}
