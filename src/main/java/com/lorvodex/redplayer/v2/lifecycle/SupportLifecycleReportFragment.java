/*
 * Mirrors LifecycleReportFragment on the AndroidX Fragment: the same callbacks feed the same
 * events into its own subject, which lifecycle() exposes.
 */
package com.lorvodex.redplayer.v2.lifecycle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * The AndroidX form of LifecycleReportFragment, for FragmentActivity hosts.
 */
public class SupportLifecycleReportFragment extends Fragment {
    /**
     * Nothing is replayed, so a subscriber must be in place before the host starts to see
     * ON_START.
     */
    private final PublishSubject<Lifecycle.Event> events = PublishSubject.create();

    public Observable<Lifecycle.Event> lifecycle() {
        // hide() keeps callers from pushing events into the subject.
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
        // ON_DESTROY is the last event, because onComplete after it closes the stream and later
        // onNext calls are ignored.
        events.onNext(Lifecycle.Event.ON_DESTROY);
        events.onComplete();
        super.onDestroy();
    }
}
