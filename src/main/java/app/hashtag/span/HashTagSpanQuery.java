/*
 * Declares queries over a spannable that is set beforehand: parsing a clicked tag's text into a
 * tag object, and reporting whether a matching tag span exists, with its start index or text; some
 * of these search from the end.
 */
package app.hashtag.span;

import android.text.SpannableStringBuilder;

import com.lorvodex.entities.HashTagListBean;

public interface HashTagSpanQuery {
    void setSpannableText(SpannableStringBuilder text);

    /**
     * 根据点中的标签，解析出标签信息
     */
    void parseTagText(HashTagListBean.HashTag tag, String tagText);

    /**
     * 是否包含指定的HashTag
     */
    boolean hasMatchingTag();

    /**
     * 匹配标签span的开始索引，从后往前查找
     */
    int indexOfMatchingTag();

    /**
     * 指定tag标签的文本
     */
    SpannableStringBuilder matchingTagText();

    /**
     * span标签的开始索引
     */
    int startOfMatchingSpan();

    /**
     * 指定标签span的文本，从后往前查找
     */
    SpannableStringBuilder matchingSpanText();

}
