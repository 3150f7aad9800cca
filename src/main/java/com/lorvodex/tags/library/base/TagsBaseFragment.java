package com.lorvodex.tags.library.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import com.lorvodex.capacore.base.StayTimeFragment;
import com.uber.autodispose.ScopeProvider;

import io.reactivex.CompletableSource;
import io.reactivex.subjects.CompletableSubject;

/**
 * Tracks whether the host activity is created and whether the fragment is visible to the user.
 * Subclasses read these flags through the getters.
 */
public class TagsBaseFragment extends StayTimeFragment implements ScopeProvider {
    /** Completes when the fragment is destroyed, which ends the streams bound to it (AutoDispose). */
    private final CompletableSubject destroyed = CompletableSubject.create();
    public boolean userVisible;
    public boolean activityCreated;
    /** Whether the fragment's view exists: set once it is created, cleared when it is destroyed. */
    public boolean mIsViewCreated;
    /** When the fragment was last resumed (milliseconds since the epoch), for stay-time reports. */
    public long timeOnFragmentResume;

    /** Views are looked up by id on each use, so there is no view cache to clear. */
    public void _$_clearFindViewByIdCache() {
    }

    @Override
    public void onResume() {
        super.onResume();
        this.timeOnFragmentResume = System.currentTimeMillis();
    }

    @Override
    public void onPause() {
        super.onPause();
        onFragmentPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed.onComplete();
    }

    @Override
    public CompletableSource requestScope() {
        return destroyed;
    }

    /** Called each time the fragment pauses; subclasses report how long it was shown. */
    public void onFragmentPause() {
    }

    public final boolean isActivityCreated() {
        return this.activityCreated;
    }

    public final boolean isUserVisible() {
        return this.userVisible;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        this.activityCreated = true;
    }

    /**
     * Both flags reset so that a recreated view counts as not created and not visible until the
     * callbacks fire again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.activityCreated = false;
        this.userVisible = false;
        this.mIsViewCreated = false;
        _$_clearFindViewByIdCache();
    }

    public void onUserInvisible() {
    }

    public void onUserVisible() {
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.mIsViewCreated = true;
        // Forwards window focus changes to the overridable hook below. The listener is on the
        // window's tree observer only while this view is attached, so a destroyed view, which is
        // detached before onDestroyView, leaves none behind.
        final ViewTreeObserver.OnWindowFocusChangeListener focusListener = new ViewTreeObserver.OnWindowFocusChangeListener() {

            public final void onWindowFocusChanged(boolean hasFocus) {
                TagsBaseFragment.this.onWindowFocusChanged(hasFocus);
            }
        };
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {

            public void onViewAttachedToWindow(View v) {
                v.getViewTreeObserver().addOnWindowFocusChangeListener(focusListener);
            }

            public void onViewDetachedFromWindow(View v) {
                v.getViewTreeObserver().removeOnWindowFocusChangeListener(focusListener);
            }
        });
        if (view.isAttachedToWindow()) {
            view.getViewTreeObserver().addOnWindowFocusChangeListener(focusListener);
        }
    }

    public void onWindowFocusChanged(boolean hasFocus) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back from super rather than using the argument. Both hooks run on every
        // call, even when the value is unchanged.
        if (getUserVisibleHint()) {
            this.userVisible = true;
            onUserVisible();
            return;
        }
        this.userVisible = false;
        onUserInvisible();
    }
}
