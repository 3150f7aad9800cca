/*
 * Converts tag text into a styled, clickable spannable, and turns such a spannable back into its
 * tag string.
 */
package app.hashtag.span;

import android.content.Context;
import android.text.SpannableStringBuilder;

public interface HashTagFormatter {
    /**
     * HashTagFormatter 接口，实现标签的互相转换
     *
     * @param isVideo 决定标签文字是浅色还是深色
     */
    SpannableStringBuilder buildSpannable(Context context, String tagContent, boolean isVideo);

    String extractTagString(SpannableStringBuilder spannable);

}
