package app.network;

import android.app.Application;

import org.chromium.net.CronetEngine;

/** Holds the app's one Cronet engine, set once QUIC starts. */
public final class QuicEngineManager {
    public static final QuicEngineManager INSTANCE = new QuicEngineManager();

    private volatile CronetEngine engine;

    private QuicEngineManager() {
    }

    public void init(Application application, CronetEngine engine) {
        this.engine = engine;
    }

    /** The engine, or null before QUIC has started. */
    public CronetEngine getEngine() {
        return engine;
    }
}
