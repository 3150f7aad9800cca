/*
 * Turns this fragment's lifecycle callbacks into an RxJava stream: each callback pushes one
 * Lifecycle.Event into a subject that lifecycle() hands out read-only.
 */
package com.lorvodex.redplayer.v2.lifecycle;

import android.app.Fragment;

import androidx.lifecycle.Lifecycle;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * A view-less framework fragment added to an Activity only to hear its lifecycle: each callback
 * is emitted as a Lifecycle.Event.
 */
public class LifecycleReportFragment extends Fragment {
    /**
     * A PublishSubject replays nothing, so a late subscriber misses events sent before it
     * subscribed.
     */
    private final PublishSubject<Lifecycle.Event> events = PublishSubject.create();

    public Observable<Lifecycle.Event> lifecycle() {
        return events.hide();
    }

    @Override
    public void onStart() {
        super.onStart();
        events.onNext(Lifecycle.Event.ON_START);
    }

    @Override
    public void onResume() {
        super.onResume();
        events.onNext(Lifecycle.Event.ON_RESUME);
    }

    @Override
    public void onPause() {
        // Teardown events go out before super, start-up events after it.
        events.onNext(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        events.onNext(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        events.onNext(Lifecycle.Event.ON_DESTROY);
        // Completing ends every subscription, and later subscribers get only the completion.
        events.onComplete();
        super.onDestroy();
    }
}
