/*
 * Callback that receives the processor, tag type, tag name and tag object when a tag span is
 * clicked.
 */
package app.hashtag.span;

import com.lorvodex.entities.HashTagListBean;

public interface HashTagClickListener<T extends HashTagSpanProcessor> {

    void onTagClick(T processor, String type, String tagContent, HashTagListBean.HashTag tag);

}
