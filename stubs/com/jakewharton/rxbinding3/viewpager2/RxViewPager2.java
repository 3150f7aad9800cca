package com.jakewharton.rxbinding3.viewpager2;

import androidx.viewpager2.widget.ViewPager2;

import com.jakewharton.rxbinding3.InitialValueObservable;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

/**
 * Stand-in for RxBinding's ViewPager2 module, which the registry does not serve: the selected page
 * of a ViewPager2 as a stream, starting with the page selected when it is subscribed.
 */
public final class RxViewPager2 {
    private RxViewPager2() {
    }

    public static InitialValueObservable<Integer> pageSelections(final ViewPager2 view) {
        return new InitialValueObservable<Integer>() {
            @Override
            protected Integer getInitialValue() {
                return view.getCurrentItem();
            }

            @Override
            protected void subscribeListener(final Observer<? super Integer> observer) {
                final ViewPager2.OnPageChangeCallback callback = new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(int position) {
                        observer.onNext(position);
                    }
                };
                observer.onSubscribe(new MainThreadDisposable() {
                    @Override
                    protected void onDispose() {
                        view.unregisterOnPageChangeCallback(callback);
                    }
                });
                view.registerOnPageChangeCallback(callback);
            }
        };
    }
}
