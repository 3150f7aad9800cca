package app.core.horizon.model;

/**
 * Receives the reply to one bridge call.
 */
public interface ResponseCallback {
    void onResult(HorizonResponse response);
}
