/*
 * Custom tag builder that always uses one icon, whatever the flag, with its own Chinese type
 * label.
 */
package app.richtext.tag;

import app.hashtag.span.HashTagSpanBuilder;
import com.lorvodex.redview.R;

public class CustomTagHandler extends HashTagSpanBuilder {

    @Override
    public int getIconResId(boolean forSpecialOfficialUser) {
        return R.drawable.red_view_hash_tag_ic_custom;
    }

    @Override
    public String getTagType() {
        return "自定义";
    }
}
