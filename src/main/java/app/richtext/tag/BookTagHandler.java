/*
 * Book tag builder; the flag picks one of two drawables, and getTagType returns a fixed Chinese
 * label.
 */
package app.richtext.tag;

import app.hashtag.span.HashTagSpanBuilder;
import com.lorvodex.redview.R;

public final class BookTagHandler extends HashTagSpanBuilder {

    @Override
    public int getIconResId(boolean forSpecialOfficialUser) {
        if (forSpecialOfficialUser) {
            return R.drawable.red_view_book_video_tag_icon;
        }
        return R.drawable.red_view_book_tag_icon;
    }


    @Override
    public String getTagType() {
        return "书籍";
    }
}
