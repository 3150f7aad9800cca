/* Stand-in for the app-event emitter library (not served): called members only. It holds the emitter a host
 * installs; nothing installs one here, so getEmitter() is null and events are not emitted. */
package com.app.emitter;

public final class EmitterManager {
    private static final EmitterManager INSTANCE = new EmitterManager();

    private volatile Emitter emitter;

    private EmitterManager() {
    }

    public static EmitterManager getInstance() {
        return INSTANCE;
    }

    public Emitter getEmitter() {
        return emitter;
    }

    /** Sends one event's payload under a tag. */
    public interface Emitter {
        void emit(byte[] payload, String tag);
    }
}
