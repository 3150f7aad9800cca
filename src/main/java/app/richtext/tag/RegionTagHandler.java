/*
 * Uses the same two drawables as PlaceTagHandler, chosen by the flag; only its Chinese type label
 * sets it apart.
 */
package app.richtext.tag;

import app.hashtag.span.HashTagSpanBuilder;
import com.lorvodex.redview.R;

public class RegionTagHandler extends HashTagSpanBuilder {
    @Override
    public int getIconResId(boolean forSpecialOfficialUser) {
        if (forSpecialOfficialUser) {
            return R.drawable.red_view_location_video_tag_icon;
        }
        return R.drawable.red_view_location_tag_icon;
    }

    @Override
    public String getTagType() {
        return "地区";
    }
}
