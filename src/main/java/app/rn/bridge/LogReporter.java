/*
 * Host-supplied logging sink reached through BridgeDelegate.getLogReporter.
 */
package app.rn.bridge;

public interface LogReporter {

    void log(String message);

    void logWithValue(String key, String value);
}
