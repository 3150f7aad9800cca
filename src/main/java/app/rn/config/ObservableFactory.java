package app.rn.config;

import io.reactivex.Observable;

/** Makes the stream that tells when the app's config is ready: it emits the config's version. */
public interface ObservableFactory {
    Observable<Integer> create();
}
