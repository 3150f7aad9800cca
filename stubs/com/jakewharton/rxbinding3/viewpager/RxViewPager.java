package com.jakewharton.rxbinding3.viewpager;

import androidx.viewpager.widget.ViewPager;

import com.jakewharton.rxbinding3.InitialValueObservable;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

/**
 * Stand-in for RxBinding's view pager module, which the registry does not serve: the selected page
 * of a ViewPager as a stream, starting with the page selected when it is subscribed.
 */
public final class RxViewPager {
    private RxViewPager() {
    }

    public static InitialValueObservable<Integer> pageSelections(final ViewPager view) {
        return new InitialValueObservable<Integer>() {
            @Override
            protected Integer getInitialValue() {
                return view.getCurrentItem();
            }

            @Override
            protected void subscribeListener(final Observer<? super Integer> observer) {
                final ViewPager.SimpleOnPageChangeListener listener = new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        observer.onNext(position);
                    }
                };
                observer.onSubscribe(new MainThreadDisposable() {
                    @Override
                    protected void onDispose() {
                        view.removeOnPageChangeListener(listener);
                    }
                });
                view.addOnPageChangeListener(listener);
            }
        };
    }
}
