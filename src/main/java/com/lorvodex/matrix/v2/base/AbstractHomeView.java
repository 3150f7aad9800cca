package com.lorvodex.matrix.v2.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;

/**
 * The root view of one home tab page: it has a title, and it carries the page's scroll-to-top and
 * refresh requests to whoever drives the page.
 */
public abstract class AbstractHomeView extends FrameLayout {
    private final PublishSubject<Unit> scrollToTopSubject = PublishSubject.create();
    private final BehaviorSubject<Unit> refreshSubject = BehaviorSubject.create();

    public AbstractHomeView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    /** The page's title, as its tab shows it. */
    public abstract String getViewTitle();

    /** A value sent here asks the page to scroll back to its top. */
    public PublishSubject<Unit> scrollToTop() {
        return scrollToTopSubject;
    }

    /** A value sent here asks the page to load its content again. */
    public BehaviorSubject<Unit> getRefreshSubject() {
        return refreshSubject;
    }
}
