package app.modules.monitor;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

import app.tracker.event.EventTracker;
import kotlin.Unit;
import tracker.model.ActionType;
import tracker.model.ItemType;

/**
 * Times the back-end calls of a flow by name: start marks when one is sent; success or fail sends an api point with
 * how long it took and, for a failure, why.
 */
public final class ApiMonitor {
    public static final ApiMonitor INSTANCE = new ApiMonitor();

    private final Map<String, Long> started = new HashMap<>();

    private ApiMonitor() {
    }

    public void start(String api) {
        started.put(api, SystemClock.elapsedRealtime());
    }

    public void success(String api, String extra) {
        report(api, true, extra == null ? "" : extra);
    }

    /** The defaults form: bit 1 of mask leaves extra empty. */
    public static void success(ApiMonitor monitor, String api, String extra, int mask, Object marker) {
        monitor.success(api, (mask & 2) != 0 ? null : extra);
    }

    public void fail(String api, Throwable error) {
        report(api, false, error.getMessage() == null ? error.getClass().getSimpleName() : error.getMessage());
    }

    private void report(String api, boolean success, String reason) {
        Long start = started.remove(api);
        float duration = start == null ? 0f : SystemClock.elapsedRealtime() - start;
        new EventTracker()
                .configureEvent(event -> {
                    event.setAction(ActionType.api_target);
                    event.setItemType(ItemType.api_target);
                    event.setTargetName(api);
                    return Unit.INSTANCE;
                })
                .configureApp(app -> {
                    app.setEnabled(success);
                    app.setReason(reason);
                    return Unit.INSTANCE;
                })
                .configureRequest(request -> {
                    request.setDuration(duration);
                    return Unit.INSTANCE;
                })
                .track();
    }
}
