package app.rn.config;

import app.config.ConfigManager;
import io.reactivex.Observable;

/**
 * What the React pages read of the app's config. The config is loaded with the app, so the stream it makes emits
 * the loaded config's version at once.
 */
public final class ConfigHolder {

    private static final ObservableFactory FACTORY = new ObservableFactory() {
        @Override
        public Observable<Integer> create() {
            return Observable.fromCallable(ConfigManager::getVersion);
        }
    };

    private ConfigHolder() {
    }

    public static Object get() {
        return FACTORY;
    }
}
