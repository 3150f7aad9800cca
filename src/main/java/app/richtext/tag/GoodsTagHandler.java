package app.richtext.tag;

import app.hashtag.span.HashTagSpanBuilder;
import com.lorvodex.redview.R;

/**
 * Goods tag. forSpecialOfficialUser picks the video icon over the regular goods icon.
 */
public class GoodsTagHandler extends HashTagSpanBuilder {

    @Override
    public int getIconResId(boolean forSpecialOfficialUser) {
        if (forSpecialOfficialUser) {
            return R.drawable.red_view_glass_video_tag_icon;
        }
        return R.drawable.red_view_goods_tag_icon;
    }

    @Override
    public String getTagType() {
        return "商品";
    }

}
