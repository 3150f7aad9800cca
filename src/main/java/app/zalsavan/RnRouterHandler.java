/*
 * Forwards navigation events to PreRequestProvider: a bare path clears that path's cache, a path
 * with query parameters triggers a pre-request.
 */
package app.zalsavan;

import java.util.HashMap;

import app.rn.bridge.EventTracker;

public final class RnRouterHandler implements EventTracker {

    @Override
    public void track(String path) {
        PreRequestProvider.instance.clearCache(path);
    }

    @Override
    public void trackWithParams(String path, HashMap<String, String> queryMap) {
        PreRequestProvider.instance.preRequest(path, queryMap);
    }
}
