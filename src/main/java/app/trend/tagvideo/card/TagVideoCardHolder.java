/*
 * Presenter that only hands the tag video card view to its base presenter class.
 */
package app.trend.tagvideo.card;

import com.lorvodex.matrix.v2.trend.itembinder.tagvideo.TagVideoCardView;

import app.framework.BasePresenter2;

public final class TagVideoCardHolder extends BasePresenter2<TagVideoCardView> {
    public TagVideoCardHolder(TagVideoCardView view) {
        super(view);
    }
}
