/*
 * Movie tag builder; the flag selects one of two icon drawables, and the type is a fixed Chinese
 * label.
 */
package app.richtext.tag;

import app.hashtag.span.HashTagSpanBuilder;
import com.lorvodex.redview.R;

public final class MovieTagHandler extends HashTagSpanBuilder {

    @Override
    public int getIconResId(boolean forSpecialOfficialUser) {
        if (forSpecialOfficialUser) {
            return R.drawable.red_view_movie_video_tag_icon;
        }
        return R.drawable.red_view_movie_tag_icon;
    }


    @Override
    public String getTagType() {
        return "影视";
    }
}
