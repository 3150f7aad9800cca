package app.core.horizon.dispatch;

/**
 * Handles a bridge function that was dispatched by name.
 */
public interface HorizonCallback {
    void handle(String functionName, HorizonDispatchAction horizonDispatchAction);
}
