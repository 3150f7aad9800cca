/*
 * Host-supplied event tracking, with or without string parameters.
 */
package app.rn.bridge;

import java.util.HashMap;

public interface EventTracker {

    void track(String event);

    void trackWithParams(String event, HashMap<String, String> params);
}
